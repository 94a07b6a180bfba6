/*
 * Holds averages for one period as Gson reads them from JSON, and its getters turn the raw numbers
 * into display values with one decimal. The raw fields are kept as received and only the getters
 * scale them, so the parcel form carries unscaled values. Success is decided from its own
 * primitive code field.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AverageResponse implements Parcelable {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("end_date")
    private String endDate;
    @Expose
    @SerializedName("on_duty_times")
    private double onDutyTimes;
    @Expose
    @SerializedName("avg_time_per_task")
    private double avgTimePerTask;
    @Expose
    @SerializedName("avg_distance_per_task")
    private double avgDistancePerTask;
    @Expose
    @SerializedName("avg_service_per_task")
    private double avgServicePerTask;
    /**
     * A primitive, so a reply without a code key leaves it at 0, which isSuccess counts as
     * success.
     */
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. readValue returns boxed
     * Double and Integer values, which the casts unbox.
     */
    protected AverageResponse(Parcel in) {
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.startDate = ((String) in.readValue((String.class.getClassLoader())));
        this.endDate = ((String) in.readValue((String.class.getClassLoader())));
        this.onDutyTimes = ((double) in.readValue((double.class.getClassLoader())));
        this.avgTimePerTask = ((double) in.readValue((double.class.getClassLoader())));
        this.avgDistancePerTask = ((double) in.readValue((double.class.getClassLoader())));
        this.avgServicePerTask = ((double) in.readValue((double.class.getClassLoader())));
        this.code = ((int) in.readValue((int.class.getClassLoader())));
        this.errorMessage = ((String) in.readValue((String.class.getClassLoader())));
    }

    public AverageResponse() {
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
     * Divides by 3600 to get hours, then rounds to one decimal by scaling by 10, rounding and
     * dividing back. For example, 5400 gives 1.5, and 4000 gives 1.111, then 11, then 1.1.
     */
    public double getHoursOnDuty() {
        return Math.round((onDutyTimes / 3600) * 10) / 10.0;
    }

    /**
     * Divides by 60 and rounds the same way, so 150 becomes 2.5.
     */
    public double getAvgTimePerTask() {
        return Math.round((avgTimePerTask / 60) * 10) / 10.0;
    }

    /**
     * Multiplies by 0.00062137, the same factor DrivenResponse uses for miles, then rounds to one
     * decimal. For example, 16093 gives 9.9997, then 100 after scaling and rounding, and so 10.0.
     */
    public double getAvgDistancePerTask() {
        return Math.round((avgDistancePerTask * 0.00062137) * 10) / 10.0;
    }

    public double getAvgServicePerTask() {
        return Math.round((avgServicePerTask / 60) * 10) / 10.0;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(onDutyTimes);
        dest.writeValue(avgTimePerTask);
        dest.writeValue(avgDistancePerTask);
        dest.writeValue(avgServicePerTask);
        dest.writeValue(code);
        dest.writeValue(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AverageResponse> CREATOR = new Creator<AverageResponse>() {
        @Override
        public AverageResponse createFromParcel(Parcel in) {
            return new AverageResponse(in);
        }

        @Override
        public AverageResponse[] newArray(int size) {
            return new AverageResponse[size];
        }
    };
}
