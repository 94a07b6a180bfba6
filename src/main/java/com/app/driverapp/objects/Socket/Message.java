/*
 * Models one chat message and adapts it to the chat view's interfaces. The same object serves as
 * the message, as its image content and as its sender, since getUser returns this. Gson fills the
 * annotated fields. getText and getImageUrl pick the text or the image link from the nested
 * TypeMessage, and a local image file can be attached through setFileImage. The object is also a
 * Parcelable whose constructor reads the nine values in the order writeToParcel writes them.
 */
package com.app.driverapp.objects.Socket;

import com.app.driverapp.BuildConfig;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import com.app.driverapp.views.ChatKit.commons.models.IMessage;
import com.app.driverapp.views.ChatKit.commons.models.IUser;
import com.app.driverapp.views.ChatKit.commons.models.MessageContentType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Date;

public class Message implements Parcelable, IMessage, MessageContentType.Image, IUser {

    /**
     * Filled from the key messageId, or from _id when the JSON uses that key instead.
     */
    @SerializedName(value = "messageId", alternate = "_id")
    @Expose
    private String id;
    @SerializedName("roomId")
    @Expose
    private String roomId;
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("message")
    @Expose
    private TypeMessage msg;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    /**
     * Treated as milliseconds since the epoch, because getCreatedAt passes it straight to new
     * Date.
     */
    @SerializedName("createdAt")
    @Expose
    private long createdAt;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Has no Gson annotations. It holds a local file set through setFileImage, and isFileImage
     * reports whether one is set.
     */
    File fileImage;

    protected Message(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        roomId = (String) in.readValue(String.class.getClassLoader());
        from = (String) in.readValue(String.class.getClassLoader());
        msg = (TypeMessage) in.readValue(TypeMessage.class.getClassLoader());
        fullName = (String) in.readValue(String.class.getClassLoader());
        avatar = (String) in.readValue(String.class.getClassLoader());
        // writeValue boxed the long as a Long, and this cast unboxes it.
        createdAt = (long) in.readValue(String.class.getClassLoader());
        userId = (String) in.readValue(String.class.getClassLoader());
        fileImage = (File) in.readValue(File.class.getClassLoader());
    }

    public Message() {}

    @Override
    public String getId() {
        return this.id;
    }

    /**
     * The sender id given to the chat view comes from the from field, not from userId.
     */
    @Override
    public String getUserID() {
        return getFrom();
    }

    @Override
    public String getName() {
        return this.fullName;
    }

    /**
     * Requires msg to be set. Returns the content only for a text message, and null for any other
     * kind.
     */
    @Override
    public String getText() {
        return msg.isTextMessage() ? msg.getContent() : null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public Date getCreatedAt() {
        return new Date(getTimestamp());
    }

    public long getTimestamp() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(roomId);
        dest.writeValue(from);
        dest.writeValue(msg);
        dest.writeValue(fullName);
        dest.writeValue(avatar);
        dest.writeValue(createdAt);
        dest.writeValue(userId);
        dest.writeValue(fileImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * Returns null for a text message. Otherwise it returns the content as is when it is already a
     * valid URL, or appends it to BuildConfig.HOST, so a content of /uploads/a.jpg becomes HOST
     * followed by /uploads/a.jpg.
     */
    @Override
    public String getImageUrl() {
        return msg.isTextMessage() ? null : URLUtil.isValidUrl(msg.getContent()) ? msg.getContent() : BuildConfig.HOST + msg.getContent();
    }

    @Override
    public File getImageFile() {
        return fileImage;
    }

    @Override
    public IUser getUser() {
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TypeMessage getMsg() {
        return msg;
    }

    public void setMsg(TypeMessage msg) {
        this.msg = msg;
    }

    public File getFileImage() {
        return fileImage;
    }

    public void setFileImage(File fileImage) {
        this.fileImage = fileImage;
    }

    public boolean isFileImage() {
        return fileImage != null;
    }
}
