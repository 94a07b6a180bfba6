package com.app.driverapp.objects.Socket.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "authenticate" / "infoMessage" reply: error flag, error kind (err, e.g. "unauthenticated") and
 * the type of the info.
 */
public class SocketInfoResponse extends CodeSocketResponse {
    @SerializedName("error")
    @Expose
    private boolean error;
    @SerializedName("err")
    @Expose
    private String err;
    @SerializedName("type")
    @Expose
    private String type;

    public boolean getError() {
        return error;
    }

    public String getErr() {
        return err;
    }

    public String getType() {
        return type;
    }
}
