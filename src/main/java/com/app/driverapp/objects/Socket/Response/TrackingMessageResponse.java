package com.app.driverapp.objects.Socket.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of "trackingMessage" / "getTrackingMessage": the last message read in the room.
 */
public class TrackingMessageResponse extends CodeSocketResponse {
    @SerializedName("messageId")
    @Expose
    private String messageId;

    public String getMessageId() {
        return messageId;
    }
}
