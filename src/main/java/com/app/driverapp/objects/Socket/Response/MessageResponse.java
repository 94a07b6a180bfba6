/*
 * Gson maps one room event into this object, with code and error_message inherited from
 * CodeSocketResponse; the two status checks tell a new message from a send confirmation, and the
 * getters give the message's id, room, sender, body, author name, avatar, creation time and user
 * id.
 */
package com.app.driverapp.objects.Socket.Response;

import com.app.driverapp.objects.Socket.TypeMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A "roomEvents" reply: status "newMessage" for a message to show, "sendMessage" for the
 * confirmation of one this user sent.
 */
public class MessageResponse extends CodeSocketResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Accepts the id under messageId or under the alternate key _id, so both reply shapes fill the
     * same field.
     */
    @SerializedName(value = "messageId", alternate = "_id")
    @Expose
    private String id;
    @SerializedName("roomId")
    @Expose
    private String roomId;
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("message")
    @Expose
    private TypeMessage msg;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("createdAt")
    @Expose
    private long createdAt;
    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * Compares from the constant, so a missing status gives false instead of a
     * NullPointerException.
     */
    public boolean isStatusNewMessage() {
        return "newMessage".equals(status);
    }

    public boolean isStatusSendMessage() {
        return "sendMessage".equals(status);
    }

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getFrom() {
        return from;
    }

    public TypeMessage getMsg() {
        return msg;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns createdAt exactly as read; a reply without createdAt gives 0.
     */
    public long getTimestamp() {
        return createdAt;
    }

    public String getUserId() {
        return userId;
    }
}
