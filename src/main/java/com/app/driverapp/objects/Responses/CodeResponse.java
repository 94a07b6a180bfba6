/*
 * Base for JSON replies that carry a numeric code and an optional error message, which subclasses
 * extend with their own fields. It parcels both values and decides success from the code.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeResponse implements Parcelable {

    /**
     * Boxed, so a reply without a code key leaves it null instead of 0.
     */
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    protected CodeResponse(Parcel in) {
        this.code = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.errorMessage = ((String) in.readValue((String.class.getClassLoader())));
    }

    public CodeResponse() {
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(errorMessage);
    }

    /**
     * Checks for null first because unboxing a null Integer would throw. A missing code therefore
     * counts as failure, and only 0 counts as success.
     */
    public boolean isSuccess() {
        return code != null && code == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CodeResponse> CREATOR = new Creator<CodeResponse>() {
        @Override
        public CodeResponse createFromParcel(Parcel in) {
            return new CodeResponse(in);
        }

        @Override
        public CodeResponse[] newArray(int size) {
            return new CodeResponse[size];
        }
    };
}
