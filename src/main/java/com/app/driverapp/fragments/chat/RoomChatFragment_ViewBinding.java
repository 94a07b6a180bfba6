/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout by id in the given root view and stores
 * them in its fields. unbind nulls both fields and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.app.driverapp.fragments.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class RoomChatFragment_ViewBinding implements Unbinder {
  private RoomChatFragment target;

  public RoomChatFragment_ViewBinding(RoomChatFragment target, View source) {
    this.target = target;

    target.rvChats = Utils.findRequiredViewAsType(source, R.id.rvChats, "field 'rvChats'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChats = null;
    target.swipeRefresh = null;
  }
}
