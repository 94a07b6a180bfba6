/*
 * Looks up the room list and the swipe-refresh layout in the inflated view and assigns them to the
 * fragment, failing if either is absent. unbind sets both back to null and throws if called twice.
 */
package com.app.driverapp.fragments.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class RoomCanJoinFragment_ViewBinding implements Unbinder {
  private RoomCanJoinFragment target;

  public RoomCanJoinFragment_ViewBinding(RoomCanJoinFragment target, View source) {
    this.target = target;

    target.rvListChat = Utils.findRequiredViewAsType(source, R.id.rvListChat, "field 'rvListChat'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomCanJoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListChat = null;
    target.swipeRefresh = null;
  }
}
