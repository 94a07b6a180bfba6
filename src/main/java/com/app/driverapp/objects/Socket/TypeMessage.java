/*
 * Content and content type of a chat message, filled by Gson from content and contentType or built
 * with the setters, and parcelable so it can travel between components; isTextMessage separates
 * plain text from every other type.
 */
package com.app.driverapp.objects.Socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a chat message: its content and content type ("plain" text or "photo" path/URL).
 */
public class TypeMessage implements Parcelable {
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("contentType")
    @Expose
    private String contentType;

    public TypeMessage() {
    }

    /**
     * Must read in the order writeToParcel writes: content first, then contentType.
     */
    protected TypeMessage(Parcel in) {
        content = in.readString();
        contentType = in.readString();
    }

    public boolean isTextMessage() {
        // Constant first, so a null contentType gives false; every type other than plain, photo
        // included, counts as not text.
        return "plain".equals(contentType);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(contentType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TypeMessage> CREATOR = new Parcelable.Creator<TypeMessage>() {
        @Override
        public TypeMessage createFromParcel(Parcel in) {
            return new TypeMessage(in);
        }

        @Override
        public TypeMessage[] newArray(int size) {
            return new TypeMessage[size];
        }
    };
}
