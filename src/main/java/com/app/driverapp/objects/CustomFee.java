/*
 * Holds one custom fee on an order, filled by Gson from JSON and passed between components as a
 * Parcelable. Ids stay strings, the amount is a float, and addedAt is a boxed Long, so an absent
 * added_at remains null. The parcel holds four id strings, the float amount, a presence byte, the
 * long only when that byte is 1, then title and description. The Parcel constructor reads them
 * back in exactly this order, so a new field must go at the same position on both sides.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomFee implements Parcelable {
    @SerializedName("order_custom_fee_id")
    @Expose
    private String orderCustomFeeId;
    @SerializedName("custom_fee_id")
    @Expose
    private String customFeeId;
    @SerializedName("disp_id")
    @Expose
    private String dispId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("fee_amount")
    @Expose
    private float feeAmount;
    @SerializedName("added_at")
    @Expose
    private Long addedAt;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;

    protected CustomFee(Parcel in) {
        orderCustomFeeId = in.readString();
        customFeeId = in.readString();
        dispId = in.readString();
        orderId = in.readString();
        feeAmount = in.readFloat();
        // A 0 byte means addedAt was null and no long follows; reading a long anyway would shift
        // title and description by eight bytes.
        if (in.readByte() == 0) {
            addedAt = null;
        } else {
            addedAt = in.readLong();
        }
        title = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderCustomFeeId);
        dest.writeString(customFeeId);
        dest.writeString(dispId);
        dest.writeString(orderId);
        dest.writeFloat(feeAmount);
        // Example: a null addedAt writes only byte 0, while a value writes byte 1 followed by the
        // long, which is what the constructor expects.
        if (addedAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(addedAt);
        }
        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single fees and arrays from a
     * parcel.
     */
    public static final Creator<CustomFee> CREATOR = new Creator<CustomFee>() {
        @Override
        public CustomFee createFromParcel(Parcel in) {
            return new CustomFee(in);
        }

        @Override
        public CustomFee[] newArray(int size) {
            return new CustomFee[size];
        }
    };

    public String getOrderCustomFeeId() {
        return orderCustomFeeId;
    }

    public void setOrderCustomFeeId(String orderCustomFeeId) {
        this.orderCustomFeeId = orderCustomFeeId;
    }

    public String getCustomFeeId() {
        return customFeeId;
    }

    public void setCustomFeeId(String customFeeId) {
        this.customFeeId = customFeeId;
    }

    public String getDispId() {
        return dispId;
    }

    public void setDispId(String dispId) {
        this.dispId = dispId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(float feeAmount) {
        this.feeAmount = feeAmount;
    }

    /**
     * Null when the JSON carried no added_at or the parcel held the 0 marker.
     */
    public Long getAddedAt() {
        return addedAt;
    }

    public void setAddedAt(Long addedAt) {
        this.addedAt = addedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
