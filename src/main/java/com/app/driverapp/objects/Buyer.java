/*
 * Holds a buyer's name and phone number, which Gson fills from the drop JSON, and can move between
 * Android components as a Parcelable.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Buyer of a drop, mapped by Gson from the drop's "buyer" object.
 */
public class Buyer implements Parcelable {
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    public Buyer() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would swap the name and the phone number.
     */
    protected Buyer(Parcel in) {
        fullName = in.readString();
        phoneNumber = in.readString();
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullName);
        dest.writeString(phoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild Buyer objects from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<Buyer> CREATOR = new Parcelable.Creator<Buyer>() {
        @Override
        public Buyer createFromParcel(Parcel in) {
            return new Buyer(in);
        }

        @Override
        public Buyer[] newArray(int size) {
            return new Buyer[size];
        }
    };
}
