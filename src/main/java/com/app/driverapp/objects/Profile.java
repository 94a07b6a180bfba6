/*
 * Profile holds one driver account record, filled by Gson from the JSON keys named in each
 * @SerializedName and carried between Android components as a Parcelable. writeToParcel writes
 * every field with Parcel.writeValue in a fixed order, and the protected Parcel constructor reads
 * them back with readValue in that same order, so a new field must go in at the same position in
 * both. Several int fields are flags, and isBlocked, isDeleted, needChangePassword and isOnline
 * turn them into booleans by comparing with 1. getDirectionMode maps vehicleType to a travel-mode
 * string.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile implements Parcelable {
    /**
     * Android finds this static field by its exact name, CREATOR, when it rebuilds a Profile from
     * a Parcel; newArray only allocates an array of nulls of the requested size for typed-array
     * unparceling.
     */
    public final static Parcelable.Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
    @SerializedName("driver_id")
    @Expose
    private int driverId;
    @SerializedName("disp_id")
    @Expose
    private int dispId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    /**
     * Flag read through needChangePassword, which is true only when the value is exactly 1; 0, 2
     * or any other value reads as false.
     */
    @SerializedName("must_reset_password")
    @Expose
    private int mustResetPassword;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    /**
     * Read by getDirectionMode: 3 and 4 give "bicycling", 5 gives "walking", and every other value
     * gives "driving", including the default 0.
     */
    @SerializedName("vehicle_type")
    @Expose
    private int vehicleType;
    @SerializedName("vehicle_model")
    @Expose
    private String vehicleModel;
    @SerializedName("license_plate")
    @Expose
    private String licensePlate;
    @SerializedName("vehicle_color")
    @Expose
    private String vehicleColor;
    @SerializedName("language_code")
    @Expose
    private String languageCode;
    @SerializedName("power_saving_mode")
    @Expose
    private int powerSavingMode;
    @SerializedName("maps_type")
    @Expose
    private int mapsType;
    /**
     * Coordinates are plain doubles, so a JSON response without lat or lng leaves 0.0 rather than
     * a missing marker.
     */
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    /**
     * Read by isOnline, which is true only for 1.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("location_updated_at")
    @Expose
    private long locationUpdatedAt;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_os")
    @Expose
    private int deviceOs;
    @SerializedName("device_version")
    @Expose
    private String deviceVersion;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("battery")
    @Expose
    private double battery;
    @SerializedName("created_at")
    @Expose
    private long createdAt;
    @SerializedName("last_active_at")
    @Expose
    private long lastActiveAt;
    /**
     * Stored as an int but exposed through a boolean getter; only the value 1 makes isBlocked()
     * true.
     */
    @SerializedName("is_blocked")
    @Expose
    private int isBlocked;
    /**
     * Same convention as isBlocked: only 1 makes isDeleted() true.
     */
    @SerializedName("is_deleted")
    @Expose
    private int isDeleted;

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Each readValue returns a boxed
     * Integer, Double, Long or String, and the primitive casts unbox it. If the order drifted, a
     * cast would hit the wrong box type and throw ClassCastException, or a String would land in
     * the wrong field. For String fields, a null written by writeValue comes back as null.
     * int.class.getClassLoader() is null, which readValue accepts for these built-in value types.
     */
    protected Profile(Parcel in) {
        this.driverId = ((int) in.readValue(int.class.getClassLoader()));
        this.dispId = ((int) in.readValue(int.class.getClassLoader()));
        this.email = ((String) in.readValue(String.class.getClassLoader()));
        this.firstName = ((String) in.readValue(String.class.getClassLoader()));
        this.lastName = ((String) in.readValue(String.class.getClassLoader()));
        this.fullName = ((String) in.readValue(String.class.getClassLoader()));
        this.avatar = ((String) in.readValue(String.class.getClassLoader()));
        this.mustResetPassword = ((int) in.readValue(int.class.getClassLoader()));
        this.phoneNumber = ((String) in.readValue(String.class.getClassLoader()));
        this.vehicleType = ((int) in.readValue(int.class.getClassLoader()));
        this.vehicleModel = ((String) in.readValue(String.class.getClassLoader()));
        this.licensePlate = ((String) in.readValue(String.class.getClassLoader()));
        this.vehicleColor = ((String) in.readValue(String.class.getClassLoader()));
        this.languageCode = ((String) in.readValue(String.class.getClassLoader()));
        this.powerSavingMode = ((int) in.readValue(int.class.getClassLoader()));
        this.mapsType = ((int) in.readValue(int.class.getClassLoader()));
        this.lat = ((double) in.readValue(double.class.getClassLoader()));
        this.lng = ((double) in.readValue(double.class.getClassLoader()));
        this.status = ((int) in.readValue(int.class.getClassLoader()));
        this.locationUpdatedAt = ((long) in.readValue(long.class.getClassLoader()));
        this.deviceId = ((String) in.readValue(String.class.getClassLoader()));
        this.deviceOs = ((int) in.readValue(int.class.getClassLoader()));
        this.deviceVersion = ((String) in.readValue(String.class.getClassLoader()));
        this.deviceToken = ((String) in.readValue(String.class.getClassLoader()));
        this.version = ((String) in.readValue(String.class.getClassLoader()));
        this.battery = ((double) in.readValue(double.class.getClassLoader()));
        this.createdAt = ((long) in.readValue(long.class.getClassLoader()));
        this.lastActiveAt = ((long) in.readValue(long.class.getClassLoader()));
        this.isBlocked = ((int) in.readValue(int.class.getClassLoader()));
        this.isDeleted = ((int) in.readValue(int.class.getClassLoader()));
    }

    /**
     * Gson creates instances through this no-arg constructor when one exists, so any key missing
     * from the JSON keeps its Java default: 0, 0.0 or null.
     */
    public Profile() {
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getDispId() {
        return dispId;
    }

    public void setDispId(int dispId) {
        this.dispId = dispId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMustResetPassword() {
        return mustResetPassword;
    }

    public void setMustResetPassword(int mustResetPassword) {
        this.mustResetPassword = mustResetPassword;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public int getPowerSavingMode() {
        return powerSavingMode;
    }

    public void setPowerSavingMode(int powerSavingMode) {
        this.powerSavingMode = powerSavingMode;
    }

    public int getMapsType() {
        return mapsType;
    }

    public void setMapsType(int mapsType) {
        this.mapsType = mapsType;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLocationUpdatedAt() {
        return locationUpdatedAt;
    }

    public void setLocationUpdatedAt(long locationUpdatedAt) {
        this.locationUpdatedAt = locationUpdatedAt;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceOs() {
        return deviceOs;
    }

    public void setDeviceOs(int deviceOs) {
        this.deviceOs = deviceOs;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public double getBattery() {
        return battery;
    }

    public void setBattery(double battery) {
        this.battery = battery;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getLastActiveAt() {
        return lastActiveAt;
    }

    public void setLastActiveAt(long lastActiveAt) {
        this.lastActiveAt = lastActiveAt;
    }

    /**
     * The setter takes an int while this getter returns a boolean: setIsBlocked(1) makes it true,
     * and setIsBlocked(2) makes it false.
     */
    public boolean isBlocked() {
        return isBlocked == 1;
    }

    public void setIsBlocked(int isBlocked) {
        this.isBlocked = isBlocked;
    }

    public boolean isDeleted() {
        return isDeleted == 1;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Example: vehicleType 4 falls through case 3 and returns "bicycling"; vehicleType 7 hits
     * default and returns "driving".
     */
    public String getDirectionMode(){
        switch (vehicleType){
            case 3:
            case 4:
                return "bicycling";
            case 5:
                return "walking";
            default:
                return "driving";
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue stores a type tag before the value, so the primitives are boxed to Integer,
     * Double or Long. This lets the reading constructor use readValue plus a cast. Any change to
     * this sequence must be mirrored in Profile(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(driverId);
        dest.writeValue(dispId);
        dest.writeValue(email);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(fullName);
        dest.writeValue(avatar);
        dest.writeValue(mustResetPassword);
        dest.writeValue(phoneNumber);
        dest.writeValue(vehicleType);
        dest.writeValue(vehicleModel);
        dest.writeValue(licensePlate);
        dest.writeValue(vehicleColor);
        dest.writeValue(languageCode);
        dest.writeValue(powerSavingMode);
        dest.writeValue(mapsType);
        dest.writeValue(lat);
        dest.writeValue(lng);
        dest.writeValue(status);
        dest.writeValue(locationUpdatedAt);
        dest.writeValue(deviceId);
        dest.writeValue(deviceOs);
        dest.writeValue(deviceVersion);
        dest.writeValue(deviceToken);
        dest.writeValue(version);
        dest.writeValue(battery);
        dest.writeValue(createdAt);
        dest.writeValue(lastActiveAt);
        dest.writeValue(isBlocked);
        dest.writeValue(isDeleted);
    }

    /**
     * True only when mustResetPassword is exactly 1.
     */
    public boolean needChangePassword(){
        return mustResetPassword==1;
    }

    /**
     * True only when status is exactly 1; any other status counts as offline.
     */
    public boolean isOnline(){
        return status == 1;
    }

}
