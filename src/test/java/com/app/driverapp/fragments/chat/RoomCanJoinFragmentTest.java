/*
 * Robolectric tests of the room list that ChatActivity shows for screen key 5. Before each test
 * the server restarts, driver 1 logs in and the app socket connects, and after each test that
 * socket is closed. openRoomList builds the activity and waits until its one joinable room is
 * drawn. The first test taps that row, waits for the room to be joined and sends a message, then
 * checks through a list-rooms emit that the server stored it under its own id. The second test
 * puts rows straight into the adapter to check avatar initials, then pulls to refresh with the
 * socket down.
 */
package com.app.driverapp.fragments.chat;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.driverapp.R;
import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.ChatActivity;
import com.app.driverapp.adapters.ChatsAdapter;
import com.app.driverapp.bases.BaseSocket;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Socket.Response.ListRoomsResponse;
import com.app.driverapp.objects.Socket.Message;
import com.app.driverapp.views.ChatKit.messages.MessagesListAdapter;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.app.driverapp.fragments.chat.ChatMessageFragmentTest.messages;
import static com.app.driverapp.fragments.chat.ChatMessageFragmentTest.send;
import static com.app.driverapp.fragments.chat.RoomChatFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RoomCanJoinFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Restarting first gives each test the server's initial data, so the single room and the
        // message asserted below do not depend on an earlier test.
        StandInServer.restart();
        TestSession.login(TestSession.EMAIL, TestSession.PASSWORD);
        ChatMessageFragmentTest.connectSocket();
    }

    @After
    public void tearDown() {
        // Closing the shared static socket keeps a live connection from carrying over into the
        // next test's setUp.
        BaseSocket.socket.close();
    }

    /** The room list as the Chats tab's add icon (HomeActivity.openChatActivity) starts it, once its one room shows. */
    private static ChatActivity openRoomList() throws Exception {
        // The key_screen extra 5 picks the room list, and setup() takes the activity through
        // create, start and resume so the fragment is on screen.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("key_screen", 5)).setup().get();
        RecyclerView rooms = chat.findViewById(R.id.rvListChat);
        // Rows appear only after the server answers, so the helper polls for exactly one child
        // instead of asserting at once.
        TestSession.await(() -> rooms.getChildCount() == 1);
        return chat;
    }

    @Test
    public void tappingARoomCreatesItAndChatsInIt() throws Exception {
        ChatActivity chat = openRoomList();
        RecyclerView rooms = chat.findViewById(R.id.rvListChat);
        View row = rooms.getChildAt(0);
        assertEquals("Green Valley Dispensary", text(row, R.id.tvNameChat));
        // The three-word name "Green Valley Dispensary" yields "GV", the first letters of its
        // first two words.
        assertEquals("GV", text(row, R.id.tvTextAvatar));
        assertEquals("Start a New Conversation", text(chat.findViewById(R.id.rootTopBar), R.id.tvTopbarTitle));
        row.performClick();

        // The click swaps in a message list, and waiting for messagesList keeps messages(chat)
        // below from looking up a view that is not there yet.
        TestSession.await(() -> chat.findViewById(R.id.messagesList) != null);
        MessagesListAdapter<Message> adapter = messages(chat);
        // createRoom answers on infoMessage; the new room is then joined
        TestSession.await(() -> Boolean.TRUE.equals(AppPreference.INSTANCE.getListRoom().get("dispensary1_driver1")));
        send(chat, "Hi dispatch");
        assertEquals("Hi dispatch", adapter.getLastMessage().getText());
        // the room now exists with the message, whose server id replaces the local one
        String[] list = {null};
        // The listener is registered before the emit so a fast reply is not missed, and the
        // one-element array lets the lambda hand the reply back.
        BaseSocket.getListRooms((data, ok) -> list[0] = String.valueOf(data));
        BaseSocket.emitListRooms();
        TestSession.await(() -> list[0] != null);
        // Index 0 is expected to be the new room, as the next assertion checks, and its first
        // message is the one just sent.
        JSONObject room = new JSONArray(list[0]).getJSONObject(0);
        assertEquals("dispensary1_driver1", room.getString("roomId"));
        String id = room.getJSONArray("messages").getJSONObject(0).getString("messageId");
        // This is polled because the adapter takes on the server's id only after the server's
        // reply arrives.
        TestSession.await(() -> id.equals(adapter.getLastMessage().getId()));
    }

    @Test
    public void oneWordRoomNamesGiveOneInitialAndAPullWithoutSocketStops() throws Exception {
        ChatActivity chat = openRoomList();
        RecyclerView rooms = chat.findViewById(R.id.rvListChat);
        // a one-word room name, alone or with a trailing space
        ArrayList<ListRoomsResponse> list = AppPreference.INSTANCE.mGson.fromJson(
                "[{\"roomName\":\"Dispatch\"},{\"roomName\":\"Dispatch \"}]", new TypeToken<ArrayList<ListRoomsResponse>>() {}.getType());
        ((ChatsAdapter) rooms.getAdapter()).addData(list);
        TestSession.await(() -> rooms.getChildCount() == 2);
        assertEquals("D", text(rooms.getChildAt(0), R.id.tvTextAvatar));
        assertEquals("D", text(rooms.getChildAt(1), R.id.tvTextAvatar));

        // pulled with the socket down, nothing is asked and the spinner stops
        BaseSocket.socket.disconnect();
        // disconnect takes effect asynchronously, so the test waits for connected() to turn false
        // before pulling.
        TestSession.await(() -> !BaseSocket.socket.connected());
        SwipeRefreshLayout swipe = chat.findViewById(R.id.swipeRefresh);
        RoomChatFragmentTest.pull(swipe);
        // There is no wait here because the spinner must already be off when onRefresh returns,
        // since nothing is sent.
        assertFalse(swipe.isRefreshing());
    }
}
