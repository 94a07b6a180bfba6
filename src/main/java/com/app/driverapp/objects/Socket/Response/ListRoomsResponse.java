/*
 * Gson fills a room's id, name, sender, messages and unread flag from a room-list reply; the
 * setters let the client change the sender and mark the room read or unread locally, without a new
 * reply.
 */
package com.app.driverapp.objects.Socket.Response;

import com.app.driverapp.objects.Socket.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A chat room of the getListRooms lists; messages holds its latest message first.
 */
public class ListRoomsResponse {
    @SerializedName("roomId")
    @Expose
    private String roomId;
    @SerializedName("roomName")
    @Expose
    private String roomName;
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("messages")
    @Expose
    private List<Message> messages;
    /**
     * A missing unRead key leaves this false.
     */
    @SerializedName("unRead")
    @Expose
    private boolean unRead;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Null when the JSON has no messages key, so check before reading the first element.
     */
    public List<Message> getMessages() {
        return messages;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }
}
