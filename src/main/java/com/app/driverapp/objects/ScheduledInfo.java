/*
 * ScheduledInfo holds one schedule entry tied to a drop: a date and a from and to time as nullable
 * Longs, plus ready-made readable strings for each, with only getters. It is filled by Gson from
 * the keys in each @SerializedName and sent through a Parcel. Unlike the writeValue-based classes
 * here, it writes strings with writeString and each Long as a presence byte followed by the value,
 * so writeToParcel and the Parcel constructor must keep the same order and flag handling.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduledInfo implements Parcelable {

    public final static Parcelable.Creator<ScheduledInfo> CREATOR = new Creator<ScheduledInfo>() {


        public ScheduledInfo createFromParcel(Parcel in) {
            return new ScheduledInfo(in);
        }

        public ScheduledInfo[] newArray(int size) {
            return (new ScheduledInfo[size]);
        }

    };
    @SerializedName("drop_schedule_id")
    @Expose
    private String dropScheduleId;
    @SerializedName("drop_id")
    @Expose
    private String dropId;
    /**
     * Boxed so a missing JSON value stays null; the parcel code keeps that null distinct from 0L.
     */
    @SerializedName("date")
    @Expose
    private Long date;
    @SerializedName("from_time")
    @Expose
    private Long fromTime;
    @SerializedName("to_time")
    @Expose
    private Long toTime;
    /**
     * Unlike the int and Integer is_deleted fields in the other classes, this one is a String and
     * is returned raw by getIsDeleted.
     */
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted;
    @SerializedName("readable_date")
    @Expose
    private String readableDate;
    @SerializedName("readable_from_time")
    @Expose
    private String readableFromTime;
    @SerializedName("readable_to_time")
    @Expose
    private String readableToTime;

    /**
     * For each Long, reads a presence byte first: 0 means null, and any other byte means the next
     * long is the value. Example: if date was null, only one byte was written for it, so the next
     * readByte already belongs to fromTime. The reads must follow writeToParcel's order exactly.
     */
    protected ScheduledInfo(Parcel in) {
        this.dropScheduleId = in.readString();
        this.dropId = in.readString();
        if (in.readByte() == 0) {
            this.date = null;
        } else {
            this.date = in.readLong();
        }
        if (in.readByte() == 0) {
            this.fromTime = null;
        } else {
            this.fromTime = in.readLong();
        }
        if (in.readByte() == 0) {
            this.toTime = null;
        } else {
            this.toTime = in.readLong();
        }
        this.isDeleted = in.readString();
        this.readableDate = in.readString();
        this.readableFromTime = in.readString();
        this.readableToTime = in.readString();
    }

    /**
     * Writes byte 0 for a null Long, or byte 1 followed by the long. readLong alone could not
     * carry null, and unboxing a null Long in writeLong would throw NullPointerException.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dropScheduleId);
        dest.writeString(dropId);
        if (date == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(date);
        }
        if (fromTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(fromTime);
        }
        if (toTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(toTime);
        }
        dest.writeString(isDeleted);
        dest.writeString(readableDate);
        dest.writeString(readableFromTime);
        dest.writeString(readableToTime);
    }

    /**
     * No file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public String getDropScheduleId() {
        return dropScheduleId;
    }

    public String getDropId() {
        return dropId;
    }

    public Long getDate() {
        return date;
    }

    public Long getFromTime() {
        return fromTime;
    }

    public Long getToTime() {
        return toTime;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getReadableDate() {
        return readableDate;
    }

    public String getReadableFromTime() {
        return readableFromTime;
    }

    public String getReadableToTime() {
        return readableToTime;
    }

}
