/*
 * Holds one entry tied to a drop as Gson reads it from JSON: ids linking it to a drop, a manager
 * and a driver, integer event and content types, a meta string, a timestamp and a list of
 * attachments. It can be parcelled, and the Parcel constructor and writeToParcel must list the
 * values in the same order, with the attachments last even though that field is declared first.
 * Getters and setters hand out the stored values and the attachments list itself, with no
 * conversion.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimelineItem implements Parcelable {

    /**
     * Null until Gson or the setter fills it, so a reply without the attachments key leaves it
     * null.
     */
    @Expose
    @SerializedName("attachments")
    private ArrayList<AttachmentsItem> attachments = null;
    @Expose
    @SerializedName("drop_timeline_id")
    private int dropTimelineId;
    @Expose
    @SerializedName("drop_id")
    private int dropId;
    @Expose
    @SerializedName("manager_id")
    private int managerId;
    @Expose
    @SerializedName("driver_id")
    private int driverId;
    @Expose
    @SerializedName("event_type")
    private int eventType;
    @Expose
    @SerializedName("content_type")
    private int contentType;
    @Expose
    @SerializedName("meta")
    private String meta;
    /**
     * Kept as a raw number, and no getter converts it.
     */
    @Expose
    @SerializedName("added_at")
    private long addedAt;

    public TimelineItem() {
    }

    /**
     * Reads the ints, meta and addedAt in writeToParcel's order, then the attachments. The casts
     * unbox the Integer and Long values that readValue returns.
     */
    protected TimelineItem(Parcel in) {
        this.dropTimelineId = ((int) in.readValue((int.class.getClassLoader())));
        this.dropId = ((int) in.readValue((int.class.getClassLoader())));
        this.managerId = ((int) in.readValue((int.class.getClassLoader())));
        this.driverId = ((int) in.readValue((int.class.getClassLoader())));
        this.eventType = ((int) in.readValue((int.class.getClassLoader())));
        this.contentType = ((int) in.readValue((int.class.getClassLoader())));
        this.meta = ((String) in.readValue((String.class.getClassLoader())));
        this.addedAt = ((long) in.readValue((long.class.getClassLoader())));
        // readArrayList builds a new list, returns null when a null list was written, and loads
        // element classes through TimelineItem's class loader.
        this.attachments = in.readArrayList((TimelineItem.class.getClassLoader()));
    }

    public ArrayList<AttachmentsItem> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<AttachmentsItem> attachments) {
        this.attachments = attachments;
    }

    public int getDropTimelineId() {
        return dropTimelineId;
    }

    public void setDropTimelineId(int dropTimelineId) {
        this.dropTimelineId = dropTimelineId;
    }

    public int getDropId() {
        return dropId;
    }

    public void setDropId(int dropId) {
        this.dropId = dropId;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public long getAddedAt() {
        return addedAt;
    }

    public void setAddedAt(long addedAt) {
        this.addedAt = addedAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the values in the same order the Parcel constructor reads them. Moving or adding
        // a value needs the same change on both sides.
        dest.writeValue(dropTimelineId);
        dest.writeValue(dropId);
        dest.writeValue(managerId);
        dest.writeValue(driverId);
        dest.writeValue(eventType);
        dest.writeValue(contentType);
        dest.writeValue(meta);
        dest.writeValue(addedAt);
        // Written without a type tag so that readArrayList can read it back
        dest.writeList(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimelineItem> CREATOR = new Creator<TimelineItem>() {
        @Override
        public TimelineItem createFromParcel(Parcel in) {
            return new TimelineItem(in);
        }

        @Override
        public TimelineItem[] newArray(int size) {
            return new TimelineItem[size];
        }
    };
}
