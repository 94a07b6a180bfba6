/*
 * One location sample with coordinates, speed and a flag for whether speed was available; Gson
 * writes it with the keys time, lat, lng, speed and has_speed.
 */
package com.app.driverapp.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One logged location fix; time is in seconds.
 */
public class Tracking {
    @SerializedName("time")
    @Expose
    private long time;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("speed")
    @Expose
    private float speed;
    @SerializedName("has_speed")
    @Expose
    private boolean hasSpeed;

    public Tracking(long time, double lat, double lng, float speed, boolean hasSpeed) {
        this.time = time;
        this.lat = lat;
        this.lng = lng;
        this.speed = speed;
        this.hasSpeed = hasSpeed;
    }

    public long getTime() {
        return time;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Speed is the only field with a setter, so it can be replaced after construction while time
     * and position stay as built.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Lists every field, including hasSpeed, which has no getter.
     */
    @Override
    public String toString() {
        return "Tracking{time=" + time + ", lat=" + lat + ", lng=" + lng + ", speed=" + speed
                + ", hasSpeed=" + hasSpeed + "}";
    }
}
