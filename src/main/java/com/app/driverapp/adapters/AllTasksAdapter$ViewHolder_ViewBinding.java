/*
 * Butter Knife binding for the task row holder. The constructor finds five text views in the
 * inflated row and stores them on the holder; any missing id makes the lookup throw. unbind clears
 * the five views again.
 */
package com.app.driverapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class AllTasksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllTasksAdapter.ViewHolder target;

  @UiThread
  public AllTasksAdapter$ViewHolder_ViewBinding(AllTasksAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTasksAdapter.ViewHolder target = this.target;
    // The holder reference is dropped on the first call, so a second unbind throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.tvHour = null;
  }
}
