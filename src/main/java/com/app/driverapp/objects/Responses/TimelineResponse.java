/*
 * Wraps the list of timeline entries from a server reply, read from the JSON key timeline and
 * carried between components as a Parcelable. Only the list itself goes into the parcel, and the
 * parcel constructor rebuilds it with readList.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.objects.TimelineItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimelineResponse extends CodeResponse implements Parcelable {
    @SerializedName("timeline")
    @Expose
    private ArrayList<TimelineItem> timeline = null;

    /**
     * Starts from an empty list because readList appends into the list it is given. A null
     * timeline written by writeList is read back as an empty list.
     */
    protected TimelineResponse(Parcel in) {
        timeline = new ArrayList<>();
        in.readList(timeline, TimelineItem.class.getClassLoader());
    }

    public TimelineResponse() {
    }

    public ArrayList<TimelineItem> getTimeline() {
        return timeline;
    }

    public void setTimeline(ArrayList<TimelineItem> timeline) {
        this.timeline = timeline;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(timeline);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TimelineResponse> CREATOR = new Parcelable.Creator<TimelineResponse>() {
        @Override
        public TimelineResponse createFromParcel(Parcel in) {
            return new TimelineResponse(in);
        }

        @Override
        public TimelineResponse[] newArray(int size) {
            return new TimelineResponse[size];
        }
    };
}
