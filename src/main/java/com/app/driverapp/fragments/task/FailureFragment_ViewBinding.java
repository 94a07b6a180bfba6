/*
 * Looks up the recycler view, notes field and scroll view by id in the given layout and assigns
 * them to FailureFragment's fields. unbind clears them once and throws if called again.
 */
package com.app.driverapp.fragments.task;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class FailureFragment_ViewBinding implements Unbinder {
  private FailureFragment target;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than leaving a
   * null field.
   */
  public FailureFragment_ViewBinding(FailureFragment target, View source) {
    this.target = target;

    target.rcvFailureReason = Utils.findRequiredViewAsType(source, R.id.rcvFailureReason, "field 'rcvFailureReason'", RecyclerView.class);
    target.edtFailureReason = Utils.findRequiredViewAsType(source, R.id.edtFailureReason, "field 'edtFailureReason'", EditText.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layoutScroll, "field 'layoutScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    FailureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFailureReason = null;
    target.edtFailureReason = null;
    target.layoutScroll = null;
  }
}
