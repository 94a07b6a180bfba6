/*
 * Groups the event types that screens and receivers post on the EventBus. Subscribers choose a
 * handler by the event's class, so each nested class is a separate message. Most of them hold
 * their data in final fields set by the constructor. The empty ones carry their whole meaning in
 * the type.
 */
package com.app.driverapp.interfaces;

import com.app.driverapp.objects.DropsItem;
import com.app.driverapp.objects.Socket.MessageNotification;
import com.app.driverapp.objects.TypeTask;
import com.google.android.gms.maps.model.LatLng;

/**
 * Events posted on the EventBus.
 */
public interface EventBusListener {

    /**
     * Where to move the map camera for a task type: a target position and a zoom level.
     */
    class CameraUpdate {
        public final TypeTask typeTask;
        public final LatLng target;
        public final float zoomLevel;

        public CameraUpdate(TypeTask typeTask, LatLng target, float zoomLevel) {
            this.typeTask = typeTask;
            this.target = target;
            this.zoomLevel = zoomLevel;
        }
    }

    class ChangeStatus {
        public final boolean isOnline;

        public ChangeStatus(boolean isOnline) {
            this.isOnline = isOnline;
        }
    }

    class DeletedDrop {
        public final int dropId;

        public DeletedDrop(int dropId) {
            this.dropId = dropId;
        }
    }

    /**
     * mode: Constant.MAP_MODE or Constant.LIST_MODE.
     */
    class HomeEvent {
        public final int mode;

        public HomeEvent(int mode) {
            this.mode = mode;
        }
    }

    class NotifyDropStatus {
        public final int dropId;
        public final int deliveryStatus;

        public NotifyDropStatus(int dropId, int deliveryStatus) {
            this.dropId = dropId;
            this.deliveryStatus = deliveryStatus;
        }
    }

    /**
     * Has no fields, so posting it is the whole message.
     */
    class RefreshAnalytic {
    }

    class RefreshTask {
        public final boolean isRefresh;
        public final int dropId;

        public RefreshTask(boolean isRefresh, int dropId) {
            this.isRefresh = isRefresh;
            this.dropId = dropId;
        }
    }

    class ReplaceScreenChat {
        public final String roomId;
        public final String roomName;

        public ReplaceScreenChat(String roomId, String roomName) {
            this.roomId = roomId;
            this.roomName = roomName;
        }
    }

    class RequestUpdateLocation {
    }

    class StartTracking {
        public final int dropId;
        /**
         * An Integer rather than an int, so a tracking id can be absent as null.
         */
        public final Integer trackingId;
        public final int status;

        public StartTracking(int dropId, Integer trackingId, int status) {
            this.dropId = dropId;
            this.trackingId = trackingId;
            this.status = status;
        }
    }

    /**
     * Posted by GPSReceiver when the GPS provider is off.
     */
    class TurnOnGpsSetting {
    }

    class UpdateDropStatus {
        public final DropsItem dropsItem;

        public UpdateDropStatus(DropsItem dropsItem) {
            this.dropsItem = dropsItem;
        }
    }

    class UpdateMessage {
        public final MessageNotification notification;

        public UpdateMessage(MessageNotification notification) {
            this.notification = notification;
        }
    }

    /**
     * All instances are equal, so removeStickyEvent(new UpdateProfile()) removes the posted one.
     */
    class UpdateProfile {
        @Override
        public boolean equals(Object o) {
            return o instanceof UpdateProfile;
        }

        @Override
        public int hashCode() {
            // Equal objects need equal hashes, so the hash comes from the class alone.
            return UpdateProfile.class.hashCode();
        }
    }
}
