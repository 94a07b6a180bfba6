/*
 * Holds the distance driven over a period plus per-entry data, as Gson reads them from JSON, and
 * formats them for display. Dates pass through DateUtils.parseDateFrom, and the distance becomes
 * miles with one decimal. Success is decided from its own primitive code field, since the class
 * does not extend CodeResponse. It can be parcelled, and the constructor and writeToParcel share a
 * fixed field order.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.objects.DrivenDatum;
import com.app.driverapp.utils.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DrivenResponse implements Parcelable {

    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("start_date")
    public String startDate;
    @Expose
    @SerializedName("end_date")
    public String endDate;
    @Expose
    @SerializedName("driven_distance")
    public double drivenDistance;
    @Expose
    @SerializedName("driven_data")
    public ArrayList<DrivenDatum> drivenData = null;
    /**
     * Primitive, so a reply without a code key leaves it at 0, and isSuccess then returns true.
     */
    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    public DrivenResponse() {
    }

    /**
     * The order must match writeToParcel, with the list between drivenDistance and code. The list
     * is created before readList because readList fills an existing list.
     */
    protected DrivenResponse(Parcel in) {
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.startDate = ((String) in.readValue((String.class.getClassLoader())));
        this.endDate = ((String) in.readValue((String.class.getClassLoader())));
        this.drivenDistance = ((double) in.readValue((double.class.getClassLoader())));
        this.drivenData = new ArrayList<>();
        in.readList((drivenData), (DrivenDatum.class.getClassLoader()));
        this.code = ((int) in.readValue((int.class.getClassLoader())));
        this.errorMessage = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getType() {
        return type;
    }

    /**
     * Returns whatever DateUtils.parseDateFrom makes of the raw start_date string. The raw value
     * itself is what gets parcelled.
     */
    public String getStartDate() {
        return DateUtils.parseDateFrom(startDate);
    }

    public String getEndDate() {
        return DateUtils.parseDateFrom(endDate);
    }

    /**
     * Multiplies by 0.00062137, rounds to one decimal through a scale by 10, and returns the text
     * of the float. For example, 16093 gives 9.9997, then 100, then "10.0".
     */
    public String getDrivenMiles() {
        return String.valueOf(Math.round((drivenDistance * 0.00062137) * 10) / 10.0f);
    }

    public ArrayList<DrivenDatum> getDrivenData() {
        return drivenData;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(drivenDistance);
        // Matches the readList call in the Parcel constructor. A null list is written as a
        // negative count, and readList then leaves the fresh empty list unfilled.
        dest.writeList(drivenData);
        dest.writeValue(code);
        dest.writeValue(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DrivenResponse> CREATOR = new Creator<DrivenResponse>() {
        @Override
        public DrivenResponse createFromParcel(Parcel in) {
            return new DrivenResponse(in);
        }

        @Override
        public DrivenResponse[] newArray(int size) {
            return new DrivenResponse[size];
        }
    };
}
