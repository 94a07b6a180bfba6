/*
 * Butter Knife binding for the chat row holder. The avatar initials, avatar image, room name and
 * indicator dot are looked up as required views. The message preview, time and dispatch label are
 * optional, since the adapter inflates two different row layouts. unbind nulls all seven
 * references and throws if called a second time.
 */
package com.app.driverapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatsAdapter.ViewHolder target;

  @UiThread
  public ChatsAdapter$ViewHolder_ViewBinding(ChatsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTextAvatar = Utils.findRequiredViewAsType(source, R.id.tvTextAvatar, "field 'tvTextAvatar'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvNameChat = Utils.findRequiredViewAsType(source, R.id.tvNameChat, "field 'tvNameChat'", TextView.class);
    target.viewOnline = Utils.findRequiredView(source, R.id.viewOnline, "field 'viewOnline'");
    // findOptionalViewAsType leaves the field null instead of throwing when the inflated layout
    // lacks the id.
    target.tvChat = Utils.findOptionalViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDispatch = Utils.findOptionalViewAsType(source, R.id.tvDispatch, "field 'tvDispatch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatsAdapter.ViewHolder target = this.target;
    // Clearing target first means a repeated unbind is detected here rather than silently
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextAvatar = null;
    target.imgAvatar = null;
    target.tvNameChat = null;
    target.viewOnline = null;
    target.tvChat = null;
    target.tvTime = null;
    target.tvDispatch = null;
  }
}
