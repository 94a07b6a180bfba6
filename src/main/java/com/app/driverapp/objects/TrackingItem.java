/*
 * Pairs a drop id with a tracking id for Gson to write or read under the drop_id and tracking_id
 * keys. Both values are boxed, so either may be null.
 */
package com.app.driverapp.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingItem {

    @Expose
    @SerializedName("drop_id")
    private Integer dropId;
    @Expose
    @SerializedName("tracking_id")
    private Integer trackingId;

    public TrackingItem(Integer dropId, Integer trackingId) {
        this.dropId = dropId;
        this.trackingId = trackingId;
    }

    public Integer getDropId() {
        return dropId;
    }

    public void setDropId(Integer dropId) {
        this.dropId = dropId;
    }

    public Integer getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(Integer trackingId) {
        this.trackingId = trackingId;
    }

}
