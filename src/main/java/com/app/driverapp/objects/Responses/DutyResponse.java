/*
 * Holds in-transit and idle totals for a period as Gson reads them from JSON. It formats them as
 * hours with one decimal and as the in-transit share of the total. Success is decided from its own
 * primitive code field. Fields are parcelled in a fixed order that the Parcel constructor and
 * writeToParcel share.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DutyResponse implements Parcelable {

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
    @SerializedName("in_transit_times")
    public long inTransitTimes;
    @Expose
    @SerializedName("idle_times")
    public long idleTimes;
    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    /**
     * Reads each value in writeToParcel's order. The long and int casts unbox the Long and Integer
     * that readValue returns.
     */
    protected DutyResponse(Parcel in) {
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.startDate = ((String) in.readValue((String.class.getClassLoader())));
        this.endDate = ((String) in.readValue((String.class.getClassLoader())));
        this.inTransitTimes = ((long) in.readValue((long.class.getClassLoader())));
        this.idleTimes = ((long) in.readValue((long.class.getClassLoader())));
        this.code = ((int) in.readValue((int.class.getClassLoader())));
        this.errorMessage = ((String) in.readValue((String.class.getClassLoader())));
    }

    public DutyResponse() {
    }

    public String getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Divides by 3600.0 so the division is not an integer one, rounds to one decimal and returns
     * the text of the float. For example, 5400 gives 1.5 and so "1.5".
     */
    public String getInTransitTimes() {
        return String.valueOf(Math.round((inTransitTimes / 3600.0) * 10) / 10.0f);
    }

    public String getIdleTimes() {
        return String.valueOf(Math.round((idleTimes / 3600.0) * 10) / 10.0f);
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

    /**
     * The float cast on the numerator makes this a float division. For example, 1800 in transit
     * and 5400 idle give 1800 / 7200 = 0.25, then 25.0. With both at zero, the result is NaN.
     */
    public float getPercent() {
        return (float) (inTransitTimes) / (inTransitTimes + idleTimes) * 100;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(inTransitTimes);
        dest.writeValue(idleTimes);
        dest.writeValue(code);
        dest.writeValue(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DutyResponse> CREATOR = new Creator<DutyResponse>() {
        @Override
        public DutyResponse createFromParcel(Parcel in) {
            return new DutyResponse(in);
        }

        @Override
        public DutyResponse[] newArray(int size) {
            return new DutyResponse[size];
        }
    };
}
