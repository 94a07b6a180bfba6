/*
 * Holds a fixed set of verification details as strings, read by Gson from JSON and passed between
 * components as a Parcelable. Every field is final and no constructor takes them as arguments.
 * Values therefore come either from Gson, which sets fields by reflection, or from the Parcel
 * constructor. Only getters are offered, so nothing in the class changes an instance once it is
 * built.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Verification implements Parcelable {

    @Expose
    @SerializedName("user_id")
    private final String userId;
    @Expose
    @SerializedName("disp_id")
    private final String dispId;
    @Expose
    @SerializedName("patient_number")
    private final String patientNumber;
    @Expose
    @SerializedName("patient_doctor")
    private final String patientDoctor;
    @Expose
    @SerializedName("patient_photo")
    private final String patientPhoto;
    @Expose
    @SerializedName("patient_expired")
    private final String patientExpired;
    @Expose
    @SerializedName("card_number")
    private final String cardNumber;
    @Expose
    @SerializedName("card_photo")
    private final String cardPhoto;
    @Expose
    @SerializedName("selfie_photo")
    private final String selfiePhoto;
    @Expose
    @SerializedName("added_at")
    private final String addedAt;

    /**
     * Reads the ten strings in the same order writeToParcel writes them. Because every entry is a
     * plain string, swapping two reads would put one value into another field with no error.
     */
    protected Verification(Parcel in) {
        userId = in.readString();
        dispId = in.readString();
        patientNumber = in.readString();
        patientDoctor = in.readString();
        patientPhoto = in.readString();
        patientExpired = in.readString();
        cardNumber = in.readString();
        cardPhoto = in.readString();
        selfiePhoto = in.readString();
        addedAt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps nulls, so a missing value comes back as null. Any new field needs a
        // matching write here and a matching read in the constructor.
        dest.writeString(userId);
        dest.writeString(dispId);
        dest.writeString(patientNumber);
        dest.writeString(patientDoctor);
        dest.writeString(patientPhoto);
        dest.writeString(patientExpired);
        dest.writeString(cardNumber);
        dest.writeString(cardPhoto);
        dest.writeString(selfiePhoto);
        dest.writeString(addedAt);
    }

    public String getUserId() {
        return userId;
    }

    public String getDispId() {
        return dispId;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    public String getPatientDoctor() {
        return patientDoctor;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public String getPatientExpired() {
        return patientExpired;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardPhoto() {
        return cardPhoto;
    }

    public String getSelfiePhoto() {
        return selfiePhoto;
    }

    /**
     * Returned as the raw string from JSON, with no parsing.
     */
    public String getAddedAt() {
        return addedAt;
    }

    public static final Creator<Verification> CREATOR = new Creator<Verification>() {
        @Override
        public Verification createFromParcel(Parcel source) {
            return new Verification(source);
        }

        @Override
        public Verification[] newArray(int size) {
            return new Verification[size];
        }
    };

}
