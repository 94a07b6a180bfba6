/*
 * Robolectric tests of the Chats tab in HomeActivity. A second authenticated socket plays another
 * driver, so a message can appear that the app did not send. Before each test the server restarts,
 * that socket connects as driver 2, and then driver 1 logs in; after each test both sockets close.
 * The static helpers are shared with the other chat tests: call emits an event and blocks for the
 * reply on the same event name, say joins the shared room and posts into it, pull fires a swipe
 * refresh as the layout would, and text reads a TextView in a row. The single test walks through
 * listing, refresh, opening a room, starting a new conversation and refreshing offline, in that
 * order.
 */
package com.app.driverapp.fragments.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.driverapp.BuildConfig;
import com.app.driverapp.R;
import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.ChatActivity;
import com.app.driverapp.activities.HomeActivity;
import com.app.driverapp.adapters.HomeViewPagerAdapter;
import com.app.driverapp.bases.BaseSocket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomChatFragmentTest {
    /**
     * The room shared by the drivers of dispensary 1, the single row the Chats tab lists in the
     * test below.
     */
    static final String ROOM = "dispensary1_all";
    private Socket other;

    @Before
    public void setUp() throws Exception {
        StandInServer.restart();
        // Driver 2 is set up before driver 1 logs in, so driver 1's login is the last one made.
        other = otherDriver();
        TestSession.login(TestSession.EMAIL, TestSession.PASSWORD);
    }

    @After
    public void tearDown() {
        other.close();
        // The app socket is null when nothing has opened it, hence the check.
        if (BaseSocket.socket != null) BaseSocket.socket.close();
    }

    /** Driver 2 ("Mia Lopez") on a second socket, authenticated as BaseSocket does. */
    static Socket otherDriver() throws Exception {
        // This login is used only for its access token, which the new socket then presents on its
        // own connection.
        String token = TestSession.login("newdriver@example.com", "Welcome1").getAccessToken();
        IO.Options options = new IO.Options();
        // Only the WebSocket transport is allowed, so the client does not start with polling.
        options.transports = new String[]{WebSocket.NAME};
        Socket socket = IO.socket(new URI(BuildConfig.SOCKET_HOST), options);
        socket.connect();
        // Because call waits for the server's answer, the socket is authenticated once this
        // returns within the timeout.
        call(socket, "authenticate", new JSONObject().put("token", token));
        return socket;
    }

    /** Emits and waits for the reply on the same event. */
    static JSONObject call(Socket socket, String event, JSONObject data) throws Exception {
        // A capacity of one is enough because once removes the listener after its first call.
        BlockingQueue<Object> replies = new ArrayBlockingQueue<>(1);
        // The listener is in place before the emit so that a fast reply is not lost.
        socket.once(event, args -> replies.offer(args[0]));
        socket.emit(event, data);
        // This returns null if no reply comes within 10 seconds, so callers get null rather than
        // an exception.
        return (JSONObject) replies.poll(10, TimeUnit.SECONDS);
    }

    static void say(Socket socket, String text) throws Exception {
        // Each call waits for its reply, so the join is answered before the message is posted.
        call(socket, "joinRoom", new JSONObject().put("roomId", ROOM));
        JSONObject message = new JSONObject().put("content", text).put("contentType", "plain");
        call(socket, "roomEvents", new JSONObject().put("roomId", ROOM).put("type", "newMessage").put("message", message));
    }

    /** A pull on the list, as the layout makes it: the spinner shows and the listener is told. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing(true) sets the spinner state a real swipe would leave, so the test can see
        // the listener turn it off.
        swipe.setRefreshing(true);
        // The listener sits in a private field and SwipeRefreshLayout offers no getter, so it is
        // read by reflection. Renaming mListener in the library would break this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chatsTabListsRoomsRefreshesAndOpensARoom() throws Exception {
        TestSession.host();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewPagerMain)).setCurrentItem(1);
        RecyclerView rooms = home.findViewById(R.id.rvChats);
        TestSession.await(() -> rooms.getChildCount() == 1);
        View row = rooms.getChildAt(0);
        assertEquals("All Drivers", text(row, R.id.tvNameChat));
        assertEquals("Remember to scan IDs on every drop.", text(row, R.id.tvChat));
        assertEquals(View.VISIBLE, row.findViewById(R.id.viewOnline).getVisibility());

        // another driver writes; a pull to refresh shows it and stops the spinner
        say(other, "On my way");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        // say has already waited for the server to acknowledge the post, so this refresh can fetch
        // the new message.
        pull(swipe);
        // Both conditions are polled together, since the spinner stops and the row changes only
        // once the list reply is handled.
        TestSession.await(() -> !swipe.isRefreshing() && text(rooms.getChildAt(0), R.id.tvChat).equals("On my way"));

        rooms.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // Screen 6 opens a single room and receives its id, name and unread flag as extras, while
        // screen 5 below is the new-conversation list.
        assertEquals(6, intent.getIntExtra("key_screen", 0));
        assertEquals(ROOM, intent.getStringExtra("key_room_chat"));
        assertEquals("All Drivers", intent.getStringExtra("key_name_room"));
        assertTrue(intent.getBooleanExtra("key_unread", false));
        // the top bar's add icon starts a new conversation
        home.findViewById(R.id.imgRight).performClick();
        assertEquals(5, shadowOf(home).getNextStartedActivity().getIntExtra("key_screen", 0));

        // with the socket down nothing is asked and the progress spinner stops at once
        BaseSocket.socket.disconnect();
        ViewPager pager = home.findViewById(R.id.viewPagerMain);
        ((RoomChatFragment) ((HomeViewPagerAdapter) pager.getAdapter()).getItem(1)).updateData();
        // A ProgressDialog was created but is not showing, because with the socket down it is
        // dismissed without a request being sent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // and so does the refresh spinner of a pull
        pull(swipe);
        assertFalse(swipe.isRefreshing());
    }
}
