/*
 * Describes one file attached to a drop, filled by Gson from JSON and passed between components as
 * a Parcelable. writeToParcel and the Parcel constructor must keep the same order: attachment id,
 * type, path, drop id, added time. The image File has no annotations and is not parceled, so it is
 * null in any copy rebuilt from a parcel.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class AttachmentsItem implements Parcelable {

    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays from a parcel.
     */
    public final static Creator<AttachmentsItem> CREATOR = new Creator<AttachmentsItem>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AttachmentsItem createFromParcel(Parcel in) {
            return new AttachmentsItem(in);
        }

        public AttachmentsItem[] newArray(int size) {
            return (new AttachmentsItem[size]);
        }

    };
    @SerializedName("attachment_id")
    @Expose
    private int attachmentId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("drop_id")
    @Expose
    private int dropId;
    @SerializedName("added_at")
    @Expose
    private long addedAt;
    private File image;

    protected AttachmentsItem(Parcel in) {
        // readValue returns the boxed Integer, String or Long that writeValue tagged, and each
        // cast unboxes it back to the field's type.
        this.attachmentId = (int) in.readValue(int.class.getClassLoader());
        this.type = (String) in.readValue(String.class.getClassLoader());
        this.path = (String) in.readValue(String.class.getClassLoader());
        this.dropId = (int) in.readValue(int.class.getClassLoader());
        this.addedAt = (long) in.readValue(long.class.getClassLoader());
    }

    /**
     * No-argument constructor used when an instance is built field by field, as Gson does when one
     * exists.
     */
    public AttachmentsItem() {
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDropId() {
        return dropId;
    }

    public void setDropId(int dropId) {
        this.dropId = dropId;
    }

    public long getAddedAt() {
        return addedAt;
    }

    public void setAddedAt(long addedAt) {
        this.addedAt = addedAt;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attachmentId);
        dest.writeValue(type);
        dest.writeValue(path);
        dest.writeValue(dropId);
        dest.writeValue(addedAt);
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
    }
}
