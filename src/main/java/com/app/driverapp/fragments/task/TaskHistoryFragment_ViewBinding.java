/*
 * Binds the history list and the refresh layout to the fragment's fields by view id when
 * constructed, and unbind clears both again.
 */
package com.app.driverapp.fragments.task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class TaskHistoryFragment_ViewBinding implements Unbinder {
  private TaskHistoryFragment target;

  public TaskHistoryFragment_ViewBinding(TaskHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or is of another type; the
    // quoted text names the field in that error.
    target.rvAllTasks = Utils.findRequiredViewAsType(source, R.id.rvAllTasks, "field 'rvAllTasks'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskHistoryFragment target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllTasks = null;
    target.swipeRefresh = null;
  }
}
