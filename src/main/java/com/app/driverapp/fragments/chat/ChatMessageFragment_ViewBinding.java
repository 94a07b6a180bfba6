/*
 * Fills the fragment's message list and input fields from the inflated layout, failing if either
 * view is absent, and sets both back to null on unbind.
 */
package com.app.driverapp.fragments.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.ChatKit.messages.MessageInput;
import com.app.driverapp.views.ChatKit.messages.MessagesList;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment target;

  public ChatMessageFragment_ViewBinding(ChatMessageFragment target, View source) {
    this.target = target;

    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.inputMessage = Utils.findRequiredViewAsType(source, R.id.inputMessage, "field 'inputMessage'", MessageInput.class);
  }

  @Override
  public void unbind() {
    ChatMessageFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesList = null;
    target.inputMessage = null;
  }
}
