/*
 * Carries one note attached to a drop, parsed from JSON by Gson and passed between components as a
 * Parcelable. NoteType maps the numeric notes_type value to a sender kind and a string resource
 * label.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoteModel implements Parcelable {

    /**
     * Each constant pairs the numeric key stored in notesType with the string resource id used as
     * its label.
     */
    public enum NoteType {
        DRIVER(0, R.string.you), //Default
        DISPATCH(1, R.string.dispatch);

        private Integer mKey;
        private Integer mLabelId;

        NoteType(Integer key, Integer labelId) {
            this.mKey = key;
            this.mLabelId = labelId;
        }

        public Integer getKey() {
            return mKey;
        }

        public Integer getLabelId() {
            return mLabelId;
        }

        /**
         * Scans the constants in declaration order and returns the first whose key equals the
         * argument. An unknown or null key falls back to DRIVER, so findType(1) gives DISPATCH and
         * findType(7) gives DRIVER.
         */
        public static NoteType findType(Integer key) {
            for ( NoteType type : NoteType.values()) {
                if ( type.getKey().equals(key)) return type;
            }
            return DRIVER;
        }
    }

    @Expose
    @SerializedName("drop_id")
    private String dropId;

    @Expose
    @SerializedName("note_id")
    private Integer noteId;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("notes_type")
    private Integer notesType; // Driver = 0 | Dispatch = 1

    @Expose
    @SerializedName("created_at")
    private Long createdAt;

    /**
     * Reads in the order writeToParcel writes: noteId, dropId, notes, a presence byte, then
     * createdAt. The byte is 0 when notesType was null, and then no int follows, so the next read
     * is createdAt.
     */
    protected NoteModel(Parcel in) {
        noteId = in.readInt();
        dropId = in.readString();
        notes = in.readString();
        if (in.readByte() == 0) {
            notesType = null;
        } else {
            notesType = in.readInt();
        }
        createdAt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(noteId);
        dest.writeString(dropId);
        dest.writeString(notes);
        if (notesType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(notesType);
        }
        dest.writeLong(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoteModel> CREATOR = new Creator<NoteModel>() {
        @Override
        public NoteModel createFromParcel(Parcel in) {
            return new NoteModel(in);
        }

        @Override
        public NoteModel[] newArray(int size) {
            return new NoteModel[size];
        }
    };

    public Integer getNoteId() {
        return noteId;
    }

    public void setNoteId(Integer noteId) {
        this.noteId = noteId;
    }

    public String getDropId() {
        return dropId;
    }

    public void setDropId(String dropId) {
        this.dropId = dropId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getNotesType() {
        return notesType;
    }

    public void setNotesType(Integer notesType) {
        this.notesType = notesType;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
