/*
 * Fills the reason text view and the check-mark image of a FailureReasonAdapter.ViewHolder by
 * looking them up by id in the row layout. unbind releases both views again, and each binding
 * instance can be unbound only once.
 */
package com.app.driverapp.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.HighLightTextView;

public class FailureReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FailureReasonAdapter.ViewHolder target;

  public FailureReasonAdapter$ViewHolder_ViewBinding(FailureReasonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, so a missing id or a view of another class throws instead of
    // leaving a null field.
    target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tvFailureReason, "field 'tvFailureReason'", HighLightTextView.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.imgChecked, "field 'imgChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    FailureReasonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFailureReason = null;
    target.imgChecked = null;
  }
}
