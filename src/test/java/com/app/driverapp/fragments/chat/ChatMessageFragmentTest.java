package com.app.driverapp.fragments.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.driverapp.BuildConfig;
import com.app.driverapp.R;
import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.ChatActivity;
import com.app.driverapp.bases.BaseSocket;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.interfaces.SocketInterface;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Socket.Message;
import com.app.driverapp.views.ChatKit.messages.MessagesList;
import com.app.driverapp.views.ChatKit.messages.MessagesListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;
import io.socket.thread.EventThread;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.app.driverapp.fragments.chat.RoomChatFragmentTest.ROOM;
import static com.app.driverapp.fragments.chat.RoomChatFragmentTest.say;
import static com.app.driverapp.fragments.chat.RoomChatFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageFragmentTest {
    /**
     * The second participant in the room; tearDown closes it together with BaseSocket.socket.
     */
    private Socket other;
    /**
     * Room events that other hears, written on the socket's thread and polled by the test; with 20
     * slots, offer drops any event beyond that.
     */
    private final BlockingQueue<Object> otherHears = new ArrayBlockingQueue<>(20);
    /**
     * volatile because onEvent may run on the thread that posts the event while the test reads the
     * flag on its own thread.
     */
    private volatile boolean roomsUpdated;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so every test starts from the seeded history of three messages
        // in ROOM.
        StandInServer.restart();
        other = RoomChatFragmentTest.otherDriver();
        TestSession.login(TestSession.EMAIL, TestSession.PASSWORD);
        connectSocket();
    }

    @After
    public void tearDown() {
        other.close();
        BaseSocket.socket.close();
    }

    /** The socket as HomeActivity.initSocket connects and authenticates it. */
    static void connectSocket() throws Exception {
        IO.Options options = new IO.Options();
        options.transports = new String[]{WebSocket.NAME};
        // An array so the anonymous callback can set it; the await below reads it.
        boolean[] verified = {false};
        // Only the WebSocket transport is offered, so the client connects without HTTP
        // long-polling first.
        BaseSocket.connectSocket(IO.socket(new URI(BuildConfig.SOCKET_HOST), options), AppPreference.INSTANCE.getAccessToken(),
                new SocketInterface.verifySocket() {
                    @Override
                    public void verifySuccess() {
                        verified[0] = true;
                    }

                    @Override
                    public void verifyFailure(String message) {
                    }
                });
        // verifyFailure leaves the flag false, so a refused token ends in await's AssertionError
        // after 10 s.
        TestSession.await(() -> verified[0]);
    }

    /** ChatActivity as a tapped room (RoomChatFragment.openChatActivity) starts it. */
    static ActivityController<ChatActivity> open(boolean unread) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("key_screen", 6).putExtra("key_room_chat", ROOM)
                .putExtra("key_name_room", "All Drivers").putExtra("key_unread", unread);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    @SuppressWarnings("unchecked")
    static MessagesListAdapter<Message> messages(ChatActivity chat) {
        // The list's adapter is cast to the Message type that the chat uses.
        return (MessagesListAdapter<Message>) ((MessagesList) chat.findViewById(R.id.messagesList)).getAdapter();
    }

    static View row(ChatActivity chat, int position) throws Exception {
        MessagesList list = chat.findViewById(R.id.messagesList);
        // RecyclerView binds only rows near the visible range, so the row is scrolled to and its
        // holder awaited before use.
        list.scrollToPosition(position);
        TestSession.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.messageInput)).setText(text);
        chat.findViewById(R.id.messageSendButton).performClick();
    }

    @Subscribe
    public void onEvent(EventBusListener.UpdateMessage event) {
        roomsUpdated = true;
    }

    @Test
    public void historyPagesSendAndReceive() throws Exception {
        // Twelve new messages on top of the three seeded ones make 15 in all.
        for (int i = 1; i <= 12; i++) say(other, "m" + i);
        other.on("roomEvents", args -> otherHears.offer(args[0]));
        ChatActivity chat = open(false).get();
        MessagesListAdapter<Message> adapter = messages(chat);
        // The first page holds at least 10; position 0 is the newest, m12, so the list runs newest
        // first.
        TestSession.await(() -> adapter.getItemCount() >= 10);
        assertEquals("m12", text(row(chat, 0), R.id.messageText));
        // scrolling up to the oldest loads the next page, which is short (15 in all)
        MessagesList list = chat.findViewById(R.id.messagesList);
        TestSession.await(() -> {
            // Each try scrolls to the oldest loaded row, which triggers the next page, until all
            // 15 are there.
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getItemCount() == 15;
        });
        // Position 14, the oldest, is the first seeded message.
        assertEquals("Good morning drivers!", text(row(chat, 14), R.id.messageText));

        // Blank text is not sent: the count stays at 15.
        send(chat, "   ");
        assertEquals(15, adapter.getItemCount());
        send(chat, "Hello dispatch");
        // shown at once on the outgoing side, then replaced by the server's copy
        assertEquals(16, adapter.getItemCount());
        assertEquals("Hello dispatch", text(row(chat, 0), R.id.messageText));
        // Outgoing rows carry no user-name view; the incoming row below shows the sender's name.
        assertNull(row(chat, 0).findViewById(R.id.messageUserName));
        JSONObject heard = (JSONObject) otherHears.poll(10, TimeUnit.SECONDS);
        assertEquals("Hello dispatch", heard.getJSONObject("message").getString("content"));
        assertEquals("driver1", heard.getString("from"));
        // The local copy is replaced by the server's: the newest item takes the server's messageId
        // while the count stays at 16.
        TestSession.await(() -> heard.optString("messageId").equals(adapter.getLastMessage().getId()));
        assertEquals(16, adapter.getItemCount());

        say(other, "Copy that");
        TestSession.await(() -> adapter.getItemCount() == 17);
        assertEquals("Copy that", text(row(chat, 0), R.id.messageText));
        assertEquals("Mia Lopez", text(row(chat, 0), R.id.messageUserName));
    }

    @Test
    public void pendingMessagesTakeTheirOwnIdsAndAnErrorWithNonePendingRemovesNothing() throws Exception {
        // other joins the room so that its roomEvents reach otherHears.
        RoomChatFragmentTest.call(other, "joinRoom", new JSONObject().put("roomId", ROOM));
        other.on("roomEvents", args -> otherHears.offer(args[0]));
        ChatActivity chat = open(false).get();
        MessagesListAdapter<Message> adapter = messages(chat);
        TestSession.await(() -> adapter.getItemCount() == 3);
        // five messages are pending before the socket gets to send the first
        CountDownLatch busy = new CountDownLatch(1);
        // A task that blocks the socket's event thread until the latch opens, so all five sends
        // are queued before any is emitted.
        EventThread.exec(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        for (int i = 1; i <= 5; i++) send(chat, "p" + i);
        busy.countDown();
        Map<String, String> sent = new HashMap<>();
        // Gathers the five server ids with the text each carried.
        while (sent.size() < 5) {
            JSONObject heard = (JSONObject) otherHears.poll(10, TimeUnit.SECONDS);
            sent.put(heard.getString("messageId"), heard.getJSONObject("message").getString("content"));
        }
        // The adapter's private items are read to compare message ids directly.
        Field field = MessagesListAdapter.class.getDeclaredField("items");
        field.setAccessible(true);
        @SuppressWarnings("unchecked") List<Message> items = (List<Message>) field.get(adapter);
        // Waits until the newest and fifth-newest items hold server ids, then checks each of the
        // five against the text sent under its id, so no pending message took another's id.
        TestSession.await(() -> sent.containsKey(items.get(0).getId()) && sent.containsKey(items.get(4).getId()));
        for (Message message : items.subList(0, 5)) assertEquals(message.getText(), sent.get(message.getId()));

        // the server refuses an empty message while none of ours is pending
        BaseSocket.emitSendMessage(ROOM, "newMessage", "", "plain");
        TestSession.await(() -> {
            TextView alert = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return alert != null && alert.getText().toString().equals("The message is empty.");
        });
        assertEquals(8, adapter.getItemCount());
    }

    @Test
    public void leavingTracksTheNewestMessageAndAnUnreadRoomOpensAtIt() throws Exception {
        // Registered only while the first screen closes, so onEvent catches the UpdateMessage sent
        // when it is left.
        EventBus.getDefault().register(this);
        ActivityController<ChatActivity> first = open(false);
        TestSession.await(() -> messages(first.get()).getItemCount() == 3);
        first.pause().stop().destroy();
        TestSession.await(() -> roomsUpdated);
        EventBus.getDefault().unregister(this);

        for (int i = 1; i <= 12; i++) say(other, "m" + i);
        // Opened as unread after twelve new messages: the 3 + 12 = 15 items load together.
        ChatActivity chat = open(true).get();
        MessagesListAdapter<Message> adapter = messages(chat);
        // both pages come at once, down to the last read message, which is scrolled into view
        TestSession.await(() -> adapter.getItemCount() == 15);
        MessagesList list = chat.findViewById(R.id.messagesList);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Positions 0 to 11 hold m12 down to m1, so position 12 is the newest seeded message, the
        // last one read, and it must be on screen.
        TestSession.await(() -> layout.findFirstVisibleItemPosition() <= 12 && layout.findLastVisibleItemPosition() >= 12);
        assertEquals("Remember to scan IDs on every drop.", text(list.findViewHolderForAdapterPosition(12).itemView, R.id.messageText));
    }

    @Test
    public void aPickedPhotoIsUploadedSentAndPreviewed() throws Exception {
        RoomChatFragmentTest.call(other, "joinRoom", new JSONObject().put("roomId", ROOM));
        other.on("roomEvents", args -> otherHears.offer(args[0]));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName gallery = new ComponentName("com.example.gallery", "Gallery");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pick);
        // A small real JPEG in the app's cache serves as the picked file.
        File jpeg = new File(app.getCacheDir(), "parcel.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ActivityController<ChatActivity> controller = open(false);
        ChatActivity chat = controller.get();
        MessagesListAdapter<Message> adapter = messages(chat);
        TestSession.await(() -> adapter.getItemCount() == 3);
        chat.findViewById(R.id.attachmentButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
        // The pick is started for a result; receiveResult hands back the file's Uri as a gallery
        // would.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // pending on the outgoing side, then uploaded and sent as a photo message
        assertEquals(4, adapter.getItemCount());
        assertNull(row(chat, 0).findViewById(R.id.messageUserName));
        TestSession.await(() -> !otherHears.isEmpty());
        JSONObject heard = (JSONObject) otherHears.poll();
        assertEquals("photo", heard.getJSONObject("message").getString("contentType"));
        // The content is a path under HOST; a 200 reply shows that the upload stored the file.
        String url = BuildConfig.HOST + heard.getJSONObject("message").getString("content");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }

        // Tapping the photo row opens the preview, awaited until its ImageView holds a drawable.
        row(chat, 0).performClick();
        TestSession.await(() -> chat.findViewById(R.id.photoView) != null
                && ((ImageView) chat.findViewById(R.id.photoView)).getDrawable() != null);
        // the preview is rebuilt, with its photo, when the screen is recreated
        ChatActivity again = controller.recreate().get();
        TestSession.await(() -> again.findViewById(R.id.photoView) != null
                && ((ImageView) again.findViewById(R.id.photoView)).getDrawable() != null);
    }
}
