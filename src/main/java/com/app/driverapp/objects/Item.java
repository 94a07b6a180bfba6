/*
 * Holds product, price and quantity values for one order line, all as Strings, filled by Gson and
 * passed between Android components as a Parcelable. Twenty fields map to JSON keys. Four more
 * (cateType, variantName, cateName, priceType) carry no JSON annotations but still travel in the
 * parcel. Every field is written with writeValue and read back with readValue in the same order,
 * so nulls survive the round trip. Any new field therefore needs a step in both places.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item implements Parcelable {

    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("disp_id")
    @Expose
    private String dispId;
    @SerializedName("buyer_id")
    @Expose
    private String buyerId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("main_product_id")
    @Expose
    private String mainProductId;
    /**
     * Prices and quantities are Strings, so Gson accepts them whether the JSON holds text or
     * numbers. Callers must parse them before doing arithmetic.
     */
    @SerializedName("checkout_price")
    @Expose
    private String checkoutPrice;
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("has_notified")
    @Expose
    private String hasNotified;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("unlimited")
    @Expose
    private String unlimited;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("left_qty")
    @Expose
    private String leftQty;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("variant_id")
    @Expose
    private String variantId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted;

    private Integer cateType;
    private String variantName;
    private String cateName;
    private Integer priceType = 0;

    /**
     * Gson uses a no-arg constructor when one exists, so parsed items also run field initializers.
     * A parsed item therefore keeps priceType at 0 unless the JSON supplies that key.
     */
    public Item() {
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDispId() {
        return dispId;
    }

    public void setDispId(String dispId) {
        this.dispId = dispId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMainProductId() {
        return mainProductId;
    }

    public void setMainProductId(String mainProductId) {
        this.mainProductId = mainProductId;
    }

    public String getCheckoutPrice() {
        return checkoutPrice;
    }

    public void setCheckoutPrice(String checkoutPrice) {
        this.checkoutPrice = checkoutPrice;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getHasNotified() {
        return hasNotified;
    }

    public void setHasNotified(String hasNotified) {
        this.hasNotified = hasNotified;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(String unlimited) {
        this.unlimited = unlimited;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLeftQty() {
        return leftQty;
    }

    public void setLeftQty(String leftQty) {
        this.leftQty = leftQty;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Each readValue call relies on the type tag that writeValue stored, so a null field comes
     * back as null rather than an empty string or 0. The casts hold only while this read order
     * matches the write order in writeToParcel.
     */
    protected Item(Parcel in) {
        this.itemId = (String) in.readValue(String.class.getClassLoader());
        this.orderId = (String) in.readValue(String.class.getClassLoader());
        this.dispId = (String) in.readValue(String.class.getClassLoader());
        this.buyerId = (String) in.readValue(String.class.getClassLoader());
        this.productId = (String) in.readValue(String.class.getClassLoader());
        this.mainProductId = (String) in.readValue(String.class.getClassLoader());
        this.checkoutPrice = (String) in.readValue(String.class.getClassLoader());
        this.qty = (String) in.readValue(String.class.getClassLoader());
        this.hasNotified = (String) in.readValue(String.class.getClassLoader());
        this.updatedAt = (String) in.readValue(String.class.getClassLoader());
        this.productName = (String) in.readValue(String.class.getClassLoader());
        this.vendorName = (String) in.readValue(String.class.getClassLoader());
        this.catId = (String) in.readValue(String.class.getClassLoader());
        this.unlimited = (String) in.readValue(String.class.getClassLoader());
        this.price = (String) in.readValue(String.class.getClassLoader());
        this.leftQty = (String) in.readValue(String.class.getClassLoader());
        this.parentId = (String) in.readValue(String.class.getClassLoader());
        this.variantId = (String) in.readValue(String.class.getClassLoader());
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.isDeleted = (String) in.readValue(String.class.getClassLoader());
        // cateType and priceType are boxed Integers, so a value set to null stays null after
        // unparceling. A parcelled priceType is whatever was written, not a reapplied default of
        // 0.
        this.cateType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.variantName = (String) in.readValue(String.class.getClassLoader());
        this.cateName = (String) in.readValue(String.class.getClassLoader());
        this.priceType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android reads this public static CREATOR by reflection to rebuild items from a Parcel, one
     * Item per createFromParcel call. It also uses newArray to size typed arrays.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same 24 values in the order the Parcel constructor reads them. writeValue stores
     * a type tag before each value, which keeps null distinct from empty text or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.itemId);
        dest.writeValue(this.orderId);
        dest.writeValue(this.dispId);
        dest.writeValue(this.buyerId);
        dest.writeValue(this.productId);
        dest.writeValue(this.mainProductId);
        dest.writeValue(this.checkoutPrice);
        dest.writeValue(this.qty);
        dest.writeValue(this.hasNotified);
        dest.writeValue(this.updatedAt);
        dest.writeValue(this.productName);
        dest.writeValue(this.vendorName);
        dest.writeValue(this.catId);
        dest.writeValue(this.unlimited);
        dest.writeValue(this.price);
        dest.writeValue(this.leftQty);
        dest.writeValue(this.parentId);
        dest.writeValue(this.variantId);
        dest.writeValue(this.status);
        dest.writeValue(this.isDeleted);
        dest.writeValue(this.cateType);
        dest.writeValue(this.variantName);
        dest.writeValue(this.cateName);
        dest.writeValue(priceType);
    }

    public Integer getCateType() {
        return cateType;
    }

    public void setCateType(Integer cateType) {
        this.cateType = cateType;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    /**
     * Returns a boxed Integer, so unboxing it straight into an int throws NullPointerException
     * after setPriceType(null).
     */
    public Integer getPriceType() {
        return priceType;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }
}
