/*
 * Butter Knife binding for the document thumbnail row: the constructor finds the required rounded
 * image view by imgAttachment and stores it on the holder, and unbind nulls it, throwing on a
 * second call.
 */
package com.app.driverapp.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.ChatKit.utils.RoundedImageView;

public class CustomerDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerDocumentAdapter.ViewHolder target;

  @UiThread
  public CustomerDocumentAdapter$ViewHolder_ViewBinding(CustomerDocumentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDocumentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAttachment = null;
  }
}
