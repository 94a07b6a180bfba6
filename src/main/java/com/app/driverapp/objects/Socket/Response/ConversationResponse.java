/*
 * Gson maps the reply's res array into a list of messages, and the code and error_message fields
 * come from the parent reply types.
 */
package com.app.driverapp.objects.Socket.Response;

import com.app.driverapp.objects.Socket.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a room's history, newest first.
 */
public class ConversationResponse extends CodeSocketResponse {
    @SerializedName("res")
    @Expose
    private ArrayList<Message> res;

    /**
     * Null when the reply has no res key.
     */
    public ArrayList<Message> getRes() {
        return res;
    }
}
