/*
 * Carries a notification read from JSON: the sender's name, id and avatar, a message text with its
 * type, and the room it belongs to. It also holds a numeric notification type, driver id, drop id
 * and delivery status. It travels as a Parcelable whose constructor reads the twelve values in
 * exactly the order writeToParcel writes them. deliveryStatus has a getter but no setter, so only
 * JSON or a parcel sets it.
 */
package com.app.driverapp.objects.Socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageNotification implements Parcelable {
    @SerializedName("createdAt")
    @Expose
    private long createdAt;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("roomId")
    @Expose
    private String roomId;

    @SerializedName("roomName")
    @Expose
    private String roomName;
    /**
     * This and the three int fields below stay 0 when their keys are absent from the JSON, since
     * Gson leaves unmatched primitive fields at their default.
     */
    @SerializedName("notificationType")
    @Expose
    private int notificationType;
    @SerializedName("driver_id")
    @Expose
    private int driverId;
    /**
     * Filled from drop_id, or from order_id when the JSON uses that key instead, so both names end
     * up in this one field.
     */
    @SerializedName(value = "drop_id", alternate = "order_id")
    @Expose
    private int dropId;
    @SerializedName("delivery_status")
    @Expose
    private int deliveryStatus;

    /**
     * Reads must match writeToParcel one for one: createdAt first, then the seven strings, then
     * the four ints. Each number was boxed on write and is unboxed by its cast. Reordering values
     * can put them in the wrong fields, or fail the cast when a string reaches a numeric field.
     */
    protected MessageNotification(Parcel in) {
        createdAt = (long) in.readValue(long.class.getClassLoader());
        fullName = (String) in.readValue(String.class.getClassLoader());
        from = (String) in.readValue(String.class.getClassLoader());
        avatar = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        type = (String) in.readValue(String.class.getClassLoader());
        roomId = (String) in.readValue(String.class.getClassLoader());
        roomName = (String) in.readValue(String.class.getClassLoader());
        notificationType = (int) in.readValue(int.class.getClassLoader());
        driverId = (int) in.readValue(int.class.getClassLoader());
        dropId = (int) in.readValue(int.class.getClassLoader());
        deliveryStatus = (int) in.readValue(int.class.getClassLoader());
    }

    public MessageNotification() {}


    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes createdAt, then the seven strings from fullName to roomName, then the four ints, in
     * that fixed order. writeValue boxes the long and each int, which is why the constructor casts
     * them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(createdAt);
        dest.writeValue(fullName);
        dest.writeValue(from);
        dest.writeValue(avatar);
        dest.writeValue(message);
        dest.writeValue(type);
        dest.writeValue(roomId);
        dest.writeValue(roomName);
        dest.writeValue(notificationType);
        dest.writeValue(driverId);
        dest.writeValue(dropId);
        dest.writeValue(deliveryStatus);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getDropId() {
        return dropId;
    }

    public void setDropId(int dropId) {
        this.dropId = dropId;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<MessageNotification> CREATOR = new Parcelable.Creator<MessageNotification>() {
        @Override
        public MessageNotification createFromParcel(Parcel in) {
            return new MessageNotification(in);
        }

        @Override
        public MessageNotification[] newArray(int size) {
            return new MessageNotification[size];
        }
    };
}
