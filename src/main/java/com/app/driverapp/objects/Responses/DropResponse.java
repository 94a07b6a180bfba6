/*
 * Carries one drop and a new tracking id from a JSON reply, on top of the inherited code and error
 * message, and can be parcelled through CREATOR.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.objects.DropsItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DropResponse extends CodeResponse implements Parcelable {

    @Expose
    @SerializedName("drop")
    private DropsItem drop;
    @Expose
    @SerializedName("new_tracking_id")
    private Integer newTrackingId;

    /**
     * Reads drop and then newTrackingId, in the same order writeToParcel writes them. DropsItem's
     * class loader lets readValue load the drop's class, and a null newTrackingId comes back as
     * null.
     */
    protected DropResponse(Parcel in) {
        this.drop = ((DropsItem) in.readValue((DropsItem.class.getClassLoader())));
        this.newTrackingId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public DropResponse() {
    }

    public DropsItem getDrop() {
        return drop;
    }

    public void setDrop(DropsItem drop) {
        this.drop = drop;
    }

    public Integer getNewTrackingId() {
        return newTrackingId;
    }

    public void setNewTrackingId(Integer newTrackingId) {
        this.newTrackingId = newTrackingId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts only types Parcel knows, such as Parcelable, Serializable or null, so
        // drop must be one of these.
        dest.writeValue(drop);
        dest.writeValue(newTrackingId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DropResponse> CREATOR = new Creator<DropResponse>() {
        @Override
        public DropResponse createFromParcel(Parcel in) {
            return new DropResponse(in);
        }

        @Override
        public DropResponse[] newArray(int size) {
            return new DropResponse[size];
        }
    };
}
