/*
 * Holds one day's driven distance in meters with its date string, parsed from JSON and passed as a
 * Parcelable; getDrivenMiles converts the distance to miles rounded to one decimal.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DrivenDatum implements Parcelable {

    public final static Creator<DrivenDatum> CREATOR = new Creator<DrivenDatum>() {
        @SuppressWarnings({"unchecked"})
        public DrivenDatum createFromParcel(Parcel in) {
            return new DrivenDatum(in);
        }

        public DrivenDatum[] newArray(int size) {
            return (new DrivenDatum[size]);
        }

    };
    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("driven_distance")
    public double drivenDistance; // meters

    protected DrivenDatum(Parcel in) {
        this.date = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue boxed the double as a Double, and this cast unboxes it.
        this.drivenDistance = ((double) in.readValue((double.class.getClassLoader())));
    }

    public DrivenDatum() {
    }

    public String getDate() {
        return date;
    }

    public double getDrivenMiles() {
        // The factor is miles per meter. Example: 1609 m gives 0.99978 miles, times 10 is 9.9978,
        // rounded to 10, divided by 10 is 1.0.
        double miles = drivenDistance * 0.00062137;

        return (Math.round(miles * 10.0) / 10.0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(date);
        dest.writeValue(drivenDistance);
    }

}
