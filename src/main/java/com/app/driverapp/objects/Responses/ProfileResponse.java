/*
 * Holds a server reply that carries a user profile, an access token and a dispensary. Gson fills
 * it from JSON through the serialized names, and it passes between Android components as a
 * Parcelable. The parcel constructor reads the three values back in the same order that
 * writeToParcel writes them: profile, dispensary, then access token.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.objects.Dispensary;
import com.app.driverapp.objects.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse extends CodeResponse implements Parcelable {

    @SerializedName("profile")
    @Expose
    private Profile profile;
    /**
     * Filled from the JSON key access_token. Although it is declared second, it is the last value
     * in the parcel.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("dispensary")
    @Expose
    private Dispensary dispensary;

    /**
     * Reads must follow the exact order of writeToParcel, because a Parcel carries no field names.
     * Swapping two reads would cast a value to the wrong type.
     */
    protected ProfileResponse(Parcel in) {
        profile = (Profile) in.readValue(Profile.class.getClassLoader());
        dispensary = (Dispensary) in.readValue(Dispensary.class.getClassLoader());
        accessToken = (String) in.readValue(String.class.getClassLoader());
    }

    public ProfileResponse() {
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public String getAccessToken() {
        return accessToken;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Dispensary getDispensary() {
        return dispensary;
    }

    public void setDispensary(Dispensary dispensary) {
        this.dispensary = dispensary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(profile);
        dest.writeValue(dispensary);
        dest.writeValue(accessToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<ProfileResponse> CREATOR = new Parcelable.Creator<ProfileResponse>() {
        @Override
        public ProfileResponse createFromParcel(Parcel in) {
            return new ProfileResponse(in);
        }

        @Override
        public ProfileResponse[] newArray(int size) {
            return new ProfileResponse[size];
        }
    };
}
