/*
 * Holds one delivery drop as Gson reads it from JSON and lets it move between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel form a pair that must read and write
 * the same fields in the same order, so any new field needs a matching step in both. Nested
 * objects and lists travel through their own Parcelable types, each with its own CREATOR or class
 * loader. Besides plain accessors, a few getters turn the raw timestamps and distances into
 * display text.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.utils.DateUtils;
import com.app.driverapp.utils.StringUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DropsItem implements Parcelable {

    @Expose
    @SerializedName("drop_id")
    private int dropId;
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("territory_id")
    private String territoryId;
    @Expose
    @SerializedName("assignee_id")
    private String assigneeId;
    @Expose
    @SerializedName("assigned_at")
    private String assignedAt;
    @Expose
    @SerializedName("delivery_status")
    private int deliveryStatus;
    /**
     * Gson fills this field only from a key spelled exactly "singed_photo". Changing the spelling
     * here changes which key is read.
     */
    @Expose
    @SerializedName("singed_photo")
    private String singedPhoto;
    @Expose
    @SerializedName("card_number")
    private String cardNumber;
    @Expose
    @SerializedName("card_photo")
    private String cardPhoto;
    @Expose
    @SerializedName("failure_reason")
    private String failureReason;
    @Expose
    @SerializedName("failure_notes")
    private String failureNotes;
    @Expose
    @SerializedName("dispatch_notes")
    private String dispatchNotes;
    @Expose
    @SerializedName("details")
    private String details;
    @Expose
    @SerializedName("is_deleted")
    private String isDeleted;
    /**
     * The three float fields are primitives, so a missing JSON key leaves 0 rather than null.
     * travelledDistance is read back only as formatted text through getTravelledDistance.
     */
    @Expose
    @SerializedName("estimated_distance")
    private float estimatedDistance;
    @Expose
    @SerializedName("travelled_distance")
    private float travelledDistance;
    @Expose
    @SerializedName("estimated_duration")
    private float estimatedDuration;
    /**
     * startAt and completedAt are primitive longs that stay 0 when their keys are absent.
     * getDuration treats 0 as "not set".
     */
    @Expose
    @SerializedName("started_at")
    private long startAt;
    @Expose
    @SerializedName("completed_at")
    private long completedAt;
    @SerializedName("order")
    @Expose
    private Order order;
    @SerializedName("buyer")
    @Expose
    private Buyer buyer = null;
    @SerializedName("timeline")
    @Expose
    private ArrayList<TimelineItem> timelineItems = null;
    @SerializedName("payment_method_title")
    @Expose
    private String paymentMethod;

    @Expose
    @SerializedName("customer_documents")
    private ArrayList<CustomerDocumentModel> customerDocuments;
    @Expose
    @SerializedName("driver_notes")
    private String driverNotes;

    @Expose
    @SerializedName("notes")
    private ArrayList<NoteModel> notes;

    @Expose
    @SerializedName("verification")
    private Verification verification;

    @Expose
    @SerializedName("scheduled_info")
    private ScheduledInfo scheduledInfo;

    /**
     * Unlike the other keys, this one is camelCase, so Gson fills it only from a "customerNotes"
     * key. It is declared as a List, but after unparceling it holds the ArrayList that
     * createTypedArrayList builds.
     */
    @Expose
    @SerializedName("customerNotes")
    private List<CustomerNoteModel> customerNotes;

    /**
     * Rebuilds a drop by reading values in exactly the order writeToParcel wrote them. The Parcel
     * stores no field names, so a mismatch shifts every later value into the wrong field or type.
     * Strings, parcelables and typed lists each encode null, so absent values come back as null.
     */
    protected DropsItem(Parcel in) {
        dropId = in.readInt();
        orderId = in.readString();
        territoryId = in.readString();
        assigneeId = in.readString();
        assignedAt = in.readString();
        deliveryStatus = in.readInt();
        singedPhoto = in.readString();
        cardNumber = in.readString();
        cardPhoto = in.readString();
        failureReason = in.readString();
        failureNotes = in.readString();
        dispatchNotes = in.readString();
        details = in.readString();
        isDeleted = in.readString();
        estimatedDistance = in.readFloat();
        travelledDistance = in.readFloat();
        estimatedDuration = in.readFloat();
        startAt = in.readLong();
        completedAt = in.readLong();
        // readParcelable is given the nested type's class loader so the framework can resolve that
        // type's CREATOR.
        order = in.readParcelable(Order.class.getClassLoader());
        buyer = in.readParcelable(Buyer.class.getClassLoader());
        timelineItems = in.createTypedArrayList(TimelineItem.CREATOR);
        paymentMethod = in.readString();
        customerDocuments = in.createTypedArrayList(CustomerDocumentModel.CREATOR);
        notes = in.createTypedArrayList(NoteModel.CREATOR);
        verification = in.readParcelable(Verification.class.getClassLoader());
        scheduledInfo = in.readParcelable(ScheduledInfo.class.getClassLoader());
        customerNotes = in.createTypedArrayList(CustomerNoteModel.CREATOR);
        // driverNotes is declared earlier but is read last, here and in writeToParcel. The parcel
        // order, not the declaration order, is what must agree.
        driverNotes = in.readString();
    }

    /**
     * Writes fields in the sequence the Parcel constructor reads them. flags is passed on so
     * nested parcelables see the same write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dropId);
        dest.writeString(orderId);
        dest.writeString(territoryId);
        dest.writeString(assigneeId);
        dest.writeString(assignedAt);
        dest.writeInt(deliveryStatus);
        dest.writeString(singedPhoto);
        dest.writeString(cardNumber);
        dest.writeString(cardPhoto);
        dest.writeString(failureReason);
        dest.writeString(failureNotes);
        dest.writeString(dispatchNotes);
        dest.writeString(details);
        dest.writeString(isDeleted);
        dest.writeFloat(estimatedDistance);
        dest.writeFloat(travelledDistance);
        dest.writeFloat(estimatedDuration);
        dest.writeLong(startAt);
        dest.writeLong(completedAt);
        dest.writeParcelable(order, flags);
        dest.writeParcelable(buyer, flags);
        // writeTypedList stores a length marker, so createTypedArrayList restores a null list as
        // null and an empty list as empty.
        dest.writeTypedList(timelineItems);
        dest.writeString(paymentMethod);
        dest.writeTypedList(customerDocuments);
        dest.writeTypedList(notes);
        dest.writeParcelable(verification, flags);
        dest.writeParcelable(scheduledInfo, flags);
        dest.writeTypedList(customerNotes);
        dest.writeString(driverNotes);
    }

    /**
     * Returns 0 because nothing written by this class is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by reflection to recreate drops from a Parcel,
     * including inside typed lists written by other parcelables.
     */
    public static final Creator<DropsItem> CREATOR = new Creator<DropsItem>() {
        @Override
        public DropsItem createFromParcel(Parcel in) {
            return new DropsItem(in);
        }

        @Override
        public DropsItem[] newArray(int size) {
            return new DropsItem[size];
        }
    };

    /**
     * Reports the time between startAt and completedAt as text, with the difference computed by
     * DateUtils.getDiffMinutes. If either timestamp is 0, which is also the default when its key
     * is missing, the method returns the fixed text "0 minute" instead. For example, when
     * getDiffMinutes yields 12 the result is "12 minutes". With completedAt still 0 the result is
     * "0 minute" whatever startAt holds.
     */
    public String getDuration() {
        if (completedAt != 0 && startAt != 0)
            return String.valueOf(DateUtils.getDiffMinutes(startAt, completedAt)).concat(" minutes");
        else return "0 minute";
    }

    /**
     * Formats estimatedDistance through StringUtil.convertMeterToMiles and appends "mi" with no
     * space, so a converted "3.2" becomes "3.2mi".
     */
    public String getEstimateDistanceByMiles() {
        return StringUtil.convertMeterToMiles(estimatedDistance).concat("mi");
    }

    /**
     * Applies the same formatting as getEstimateDistanceByMiles to travelledDistance. It is the
     * only getter for that field, so callers receive text rather than the float.
     */
    public String getTravelledDistance() {
        return StringUtil.convertMeterToMiles(travelledDistance).concat("mi");
    }

    public int getDropId() {
        return dropId;
    }

    public void setDropId(int dropId) {
        this.dropId = dropId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTerritoryId() {
        return territoryId;
    }

    public void setTerritoryId(String territoryId) {
        this.territoryId = territoryId;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    public String getAssignedAt() {
        return assignedAt;
    }

    public void setAssignedAt(String assignedAt) {
        this.assignedAt = assignedAt;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getSingedPhoto() {
        return singedPhoto;
    }

    public void setSingedPhoto(String singedPhoto) {
        this.singedPhoto = singedPhoto;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardPhoto() {
        return cardPhoto;
    }

    public void setCardPhoto(String cardPhoto) {
        this.cardPhoto = cardPhoto;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getFailureNotes() {
        return failureNotes;
    }

    public void setFailureNotes(String failureNotes) {
        this.failureNotes = failureNotes;
    }

    public String getDispatchNotes() {
        return dispatchNotes;
    }

    public void setDispatchNotes(String dispatchNotes) {
        this.dispatchNotes = dispatchNotes;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public float getEstimatedDistance() {
        return estimatedDistance;
    }

    public void setEstimatedDistance(float estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public void setTravelledDistance(float travelledDistance) {
        this.travelledDistance = travelledDistance;
    }

    public float getEstimatedDuration() {
        return estimatedDuration;
    }

    public void setEstimatedDuration(float estimatedDuration) {
        this.estimatedDuration = estimatedDuration;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public long getCompletedAt() {
        return completedAt;
    }

    public void setCompletedAt(long completedAt) {
        this.completedAt = completedAt;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Buyer getBuyer() {
        return buyer;
    }

    public void setBuyer(Buyer buyer) {
        this.buyer = buyer;
    }

    public ArrayList<TimelineItem> getTimelineItems() {
        return timelineItems;
    }

    public void setTimelineItems(ArrayList<TimelineItem> timelineItems) {
        this.timelineItems = timelineItems;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public ArrayList<CustomerDocumentModel> getCustomerDocuments() {
        return customerDocuments;
    }

    public void setCustomerDocuments(ArrayList<CustomerDocumentModel> customerDocuments) {
        this.customerDocuments = customerDocuments;
    }

    public String getDriverNotes() {
        return driverNotes;
    }

    public void setDriverNotes(String driverNotes) {
        this.driverNotes = driverNotes;
    }

    public ArrayList<NoteModel> getNotes() {
        return notes;
    }

    public void setNotes(ArrayList<NoteModel> notes) {
        this.notes = notes;
    }

    public Verification getVerification() {
        return verification;
    }

    public void setVerification(Verification verification) {
        this.verification = verification;
    }

    public ScheduledInfo getScheduledInfo() {
        return scheduledInfo;
    }

    public void setScheduledInfo(ScheduledInfo scheduledInfo) {
        this.scheduledInfo = scheduledInfo;
    }

    public List<CustomerNoteModel> getCustomerNotes() {
        return customerNotes;
    }

}
