/*
 * Hosts the chat screens as a stack of fragments and picks the first one from an int extra on the
 * intent. onViewCreated sends the launching intent through onNewIntent, so the first launch and
 * intents delivered later to the running activity take the same path. While registered, it listens
 * on the event bus and swaps the top fragment when a ReplaceScreenChat event arrives. It also
 * marks the chat screen as shown in AppPreference until it is destroyed.
 */
package com.app.driverapp.activities;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseActivity;
import com.app.driverapp.fragments.chat.ChatMessageFragment;
import com.app.driverapp.fragments.chat.RoomCanJoinFragment;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.utils.Constant;

import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;

public class ChatActivity extends BaseActivity {

    /**
     * Fragment stack handed to the base class, created lazily in initStack.
     */
    private Stack<Fragment> backStack;

    @Override
    public void initStack() {
        if (backStack == null) {
            backStack = new Stack<>();
        }
        // The base class keeps this stack for its push and replace calls.
        initData(backStack);
    }

    @Override
    public void onViewCreated(View view) {
        if (getIntent() != null) {
            onNewIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra means the room list; any other value pushes nothing.
        int screen = intent.getIntExtra("key_screen", Constant.LIST_CHAT_SCREEN);
        switch (screen) {
            case Constant.LIST_CHAT_SCREEN: {
                pushFragment(new RoomCanJoinFragment(), R.anim.slide_from_right_to_left_in);
                break;
            }
            case Constant.CHAT_MESSAGE_SCREEN: {
                // Room ID and room name come from extras and the third argument is false. The
                // unread flag defaults to false when the extra is absent.
                pushFragment(ChatMessageFragment.newInstance(intent.getStringExtra("key_room_chat"), intent.getStringExtra("key_name_room"), false, intent.getBooleanExtra("key_unread", false)), R.anim.slide_from_right_to_left_in);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public int animationIn() {
        return 0;
    }

    @Override
    public int animationOut() {
        return R.anim.slide_from_right_out;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers for the ReplaceScreenChat events handled below and flags the chat screen as
        // active.
        registerEventBus();
        AppPreference.INSTANCE.setScreenChat(true);
    }

    @Override
    protected void onDestroy() {
        AppPreference.INSTANCE.setScreenChat(false);
        unRegisterEventBus();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventBusListener.ReplaceScreenChat replaceScreenChat) {
        // Replaces the top fragment instead of pushing, so switching rooms does not grow the
        // stack. Unread is always passed as false.
        replaceTopFragment(ChatMessageFragment.newInstance(replaceScreenChat.roomId, replaceScreenChat.roomName, false, false));
    }
}
