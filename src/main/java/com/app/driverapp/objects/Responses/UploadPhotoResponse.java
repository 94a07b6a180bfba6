/*
 * Holds the reply to a photo upload, namely the URL of the stored file read from the JSON key
 * file_url, and passes it between components as a Parcelable.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadPhotoResponse extends CodeResponse implements Parcelable {

    @SerializedName("file_url")
    @Expose
    private String fileUrl;

    /**
     * Only fileUrl is written to and read from the parcel, so this single read matches the single
     * write in writeToParcel. A new field would need a matching write and read at the same
     * position.
     */
    protected UploadPhotoResponse(Parcel in) {
        fileUrl = (String) in.readValue(String.class.getClassLoader());
    }

    public UploadPhotoResponse() {
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(fileUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UploadPhotoResponse> CREATOR = new Parcelable.Creator<UploadPhotoResponse>() {
        @Override
        public UploadPhotoResponse createFromParcel(Parcel in) {
            return new UploadPhotoResponse(in);
        }

        @Override
        public UploadPhotoResponse[] newArray(int size) {
            return new UploadPhotoResponse[size];
        }
    };
}
