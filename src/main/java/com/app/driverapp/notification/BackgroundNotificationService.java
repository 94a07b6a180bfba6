/*
 * Intercepts each OneSignal push before it is shown, parses its additionalData JSON into a
 * MessageNotification with Gson, and decides whether and how to display it through
 * displayNotification. A chat message is rebuilt with the sender's name as title and showMessage
 * text as body, under one of two fixed Android ids from getNotificationId. Every other type keeps
 * OneSignal's default content and uses the drop id as its Android id. In focus, checkIsJoinRoom
 * reads the room map held by AppPreference to decide whether a chat message appears.
 */
package com.app.driverapp.notification;

import android.util.Log;

import android.support.v4.app.NotificationCompat;

import com.app.driverapp.R;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Socket.MessageNotification;
import com.app.driverapp.utils.Constant;
import com.google.gson.GsonBuilder;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.util.HashMap;

public class BackgroundNotificationService extends NotificationExtenderService {
    private String TAG = this.getClass().getSimpleName();

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Without additionalData there is nothing to build from, so OneSignal shows its own copy
        if (receivedResult.payload.additionalData == null) return false;
        MessageNotification messageNotification = new GsonBuilder().create()
                .fromJson(receivedResult.payload.additionalData.toString(), MessageNotification.class);
        // Every type other than a chat message goes to the drop path. In focus, a chat message is
        // shown only when its room is not marked as joined.
        if (messageNotification.getNotificationType() == Constant.TYPE_NOTI_MESSAGE) {
            if (!receivedResult.isAppInFocus) {
                pushNotification(messageNotification);
            } else {
                if (!checkIsJoinRoom(messageNotification.getRoomId())) {
                    pushNotification(messageNotification);
                }
            }
        } else {
            pushNotificationDrop(messageNotification);
        }
        // Returning true tells OneSignal the payload was handled, so its default notification is
        // suppressed, even on the in-focus path that displays nothing.
        return true;
    }


    private void pushNotificationDrop(MessageNotification messageNotification) {
        OverrideSettings overrideSettings = new OverrideSettings();
        // The drop id serves as the Android notification id, so a later push for the same drop
        // replaces the earlier entry in the tray.
        overrideSettings.androidNotificationId = messageNotification.getDropId();
        // The identity extender leaves OneSignal's builder as it is, so title and text come from
        // the push itself.
        overrideSettings.extender = builder -> builder;

        Log.d("OneSignalExample",
                "Notification displayed with id: " + displayNotification(overrideSettings).androidNotificationId);
    }

    private void pushNotification(MessageNotification messageNotification) {
        OverrideSettings overrideSettings = new OverrideSettings();
        // Android replaces a notification posted again under the same id, so chat messages from
        // this service collapse to at most two entries.
        overrideSettings.androidNotificationId = getNotificationId(messageNotification.getRoomId());
        overrideSettings.extender = builder -> builder.setTicker(showMessage(messageNotification.getType(), messageNotification.getMessage()))
                .setContentText(showMessage(messageNotification.getType(), messageNotification.getMessage()))
                .setContentTitle(getString(R.string.message_from, messageNotification.getFullName()))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(showMessage(messageNotification.getType(), messageNotification.getMessage())))
                .setAutoCancel(true);

        Log.d("OneSignalExample",
                "Notification displayed with id: " + displayNotification(overrideSettings).androidNotificationId);
    }

    private boolean checkIsJoinRoom(String roomId) {
        HashMap<String, Boolean> listRoom = AppPreference.INSTANCE.getListRoom();
        Log.d("__chat", "checkIsJoinRoom: " + roomId);
        // A missing entry counts as not joined; returning it unboxed would throw.
        if (listRoom.get(roomId) == null) {
            return false;
        } else {
            return listRoom.get(roomId);
        }
    }

    private boolean isTextMessage(String type) {
        return type.equals("plain");
    }


    private String showMessage(String type, String message) {
        if (isTextMessage(type)) {
            return message;
        } else {
            return getBaseContext().getResources().getString(R.string.message_photo);
        }
    }

    /**
     * Example: room id "all_drivers" contains "all" and gets -1, while "room_12" gets -2.
     */
    private int getNotificationId(String roomId) {
        if (roomId.contains("all")) {
            return -1;
        } else {
            return -2;
        }
    }
}
