/*
 * Holds one dispensary's id, name, domain and logo as sent in JSON, read-only once built, and
 * passed between components as a Parcelable. The parcel starts with a presence byte for dispId,
 * followed by the int only when it is non-null, then the three strings; the Parcel constructor
 * reads them in the same order.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dispensary implements Parcelable {

    public final static Creator<Dispensary> CREATOR = new Creator<Dispensary>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Dispensary createFromParcel(Parcel in) {
            return new Dispensary(in);
        }

        public Dispensary[] newArray(int size) {
            return (new Dispensary[size]);
        }

    };
    @Expose
    @SerializedName("disp_id")
    private Integer dispId;
    @Expose
    @SerializedName("disp_name")
    private String dispName;
    @Expose
    @SerializedName("domain")
    private String domain;
    @Expose
    @SerializedName("logo")
    private String logo;

    protected Dispensary(Parcel in) {

        // Byte 0 means no int follows, so the next read is already dispName.
        if (in.readByte() == 0) {
            dispId = null;
        } else {
            dispId = in.readInt();
        }
        dispName = in.readString();
        domain = in.readString();
        logo = in.readString();
    }

    public Integer getDispId() {
        return dispId;
    }

    public String getDispName() {
        return dispName;
    }

    public String getDomain() {
        return domain;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dispId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dispId);
        }
        dest.writeString(dispName);
        dest.writeString(domain);
        dest.writeString(logo);
    }
}
