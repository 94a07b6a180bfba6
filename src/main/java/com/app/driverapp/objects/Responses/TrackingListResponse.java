/*
 * Carries the list of tracking items from a server reply under the JSON key trackings. The list
 * stays null when that key is absent.
 */
package com.app.driverapp.objects.Responses;

import com.app.driverapp.objects.TrackingItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingListResponse extends CodeResponse {

    @SerializedName("trackings")
    @Expose
    private List<TrackingItem> trackings = null;

    public List<TrackingItem> getTrackings() {
        return trackings;
    }

    public void setTrackings(List<TrackingItem> trackings) {
        this.trackings = trackings;
    }
}
