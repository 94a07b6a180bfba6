/*
 * Lists the user's chat rooms from a socket request in a pull-to-refresh RecyclerView, and opens
 * ChatActivity for the room that is tapped. initRoomChat is the single loading path: it registers
 * a reply callback, emits the request if the socket is connected, then parses the reply into
 * listRoomsResponses and hands the same list to the adapter. A load starts on onResume, on
 * updateData, on a pull-to-refresh, on a sticky UpdateProfile event, and on an UpdateMessage event
 * that cannot be applied to an existing row. EventBus events reach this fragment between onStart,
 * which registers it, and onDestroyView, which unregisters it.
 */
package com.app.driverapp.fragments.chat;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.activities.ChatActivity;
import com.app.driverapp.adapters.ChatsAdapter;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.bases.BaseSocket;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Socket.Response.ListRoomsResponse;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.ObjectUtils;
import com.app.driverapp.views.NavigationTopBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomChatFragment extends BaseFragment {
    @BindView(R.id.rvChats)
    RecyclerView rvChats;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private ChatsAdapter chatsAdapter;

    /**
     * Holds the last parsed room list. It is the same object passed to the adapter, so a tapped
     * adapter position and a loop index in onEvent both address the same room.
     */
    private ArrayList<ListRoomsResponse> listRoomsResponses;
    private LinearLayoutManager layoutManager;

    public static RoomChatFragment newInstance() {
        return new RoomChatFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerEventBus();
    }

    @Override
    public void onFragmentReady(View rootView) {
        initView();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(getContext());
        rvChats.setHasFixedSize(true);
        rvChats.setLayoutManager(layoutManager);
        // The screen given to the adapter is the same value sent to ChatActivity as key_screen.
        chatsAdapter = new ChatsAdapter(position -> {
            // This guard skips a tap that arrives before the first reply, while the list is still
            // null or empty.
            if (!ObjectUtils.isNullArray(listRoomsResponses)) {
                openChatActivity(Constant.CHAT_MESSAGE_SCREEN, listRoomsResponses.get(position).getRoomId(), listRoomsResponses.get(position).getRoomName(), listRoomsResponses.get(position).isUnRead());
            }
        }, Constant.CHAT_MESSAGE_SCREEN);
        rvChats.setAdapter(chatsAdapter);

        // A pull passes isPullRefresh true, so the swipe spinner alone shows progress and no
        // dialog is opened.
        swipeRefresh.setOnRefreshListener(() -> initRoomChat(true, true));
    }

    @Override
    public void updateData() {
        Log.d("__chat", "updateData: ");
        // a tab not yet attached loads the rooms in its onResume
        if (isAdded())
            initRoomChat(false,true);
    }

    /**
     * These four extra keys and their types are what ChatActivity has to read: an int screen, the
     * room id and name as strings, and a boolean unread flag.
     */
    private void openChatActivity(int tabType, String roomId, String roomName, boolean isUnRead) {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("key_screen", tabType);
        intent.putExtra("key_room_chat", roomId);
        intent.putExtra("key_name_room", roomName);
        intent.putExtra("key_unread", isUnRead);
        startActivity(intent);
    }


    /**
     * The two flags choose how progress is shown. For example, (false, true) from updateData opens
     * a progress dialog, (true, true) from a pull uses only the spinner, and (false, false) from
     * onResume and the events loads with no visible progress.
     */
    private void initRoomChat(boolean isPullRefresh, boolean isShowDialog) {
        if (!isPullRefresh && isShowDialog) {
            showProgressDialog();
        }
        BaseSocket.getListRooms((data, isSuccess) -> {
            Type listType = new TypeToken<ArrayList<ListRoomsResponse>>() {}.getType();
            // The chained assignment stores the parsed list in the field for later taps and
            // events, and also keeps it in a local for the UI-thread runnable below.
            ArrayList<ListRoomsResponse> list = listRoomsResponses = AppPreference.INSTANCE.mGson.fromJson(String.valueOf(data), listType);
            // The views and adapter are only changed inside runOnUiThread, because the socket
            // reply is not handled in this block.
            runOnUiThread(() -> {
                if (!isPullRefresh) {
                    if (isShowDialog) {
                        hideProgressDialog();
                    }
                } else {
                    swipeRefresh.setRefreshing(false);
                }

                if (chatsAdapter != null) {
                    chatsAdapter.addData(list);
                }
            });
        });

        // The listener is registered before the request is emitted, so a fast reply is not missed.
        // If the socket is not connected, no request is sent and any dialog or refresh spinner is
        // dismissed at once.
        if (BaseSocket.socket.connected()) {
            BaseSocket.emitListRooms();
        } else {
            hideProgressDialog();
            swipeRefresh.setRefreshing(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusListener.UpdateMessage event) {
        if (!ObjectUtils.isNullObject(event.notification)) {
            // With no room list loaded yet, there is no row to update, so the whole list is
            // reloaded.
            if (ObjectUtils.isNullArray(listRoomsResponses)) {
                initRoomChat(false, false);
            } else {
                // The loop looks for the room named in the notification. For example, with rooms
                // [A, B] and a notification for B, only row 1 is updated through addDataNoti, and
                // no request is sent.
                for (int i = 0; i < listRoomsResponses.size (); i++) {
                    if(listRoomsResponses.get(i).getRoomId().equals(event.notification.getRoomId())){
                        chatsAdapter.addDataNoti(event.notification,i);
                        return;
                    }
                }
                // No row matched, for instance a message in a room not yet listed, so the full
                // list is fetched again.
                initRoomChat(false, false);
            }
        } else {
            initRoomChat(false, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {

    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onStart, so events stop once the view
        // and its bound fields are gone.
        unRegisterEventBus();
        EventBus.getDefault().removeStickyEvent(new EventBusListener.UpdateProfile());
        super.onDestroyView();
    }

    /**
     * Because the event is sticky, an UpdateProfile posted earlier is delivered as soon as the
     * fragment registers in onStart, which starts an extra silent load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusListener.UpdateProfile event) {
        initRoomChat(false, false);
    }

    /**
     * This runs on each return to the screen, after onStart has registered for events, and it
     * reloads the rooms silently.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRoomChat(false, false);
    }
}
