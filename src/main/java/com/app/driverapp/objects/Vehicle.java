/*
 * A vehicle choice with its numeric type and display name, read by Gson; a missing type gives 0
 * and a missing name gives null.
 */
package com.app.driverapp.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of assets/vehicle.json; type is the profile's vehicle_type.
 */
public class Vehicle {
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("name")
    @Expose
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
