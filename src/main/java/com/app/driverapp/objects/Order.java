/*
 * Holds one delivery order as a flat bean of identifiers, money amounts, the delivery address and
 * coordinates, status strings and nested item lists. The field keys match a JSON payload through
 * Gson annotations, and Android's Parcelable lets the order be passed between components. Writing
 * walks every field in a fixed order in writeToParcel, and reading walks the same order in the
 * Parcel constructor, so the two methods must always be edited together. Beyond plain access, only
 * two methods derive anything: a display suffix for the state and a map coordinate built from the
 * stored latitude and longitude.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Order implements Parcelable
{

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_alpha_id")
    @Expose
    private String orderAlphaId;
    @SerializedName("disp_id")
    @Expose
    private String dispId;
    @SerializedName("buyer_id")
    @Expose
    private String buyerId;
    /**
     * Unlike the other time fields, which are kept as strings, this one is a number, so the JSON
     * value must be numeric or parsing fails.
     */
    @SerializedName("created_at")
    @Expose
    private long createdAt;
    /**
     * The class never derives one amount from the others; subtotal, tax, fees, discounts and grand
     * total are each stored exactly as they were received or set.
     */
    @SerializedName("sub_total")
    @Expose
    private float subTotal;
    @SerializedName("tax_total")
    @Expose
    private float taxTotal;
    @SerializedName("delivery_fee")
    @Expose
    private float deliveryFee;
    @SerializedName("discount_total")
    @Expose
    private float discountTotal;
    @SerializedName("promo_discount")
    @Expose
    private float promoDiscount;
    @SerializedName("grand_total")
    @Expose
    private float grandTotal;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("address_id")
    @Expose
    private String addressId;
    /**
     * The address parts start as empty strings, so an object built through the no-arg constructor
     * with these keys absent yields "" rather than null.
     */
    @SerializedName("delivery_address")
    @Expose
    private String deliveryAddress = "";
    @SerializedName("delivery_street")
    @Expose
    private String deliveryStreet = "";
    @SerializedName("delivery_line2")
    @Expose
    private String deliveryLine2 = "";
    @SerializedName("delivery_city")
    @Expose
    private String deliveryCity = "";
    @SerializedName("delivery_state")
    @Expose
    private String deliveryState = "";
    @SerializedName("delivery_country")
    @Expose
    private String deliveryCountry = "";
    @SerializedName("delivery_zip")
    @Expose
    private String deliveryZip = "";
    /**
     * Coordinates default to 0.0 when never set, which getOrderLocation turns into the point at
     * latitude 0, longitude 0.
     */
    @SerializedName("delivery_lat")
    @Expose
    private double deliveryLat;
    @SerializedName("delivery_lng")
    @Expose
    private double deliveryLng;
    @SerializedName("payment_method_title")
    @Expose
    private String paymentMethod;
    @SerializedName("card_id")
    @Expose
    private String cardId;
    /**
     * Declared as Object so it accepts whatever JSON shape arrives, such as a string, a number or
     * null; callers must check the runtime type before using it.
     */
    @SerializedName("transaction_id")
    @Expose
    private Object transactionId;
    @SerializedName("reward_points")
    @Expose
    private String rewardPoints;
    @SerializedName("delivery_note")
    @Expose
    private String deliveryNote;
    @SerializedName("estimated_arrival")
    @Expose
    private String estimatedArrival;
    @SerializedName("promo_id")
    @Expose
    private String promoId;
    @SerializedName("pickup_at")
    @Expose
    private String pickupAt;
    @SerializedName("pickup_note")
    @Expose
    private Object pickupNote;
    @SerializedName("ready_at")
    @Expose
    private String readyAt;
    @SerializedName("canceled_at")
    @Expose
    private String canceledAt;
    @SerializedName("cancel_reason")
    @Expose
    private Object cancelReason;
    @SerializedName("canceled_by")
    @Expose
    private Object canceledBy;
    @SerializedName("delivered_date")
    @Expose
    private String deliveredDate;
    @SerializedName("parcel_status")
    @Expose
    private String parcelStatus;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("survey_sent")
    @Expose
    private String surveySent;
    @SerializedName("has_reviewed")
    @Expose
    private String hasReviewed;
    @SerializedName("order_signed")
    @Expose
    private Object orderSigned;
    @SerializedName("manager_id")
    @Expose
    private String managerId;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Lists stay null until set or parsed, so callers of the list getters must handle null as well
     * as empty.
     */
    @SerializedName("items")
    @Expose
    private ArrayList<Item> items = null;
    @SerializedName("reward_items")
    @Expose
    private ArrayList<RewardItem> rewardItems = null;
    @SerializedName("credit_fee")
    @Expose
    private float creditFee;
    @SerializedName("payment_amount")
    @Expose
    private float paymentAmount;
    @SerializedName("change_amount")
    @Expose
    private float changeAmount;
    @SerializedName("tip_amount")
    @Expose
    private float tipAmount;
    @SerializedName("drop_off_title")
    @Expose
    private String dropOff;
    @SerializedName("custom_fees")
    @Expose
    private ArrayList<CustomFee> customFees = null;
    @SerializedName("service_fee")
    @Expose
    private float serviceFee;

    /**
     * Gives Gson and plain callers an instance whose field initializers have run, so the address
     * strings start empty.
     */
    public Order() { }

    /**
     * Rebuilds an order from a Parcel written by writeToParcel. Each read consumes the next value
     * in sequence, so the order of these lines must match the order of the writes exactly; one
     * extra, missing or swapped line shifts every later field onto the wrong value.
     */
    protected Order(Parcel in) {
        orderId = (String) in.readValue(String.class.getClassLoader());
        orderAlphaId = (String) in.readValue(String.class.getClassLoader());
        dispId = (String) in.readValue(String.class.getClassLoader());
        buyerId = (String) in.readValue(String.class.getClassLoader());
        // writeValue stores primitives boxed (Long, Float, Double), so readValue returns the box
        // and the cast unboxes it; a value of another type at this position throws
        // ClassCastException.
        createdAt = (long) in.readValue(long.class.getClassLoader());
        subTotal = (float) in.readValue(float.class.getClassLoader());
        taxTotal = (float) in.readValue(float.class.getClassLoader());
        deliveryFee = (float)in.readValue(float.class.getClassLoader());
        discountTotal = (float) in.readValue(float.class.getClassLoader());
        promoDiscount = (float) in.readValue(float.class.getClassLoader());
        grandTotal = (float) in.readValue(float.class.getClassLoader());
        price = (String) in.readValue(String.class.getClassLoader());
        addressId = (String) in.readValue(String.class.getClassLoader());
        deliveryAddress = (String) in.readValue(String.class.getClassLoader());
        deliveryStreet = (String) in.readValue(String.class.getClassLoader());
        deliveryLine2 = (String) in.readValue(String.class.getClassLoader());
        deliveryCity = (String) in.readValue(String.class.getClassLoader());
        deliveryState = (String) in.readValue(String.class.getClassLoader());
        deliveryCountry = (String) in.readValue(String.class.getClassLoader());
        deliveryZip = (String) in.readValue(String.class.getClassLoader());
        deliveryLat = (double) in.readValue(double.class.getClassLoader());
        deliveryLng = (double) in.readValue(double.class.getClassLoader());
        paymentMethod = (String) in.readValue(String.class.getClassLoader());
        cardId = (String) in.readValue(String.class.getClassLoader());
        // No cast is applied, so this field gets back whatever type Parcel rebuilt for the written
        // value.
        transactionId = in.readValue(Object.class.getClassLoader());
        rewardPoints = (String) in.readValue(String.class.getClassLoader());
        deliveryNote = (String) in.readValue(String.class.getClassLoader());
        estimatedArrival = (String) in.readValue(String.class.getClassLoader());
        promoId = (String) in.readValue(String.class.getClassLoader());
        pickupAt = (String) in.readValue(String.class.getClassLoader());
        pickupNote = in.readValue(Object.class.getClassLoader());
        readyAt = (String) in.readValue(String.class.getClassLoader());
        canceledAt = (String) in.readValue(String.class.getClassLoader());
        cancelReason = in.readValue(Object.class.getClassLoader());
        canceledBy = in.readValue(Object.class.getClassLoader());
        deliveredDate = (String) in.readValue(String.class.getClassLoader());
        parcelStatus = (String) in.readValue(String.class.getClassLoader());
        paymentStatus = (String) in.readValue(String.class.getClassLoader());
        deviceType = (String) in.readValue(String.class.getClassLoader());
        surveySent = (String) in.readValue(String.class.getClassLoader());
        hasReviewed = (String) in.readValue(String.class.getClassLoader());
        orderSigned = in.readValue(Object.class.getClassLoader());
        managerId = (String) in.readValue(String.class.getClassLoader());
        updatedAt = (String) in.readValue(String.class.getClassLoader());
        // Each element is read with that class's loader, which Parcel needs to rebuild Parcelable
        // elements; a list written as null comes back as null.
        items = in.readArrayList(Item.class.getClassLoader());
        rewardItems = in.readArrayList(RewardItem.class.getClassLoader());
        creditFee = (float) in.readValue(float.class.getClassLoader());
        paymentAmount = (float) in.readValue(float.class.getClassLoader());
        changeAmount = (float) in.readValue(float.class.getClassLoader());
        tipAmount = (float) in.readValue(float.class.getClassLoader());
        dropOff = (String) in.readValue(String.class.getClassLoader());
        customFees = in.readArrayList(Item.class.getClassLoader());
        serviceFee = (float)in.readValue(float.class.getClassLoader());
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderAlphaId() {
        return orderAlphaId;
    }

    public void setOrderAlphaId(String orderAlphaId) {
        this.orderAlphaId = orderAlphaId;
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

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public float getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(float subTotal) {
        this.subTotal = subTotal;
    }

    public float getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(float taxTotal) {
        this.taxTotal = taxTotal;
    }

    public float getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(float discountTotal) {
        this.discountTotal = discountTotal;
    }

    public float getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(float grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDeliveryStreet() {
        return deliveryStreet;
    }

    public void setDeliveryStreet(String deliveryStreet) { this.deliveryStreet = deliveryStreet; }

    public String getDeliveryLine2() {
        return deliveryLine2;
    }

    public void setDeliveryLine2(String deliveryLine2) {
        this.deliveryLine2 = deliveryLine2;
    }

    public String getDeliveryZip() {
        return deliveryZip;
    }

    public void setDeliveryZip(String deliveryZip) { this.deliveryZip = deliveryZip; }

    public double getDeliveryLat() { return deliveryLat; }

    public void setDeliveryLat(double deliveryLat) {
        this.deliveryLat = deliveryLat;
    }

    public double getDeliveryLng() {
        return deliveryLng;
    }

    public void setDeliveryLng(double deliveryLng) {
        this.deliveryLng = deliveryLng;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Object getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Object transactionId) {
        this.transactionId = transactionId;
    }

    public String getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(String rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public void setDeliveryNote(String deliveryNote) {
        this.deliveryNote = deliveryNote;
    }

    public String getEstimatedArrival() {
        return estimatedArrival;
    }

    public void setEstimatedArrival(String estimatedArrival) {
        this.estimatedArrival = estimatedArrival;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getPickupAt() {
        return pickupAt;
    }

    public void setPickupAt(String pickupAt) {
        this.pickupAt = pickupAt;
    }

    public Object getPickupNote() {
        return pickupNote;
    }

    public void setPickupNote(Object pickupNote) {
        this.pickupNote = pickupNote;
    }

    public String getReadyAt() {
        return readyAt;
    }

    public void setReadyAt(String readyAt) {
        this.readyAt = readyAt;
    }

    public String getCanceledAt() {
        return canceledAt;
    }

    public void setCanceledAt(String canceledAt) {
        this.canceledAt = canceledAt;
    }

    public Object getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(Object cancelReason) {
        this.cancelReason = cancelReason;
    }

    public Object getCanceledBy() {
        return canceledBy;
    }

    public void setCanceledBy(Object canceledBy) {
        this.canceledBy = canceledBy;
    }

    public String getDeliveredDate() {
        return deliveredDate;
    }

    public void setDeliveredDate(String deliveredDate) {
        this.deliveredDate = deliveredDate;
    }

    public String getParcelStatus() { return parcelStatus; }

    public void setParcelStatus(String parcelStatus) { this.parcelStatus = parcelStatus; }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSurveySent() {
        return surveySent;
    }

    public void setSurveySent(String surveySent) {
        this.surveySent = surveySent;
    }

    public String getHasReviewed() {
        return hasReviewed;
    }

    public void setHasReviewed(String hasReviewed) {
        this.hasReviewed = hasReviewed;
    }

    public Object getOrderSigned() {
        return orderSigned;
    }

    public void setOrderSigned(Object orderSigned) {
        this.orderSigned = orderSigned;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * order.
     */
    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getDeliveryState() {
        return deliveryState;
    }

    /**
     * Builds a suffix for appending the state to an address line: null gives "", anything else
     * gives a comma and space before it. For example "CA" becomes ", CA", while the default empty
     * string becomes just ", " because only null is treated as missing.
     */
    public String getCustomDeliveryState() {
        if (this.deliveryState == null) {
            return "";
        } else {
            return ", " + this.deliveryState;
        }
    }

    public void setDeliveryState(String deliveryState) {
        this.deliveryState = deliveryState;
    }

    public String getDeliveryCountry() {
        return deliveryCountry;
    }

    public void setDeliveryCountry(String deliveryCountry) {
        this.deliveryCountry = deliveryCountry;
    }

    public float getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(float promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public ArrayList<RewardItem> getRewardItems() {
        return rewardItems;
    }

    public void setRewardItems(ArrayList<RewardItem> rewardItems) {
        this.rewardItems = rewardItems;
    }

    /**
     * Creates a new LatLng on each call from the two stored doubles. The Maps LatLng constructor
     * clamps latitude to the range -90 to 90 and wraps longitude into -180 to 180, so stored
     * values of 95 and 190 come back as 90 and -170.
     */
    public LatLng getOrderLocation() {
        return new LatLng(this.deliveryLat, this.deliveryLng);
    }

    public float getCreditFee() {
        return creditFee;
    }

    public void setCreditFee(float creditFee) {
        this.creditFee = creditFee;
    }

    public float getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(float paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public float getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(float changeAmount) {
        this.changeAmount = changeAmount;
    }

    public float getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(float tipAmount) {
        this.tipAmount = tipAmount;
    }

    public float getDeliveryFee() { return deliveryFee; }

    public void setDeliveryFee(float deliveryFee) { this.deliveryFee = deliveryFee; }

    public String getDropOff() {
        return dropOff;
    }

    public void setDropOff(String dropOff) {
        this.dropOff = dropOff;
    }

    public ArrayList<CustomFee> getCustomFees() { return customFees; }

    public void setCustomFees(ArrayList<CustomFee> customFees) { this.customFees = customFees; }

    public float getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(float serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Writes every field as one sequential stream that the Parcel constructor reads back in the
     * same order. A field added to the class must be added here and there at the same position, or
     * reading will misalign every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(orderId);
        dest.writeValue(orderAlphaId);
        dest.writeValue(dispId);
        dest.writeValue(buyerId);
        // Primitive fields are boxed here, which is what lets the constructor cast the read values
        // back with (long), (float) and (double).
        dest.writeValue(createdAt);
        dest.writeValue(subTotal);
        dest.writeValue(taxTotal);
        dest.writeValue(deliveryFee);
        dest.writeValue(discountTotal);
        dest.writeValue(promoDiscount);
        dest.writeValue(grandTotal);
        dest.writeValue(price);
        dest.writeValue(addressId);
        dest.writeValue(deliveryAddress);
        dest.writeValue(deliveryStreet);
        dest.writeValue(deliveryLine2);
        dest.writeValue(deliveryCity);
        dest.writeValue(deliveryState);
        dest.writeValue(deliveryCountry);
        dest.writeValue(deliveryZip);
        dest.writeValue(deliveryLat);
        dest.writeValue(deliveryLng);
        dest.writeValue(paymentMethod);
        dest.writeValue(cardId);
        // Parcel.writeValue throws a RuntimeException for a type it cannot write, so the Object
        // fields here must hold types Parcel handles, such as strings, numbers, maps or lists.
        dest.writeValue(transactionId);
        dest.writeValue(rewardPoints);
        dest.writeValue(deliveryNote);
        dest.writeValue(estimatedArrival);
        dest.writeValue(promoId);
        dest.writeValue(pickupAt);
        dest.writeValue(pickupNote);
        dest.writeValue(readyAt);
        dest.writeValue(canceledAt);
        dest.writeValue(cancelReason);
        dest.writeValue(canceledBy);
        dest.writeValue(deliveredDate);
        dest.writeValue(parcelStatus);
        dest.writeValue(paymentStatus);
        dest.writeValue(deviceType);
        dest.writeValue(surveySent);
        dest.writeValue(hasReviewed);
        dest.writeValue(orderSigned);
        dest.writeValue(managerId);
        dest.writeValue(updatedAt);
        // writeList writes each element with writeValue, so items must be of a type Parcel can
        // write; a null list is recorded as null and read back as null.
        dest.writeList(items);
        dest.writeList(rewardItems);
        dest.writeValue(creditFee);
        dest.writeValue(paymentAmount);
        dest.writeValue(changeAmount);
        dest.writeValue(tipAmount);
        dest.writeValue(dropOff);
        dest.writeList(customFees);
        dest.writeValue(serviceFee);
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the exact name CREATOR when unparceling an Order,
     * so the name and modifiers must stay as they are.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

}
