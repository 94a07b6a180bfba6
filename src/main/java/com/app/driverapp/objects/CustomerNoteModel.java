/*
 * Holds one read-only note, with its text, the addedBy value and a boxed datetime, filled by Gson
 * from JSON or rebuilt from a parcel. There are no setters, and the only constructor reads a
 * parcel, so values are fixed once an instance exists.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerNoteModel implements Parcelable {
    public final static Creator<CustomerNoteModel> CREATOR = new Creator<CustomerNoteModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public CustomerNoteModel createFromParcel(Parcel in) {
            return new CustomerNoteModel(in);
        }

        public CustomerNoteModel[] newArray(int size) {
            return (new CustomerNoteModel[size]);
        }
    };
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("addedBy")
    private String addedBy;
    /**
     * Boxed so a note without datetime keeps null.
     */
    @Expose
    @SerializedName("datetime")
    private Long datetime;

    protected CustomerNoteModel(Parcel in) {
        this.note = in.readString();
        this.addedBy = in.readString();
        // Byte 0 marks a null datetime with no long after it; writeToParcel writes the same
        // marker, so both sides must change together.
        if (in.readByte() == 0) {
            this.datetime = null;
        } else {
            this.datetime = in.readLong();
        }
    }

    public String getNote() {
        return note;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public Long getDatetime() {
        return datetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(note);
        dest.writeString(addedBy);
        if (datetime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(datetime);
        }
    }
}
