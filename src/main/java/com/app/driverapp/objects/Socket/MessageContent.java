/*
 * Holds the room id, user id and text of a chat message, read from or written to JSON under
 * roomId, userId and message. It extends TypeMessageResponse so it can stand in where that type is
 * expected. As a Parcelable, it writes and reads the three fields declared here in the same order:
 * room id, user id, message.
 */
package com.app.driverapp.objects.Socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.objects.Socket.Response.TypeMessageResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageContent extends TypeMessageResponse implements Parcelable {

    @SerializedName("roomId")
    @Expose
    private String roomId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("message")
    @Expose
    private String message;

    public MessageContent() {

    }

    /**
     * Reads must stay in the order roomId, userId, message used by writeToParcel. Adding a field
     * means adding it at the same position in both methods, or later values land in the wrong
     * fields.
     */
    protected MessageContent(Parcel in) {
        roomId = (String) in.readValue(String.class.getClassLoader());
        userId = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(roomId);
        dest.writeValue(userId);
        dest.writeValue(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<MessageContent> CREATOR = new Parcelable.Creator<MessageContent>() {
        @Override
        public MessageContent createFromParcel(Parcel in) {
            return new MessageContent(in);
        }

        @Override
        public MessageContent[] newArray(int size) {
            return new MessageContent[size];
        }
    };
}
