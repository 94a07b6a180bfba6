/*
 * Lists the chat rooms the driver may start, fetched over the shared socket when the screen opens
 * and on swipe to refresh. Each reply is parsed from JSON into room responses, stored for tap
 * lookup and handed to the adapter on the UI thread. Tapping a room opens ChatMessageFragment in
 * create mode, which builds its own room id instead of using the listed one.
 */
package com.app.driverapp.fragments.chat;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.adapters.ChatsAdapter;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.bases.BaseSocket;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Socket.Response.ListRoomsResponse;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.ObjectUtils;
import com.app.driverapp.views.NavigationTopBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RoomCanJoinFragment extends BaseFragment {

    private String TAG = getClass().getSimpleName();
    @BindView(R.id.rvListChat)
    RecyclerView rvListChat;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    private ChatsAdapter chatsAdapter;
    /**
     * Replaced by each reply. The tap handler reads rooms from it by position and does nothing
     * while ObjectUtils.isNullArray holds for it.
     */
    private ArrayList<ListRoomsResponse> listRoomsResponses;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_chat;
    }

    @Override
    public void updateData() {

    }

    @Override
    public void onFragmentReady(View view) {
        layoutManager = new LinearLayoutManager(getContext());
        rvListChat.setHasFixedSize(true);
        rvListChat.setLayoutManager(layoutManager);

        chatsAdapter = new ChatsAdapter(position -> {
            if (!ObjectUtils.isNullArray(listRoomsResponses))
                replaceTopFragment(ChatMessageFragment.newInstance(listRoomsResponses.get(position).getRoomId()
                        , listRoomsResponses.get(position).getRoomName()
                        , true
                        , false));

        }, Constant.LIST_CHAT_SCREEN);
        rvListChat.setAdapter(chatsAdapter);

        swipeRefresh.setOnRefreshListener(() -> initGetListRooms(true));
        initGetListRooms(false);
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
        navigationTopBar.changeMode(NavigationTopBar.CHAT_MODE);
        navigationTopBar.setTitle(R.string.start_a_new_conversation);
    }

    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        goBack(R.anim.slide_from_left_out);
    }

    /**
     * isSwipe chooses which indicator stops when the reply arrives: the progress dialog, or the
     * refresh spinner.
     */
    private void initGetListRooms(boolean isSwipe) {
        BaseSocket.getListRoomsCanJoin((data, isSuccess) -> {
            Type listType = new TypeToken<ArrayList<ListRoomsResponse>>() {

            }.getType();
            // The reply is read as a JSON array string and parsed with the shared Gson into the
            // field and a local copy, and the adapter is given the local copy.
            ArrayList<ListRoomsResponse> rooms = listRoomsResponses =
                    AppPreference.INSTANCE.mGson.fromJson(String.valueOf(data), listType);
            runOnUiThread(() -> {
                if (!isSwipe)
                    hideProgressDialog();
                else {
                    swipeRefresh.setRefreshing(false);
                }
                chatsAdapter.addData(rooms);
            });
        });
        // The listener is registered first, and either way, so any reply is still shown. The request
        // is emitted only while the socket is connected, else the refresh spinner stops at once.
        if (BaseSocket.socket.connected()) {
            BaseSocket.emitListRoomsCanJoin();
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }
}
