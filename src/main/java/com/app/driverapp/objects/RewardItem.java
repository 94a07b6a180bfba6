/*
 * RewardItem is a reward entry filled by Gson from the JSON keys in each @SerializedName and
 * passed between Android components as a Parcelable. Every numeric field is boxed (Integer or
 * Long), so a key missing from the JSON leaves null instead of 0. writeToParcel and the Parcel
 * constructor use writeValue and readValue in the same fixed order, which also carries those nulls
 * through a parcel.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardItem implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR to rebuild RewardItem from a Parcel.
     * newArray returns an array of nulls of the given size.
     */
    public final static Parcelable.Creator<RewardItem> CREATOR = new Creator<RewardItem>() {
        @Override
        public RewardItem createFromParcel(Parcel source) {
            return new RewardItem(source);
        }

        @Override
        public RewardItem[] newArray(int size) {
            return new RewardItem[size];
        }
    };
    @SerializedName("reward_item_id")
    @Expose
    private Integer rewardItemId;
    @SerializedName("reward_id")
    @Expose
    private Integer rewardId;
    @SerializedName("disp_id")
    @Expose
    private Integer dispId;
    @SerializedName("reward_title")
    @Expose
    private String rewardTitle;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Kept as the raw Integer from the JSON with no boolean accessor, so it may be null.
     */
    @SerializedName("out_of_stock")
    @Expose
    private Integer outOfStock;
    @SerializedName("priority")
    @Expose
    private Integer priority;
    /**
     * The key is spelled "actived" in the JSON mapping; renaming the annotation value would stop
     * Gson from filling this field.
     */
    @SerializedName("actived")
    @Expose
    private Integer actived;
    @SerializedName("is_deleted")
    @Expose
    private Integer isDeleted;
    @SerializedName("checkout_points")
    @Expose
    private Integer checkoutPoints;
    /**
     * Boxed Long, so null when the JSON omits updated_at.
     */
    @SerializedName("updated_at")
    @Expose
    private Long updatedAt;

    /**
     * Reads fields back in writeToParcel's order. A null written by writeValue comes back from
     * readValue as null, and casting null to Integer or Long succeeds, so absent values survive
     * the round trip. A mismatch in order would put a value in the wrong field or throw
     * ClassCastException between Integer, String and Long.
     */
    protected RewardItem(Parcel in) {
        this.rewardItemId = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.rewardId = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.dispId = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.rewardTitle = ((String) in.readValue(String.class.getClassLoader()));
        this.description = ((String) in.readValue(String.class.getClassLoader()));
        this.points = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.image = ((String) in.readValue(String.class.getClassLoader()));
        this.outOfStock = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.priority = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.actived = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.isDeleted = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.checkoutPoints = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.updatedAt = ((Long) in.readValue(Long.class.getClassLoader()));
    }

    /**
     * Gson uses this no-arg constructor when one exists, so unset fields stay null.
     */
    public RewardItem() {
    }

    public Integer getRewardItemId() {
        return rewardItemId;
    }

    public void setRewardItemId(Integer rewardItemId) {
        this.rewardItemId = rewardItemId;
    }

    public Integer getRewardId() {
        return rewardId;
    }

    public void setRewardId(Integer rewardId) {
        this.rewardId = rewardId;
    }

    public Integer getDispId() {
        return dispId;
    }

    public void setDispId(Integer dispId) {
        this.dispId = dispId;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * May return null; using the result in int arithmetic unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(Integer outOfStock) {
        this.outOfStock = outOfStock;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getActived() {
        return actived;
    }

    public void setActived(Integer actived) {
        this.actived = actived;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Also a nullable Integer; the same unboxing caution as getPoints applies.
     */
    public Integer getCheckoutPoints() {
        return checkoutPoints;
    }

    public void setCheckoutPoints(Integer checkoutPoints) {
        this.checkoutPoints = checkoutPoints;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The writing order must stay identical to the reading order in RewardItem(Parcel); writeValue
     * tags each value with its type, including null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rewardItemId);
        dest.writeValue(rewardId);
        dest.writeValue(dispId);
        dest.writeValue(rewardTitle);
        dest.writeValue(description);
        dest.writeValue(points);
        dest.writeValue(image);
        dest.writeValue(outOfStock);
        dest.writeValue(priority);
        dest.writeValue(actived);
        dest.writeValue(isDeleted);
        dest.writeValue(checkoutPoints);
        dest.writeValue(updatedAt);
    }

}
