/*
 * Carries a single tracking record from a server reply under the JSON key tracking, on top of
 * CodeResponse.
 */
package com.app.driverapp.objects.Responses;

import com.app.driverapp.objects.Tracking;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingIdResponse extends CodeResponse {

    @SerializedName("tracking")
    @Expose
    public Tracking tracking;


    public Tracking getTracking() {
        return tracking;
    }

}
