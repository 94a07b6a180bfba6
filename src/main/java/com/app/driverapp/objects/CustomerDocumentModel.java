/*
 * Represents one uploaded customer document, filled by Gson from JSON and passed as a Parcelable.
 * It extends CodeResponse, so one JSON object can fill both that class's fields and these six.
 * writeToParcel writes only the six declared here, so inherited values do not survive a parcel.
 * All six are strings, including uploadedAt and isDeleted, so callers compare them as text.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.objects.Responses.CodeResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDocumentModel extends CodeResponse implements Parcelable {
    public final static Creator<CustomerDocumentModel> CREATOR = new Creator<CustomerDocumentModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public CustomerDocumentModel createFromParcel(Parcel in) {
            return new CustomerDocumentModel(in);
        }

        public CustomerDocumentModel[] newArray(int size) {
            return (new CustomerDocumentModel[size]);
        }
    };
    @Expose
    @SerializedName("doc_id")
    private String docId;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("disp_id")
    private String dispId;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("uploaded_at")
    private String uploadedAt;
    @Expose
    @SerializedName("is_deleted")
    private String isDeleted;

    /**
     * Builds an entry holding only a path, with every other field null.
     */
    public CustomerDocumentModel(String path) {
        this.path = path;
    }

    protected CustomerDocumentModel(Parcel in) {
        // Reads the six values in the order writeToParcel writes them: docId, userId, dispId,
        // path, uploadedAt, isDeleted.
        this.docId = (String) in.readValue(String.class.getClassLoader());
        this.userId = (String) in.readValue(String.class.getClassLoader());
        this.dispId = (String) in.readValue(String.class.getClassLoader());
        this.path = (String) in.readValue(String.class.getClassLoader());
        this.uploadedAt = (String) in.readValue(String.class.getClassLoader());
        this.isDeleted = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No-argument constructor, leaving every field null until Gson or the setters fill it.
     */
    public CustomerDocumentModel() {
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDispId() {
        return dispId;
    }

    public void setDispId(String dispId) {
        this.dispId = dispId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUploadedAt() {
        return uploadedAt;
    }

    public void setUploadedAt(String uploadedAt) {
        this.uploadedAt = uploadedAt;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, including null, so a null string comes back as
        // null from readValue.
        dest.writeValue(docId);
        dest.writeValue(userId);
        dest.writeValue(dispId);
        dest.writeValue(path);
        dest.writeValue(uploadedAt);
        dest.writeValue(isDeleted);
    }
}
