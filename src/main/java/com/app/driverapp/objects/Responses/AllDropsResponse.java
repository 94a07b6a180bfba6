/*
 * Carries a list of drops that Gson reads from a JSON "drops" key, on top of the code and error
 * message it inherits from CodeResponse. It can be passed between Android components as a
 * Parcelable, with CREATOR rebuilding it through the Parcel constructor.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.objects.DropsItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllDropsResponse extends CodeResponse implements Parcelable {

    @Expose
    @SerializedName("drops")
    private ArrayList<DropsItem> drops = null;

    public AllDropsResponse() {
    }

    /**
     * Reads back the list that writeToParcel writes. readList appends into an existing list, so an
     * empty one is made first.
     */
    protected AllDropsResponse(Parcel in) {
        drops = new ArrayList<>();
        in.readList((drops), (DropsItem.class.getClassLoader()));
    }

    public ArrayList<DropsItem> getDrops() {
        return drops;
    }

    public void setDrops(ArrayList<DropsItem> drops) {
        this.drops = drops;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(drops);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AllDropsResponse> CREATOR = new Parcelable.Creator<AllDropsResponse>() {
        @Override
        public AllDropsResponse createFromParcel(Parcel in) {
            return new AllDropsResponse(in);
        }

        @Override
        public AllDropsResponse[] newArray(int size) {
            return new AllDropsResponse[size];
        }
    };

}
