/*
 * Carries a message string that Gson reads from the JSON message key, on top of the inherited code
 * and error message, and can be parcelled through CREATOR.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse extends CodeResponse implements Parcelable {

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Reads back the single message value that writeToParcel writes. A null message survives as
     * null through writeValue and readValue.
     */
    protected ForgotPasswordResponse(Parcel in) {
        this.message = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ForgotPasswordResponse() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForgotPasswordResponse> CREATOR = new Creator<ForgotPasswordResponse>() {
        @Override
        public ForgotPasswordResponse createFromParcel(Parcel in) {
            return new ForgotPasswordResponse(in);
        }

        @Override
        public ForgotPasswordResponse[] newArray(int size) {
            return new ForgotPasswordResponse[size];
        }
    };

}
