package com.app.driverapp.notification;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.app.driverapp.activities.ChatActivity;
import com.app.driverapp.activities.HomeActivity;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Socket.MessageNotification;
import com.app.driverapp.utils.Constant;
import com.google.gson.GsonBuilder;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.greenrobot.eventbus.EventBus;

/**
 * We need to define what happens when a notification is opened, as well as when an action button on a notification is tapped.
 */
public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    /**
     * Activities are started from this Application context, so every intent carries
     * FLAG_ACTIVITY_NEW_TASK.
     */
    Application application;
    private String TAG = this.getClass().getSimpleName();

    public NotificationOpenedHandler(Application application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // Without a payload or its additionalData there is nothing to parse, so the tap is left to
        // OneSignal, which opens the launcher activity.
        if (result.notification.payload == null || result.notification.payload.additionalData == null) {
            return;
        }
        MessageNotification messageNotification = new GsonBuilder().create()
                .fromJson(result.notification.payload.additionalData.toString(), MessageNotification.class);
        Log.d(TAG, "notificationOpened: " + result.notification.isAppInFocus);
        // A chat message opens its room, an assigned drop opens that drop, and any other type only
        // brings up HomeActivity.
        switch (messageNotification.getNotificationType()) {
            case Constant.TYPE_NOTI_MESSAGE:
                startApp(result.notification.isAppInFocus, messageNotification.getRoomId(), messageNotification.getRoomName());
                break;
            case Constant.TYPE_NOTI_ASSIGN:
                startApp(result.notification.isAppInFocus, messageNotification.getDropId());
                break;
            default:
                startApp(result.notification.isAppInFocus);
        }
    }

    private void startApp(boolean inFocus, String roomId, String roomName) {
        // When the chat screen is already showing, the room is swapped over EventBus instead of
        // stacking another activity.
        if (inFocus && AppPreference.INSTANCE.isScreenChat()) {
            EventBus.getDefault().post(new EventBusListener.ReplaceScreenChat(roomId, roomName));
        } else {
            Intent intent;
            // In focus, ChatActivity opens directly. From the background the launch goes through
            // HomeActivity, which gets the chat message screen and the room extras.
            if (inFocus) {
                intent = new Intent(application, ChatActivity.class);
            } else {
                intent = new Intent(application, HomeActivity.class);
            }
            intent.putExtra("key_screen", Constant.CHAT_MESSAGE_SCREEN);
            intent.putExtra("key_room_chat", roomId);
            intent.putExtra("key_name_room", roomName);
            intent.putExtra("key_open_noti", true);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            application.startActivity(intent);
        }
    }

    private void startApp(boolean inFocus, int dropId) {
        // In focus, the drop screen opens only while AppPreference reports online. From the
        // background it always opens, with the assigned task screen and the drop id.
        if (!inFocus || AppPreference.INSTANCE.isOnline()) {
            Intent intent;
            intent = new Intent(application, HomeActivity.class);

            intent.putExtra("key_screen", Constant.TASK_ASSIGN);
            intent.putExtra("drop_id", dropId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            application.startActivity(intent);
        }
    }

    private void startApp(boolean inFocus) {
        // Same rule as the drop case, but HomeActivity opens with no extras.
        if (!inFocus || AppPreference.INSTANCE.isOnline()) {
            Intent intent;
            intent = new Intent(application, HomeActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            application.startActivity(intent);
        }

    }


}
