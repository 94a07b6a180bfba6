/*
 * Runs when OneSignal receives a push, parses its additionalData into a MessageNotification with
 * Gson and hands the result to screens through the default EventBus. Nothing is displayed or
 * launched here, so any reaction depends on subscribers to the EventBusListener events.
 */
package com.app.driverapp.notification;

import android.util.Log;

import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.objects.Socket.MessageNotification;
import com.app.driverapp.utils.Constant;
import com.google.gson.GsonBuilder;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an event on the bus for each received notification, depending on its type.
 */
public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    private String TAG = this.getClass().getSimpleName();

    @Override
    public void notificationReceived(OSNotification notification) {
        // A notification without additionalData has no type, so it posts nothing
        if (notification.payload.additionalData == null) return;
        Log.d(TAG, "notificationReceived: " + notification.payload.additionalData.toString());
        MessageNotification messageNotification = new GsonBuilder().create()
                .fromJson(notification.payload.additionalData.toString(), MessageNotification.class);
        // A type with no matching case, or a chat message arriving in the background, posts no
        // event.
        switch (messageNotification.getNotificationType()) {
            case Constant.TYPE_NOTI_MESSAGE:
                // Chat messages are forwarded only while the app is in focus; the three drop types
                // below are posted whatever the focus state.
                if (notification.isAppInFocus) {
                    EventBus.getDefault().post(new EventBusListener.UpdateMessage(messageNotification));
                }
                break;
            case Constant.TYPE_NOTI_ASSIGN:
                EventBus.getDefault().post(new EventBusListener.RefreshTask(true, messageNotification.getDropId()));
                break;
            case Constant.TYPE_NOTI_DISPATCH_CHANGE_STATUS:
                // The status event pairs the drop id with the delivery status from the same
                // payload.
                EventBus.getDefault().post(new EventBusListener
                        .NotifyDropStatus(messageNotification.getDropId(),
                        messageNotification.getDeliveryStatus()));
                break;
            case Constant.TYPE_NOTI_DELETED:
                EventBus.getDefault().post(new EventBusListener.DeletedDrop(messageNotification.getDropId()));
                break;
        }
    }

}
