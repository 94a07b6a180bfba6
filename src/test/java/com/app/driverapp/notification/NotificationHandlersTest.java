/*
 * Tests the three push notification paths. NotificationReceivedHandler posts EventBus events,
 * NotificationOpenedHandler starts an activity, and BackgroundNotificationService posts system
 * notifications. chat() builds a notificationType 0 payload for a chat room, and drop(type) builds
 * one for drop 101 with delivery_status 3. Both are wrapped by notification() into OneSignal
 * objects, whose public fields are set directly.
 */
package com.app.driverapp.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.driverapp.activities.ChatActivity;
import com.app.driverapp.activities.HomeActivity;
import com.app.driverapp.interfaces.EventBusListener;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationHandlersTest {
    private final List<Object> events = new ArrayList<>();

    private static JSONObject chat() throws Exception {
        return new JSONObject().put("notificationType", 0).put("roomId", "dispensary1_all").put("roomName", "All Drivers")
                .put("full_name", "Mia Lopez").put("from", "driver2").put("message", "On my way").put("type", "plain");
    }

    private static JSONObject drop(int type) throws Exception {
        return new JSONObject().put("notificationType", type).put("drop_id", 101).put("delivery_status", 3);
    }

    /**
     * data may be null, which stands for a push sent without additional data.
     */
    private static OSNotification notification(JSONObject data, boolean inFocus) {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = data;
        notification.isAppInFocus = inFocus;
        return notification;
    }

    @Subscribe
    public void on(EventBusListener.UpdateMessage event) {
        events.add(event.notification.getRoomId());
    }

    @Subscribe
    public void on(EventBusListener.RefreshTask event) {
        events.add("refresh " + event.isRefresh + " " + event.dropId);
    }

    @Subscribe
    public void on(EventBusListener.NotifyDropStatus event) {
        events.add("status " + event.dropId);
    }

    @Subscribe
    public void on(EventBusListener.DeletedDrop event) {
        events.add("deleted " + event.dropId);
    }

    @Test
    public void receivedHandlerPostsAnEventPerType() throws Exception {
        // Registration must come first; EventBus's default posting mode calls subscribers on the
        // posting thread, so every event is in the list once the calls below return.
        EventBus.getDefault().register(this);
        NotificationReceivedHandler handler = new NotificationReceivedHandler();
        handler.notificationReceived(notification(chat(), true));
        handler.notificationReceived(notification(chat(), false));
        handler.notificationReceived(notification(drop(2), false));
        handler.notificationReceived(notification(drop(3), false));
        handler.notificationReceived(notification(drop(5), false));
        handler.notificationReceived(notification(drop(1), false));
        handler.notificationReceived(notification(null, true));
        EventBus.getDefault().unregister(this);
        // Seven pushes give four events: the two chat pushes yield one room id, types 2, 3 and 5
        // map to refresh, status and deleted, and type 1 and the empty payload add nothing.
        assertEquals("[dispensary1_all, refresh true 101, status 101, deleted 101]", events.toString());
    }

    @Test
    public void openedHandlerOpensTheRoomOrTheDrop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationOpenedHandler handler = new NotificationOpenedHandler(app);
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification(chat(), false);
        handler.notificationOpened(result);
        // A chat opened while the app is not in focus goes to HomeActivity on screen 6, with the
        // room id and the open-notification flag.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(6, home.getIntExtra("key_screen", 0));
        assertEquals("dispensary1_all", home.getStringExtra("key_room_chat"));
        assertTrue(home.getBooleanExtra("key_open_noti", false));

        result.notification = notification(chat(), true);
        handler.notificationOpened(result);
        Intent chat = shadowOf(app).getNextStartedActivity();
        // The same chat opened in focus starts ChatActivity directly, named after the room.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("All Drivers", chat.getStringExtra("key_name_room"));

        result.notification = notification(drop(2), false);
        handler.notificationOpened(result);
        Intent task = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), task.getComponent().getClassName());
        // A drop push opens HomeActivity on screen 4 for drop 101.
        assertEquals(4, task.getIntExtra("key_screen", 0));
        assertEquals(101, task.getIntExtra("drop_id", 0));

        // a push sent without data is left to OneSignal's own opening of the app
        result.notification = notification(null, false);
        handler.notificationOpened(result);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backgroundServiceShowsChatAndDropNotifications() throws Exception {
        BackgroundNotificationService service = Robolectric.buildService(BackgroundNotificationService.class).create().get();
        // the work OneSignal hands its NotificationExtender service for each received push
        Method onHandleWork = NotificationExtenderService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        // a push without data too, which OneSignal then shows as it is
        for (JSONObject data : new JSONObject[]{chat(), drop(2), null}) {
            // putOpt skips a null value, so the last payload has no "a" field at all; "i" gets a
            // new random id for each push.
            JSONObject custom = new JSONObject().put("i", UUID.randomUUID().toString()).putOpt("a", data);
            // custom is nested as a JSON string, not as an object.
            JSONObject payload = new JSONObject().put("custom", custom.toString()).put("alert", "push").put("title", "Driver app");
            // The timestamp is given in seconds.
            onHandleWork.invoke(service, new Intent().putExtra("json_payload", payload.toString())
                    .putExtra("timestamp", System.currentTimeMillis() / 1000));
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The chat notification is posted under id -1, while the drop notification uses the drop
        // id, 101.
        Notification chat = shadowOf(manager).getNotification(-1);
        assertNotNull(chat);
        assertEquals("Message from Mia Lopez", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("On my way", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(shadowOf(manager).getNotification(101));
    }
}
