/*
 * Butter Knife binding for the custom fee row: the constructor finds the required title and amount
 * text views by tv_title and tv_amount and stores them on the holder. unbind nulls both and throws
 * if the binding was already cleared.
 */
package com.app.driverapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class CustomFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomFeeAdapter.ViewHolder target;

  @UiThread
  public CustomFeeAdapter$ViewHolder_ViewBinding(CustomFeeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFeeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
  }
}
