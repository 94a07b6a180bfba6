/*
 * ResultTracking holds one tracking summary: total, moving and stopped time, speed, distance, and
 * the last move and last stop values. It has no setters, so values come only from the
 * seven-argument constructor or are all zero. toString prints stop time and move time divided by
 * 60 and distance divided by 1000.
 */
package com.app.driverapp.objects;

public class ResultTracking {

    private long totalTime;
    private long timeMove;
    private long timeStop;
    private float speed;
    private float distance;
    private long lastMove;
    private long lastStop;

    public ResultTracking(long totalTime, long timeMove, long timeStop, float speed, float distance, long lastMove, long lastStop) {
        this.totalTime = totalTime;
        this.timeMove = timeMove;
        this.timeStop = timeStop;
        this.speed = speed;
        this.distance = distance;
        this.lastMove = lastMove;
        this.lastStop = lastStop;
    }

    /**
     * Sets every field to zero explicitly, which is the same as the Java defaults.
     */
    public ResultTracking() {
        this.totalTime = 0;
        this.timeMove = 0;
        this.timeStop = 0;
        this.speed = 0;
        this.distance = 0;
        this.lastMove = 0;
        this.lastStop = 0;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public long getTimeMove() {
        return timeMove;
    }

    public long getTimeStop() {
        return timeStop;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDistance() {
        return distance;
    }

    public long getLastMove() {
        return lastMove;
    }

    public long getLastStop() {
        return lastStop;
    }

    /**
     * The casts to double keep fractions: timeMove 90 prints 1.5 instead of the 1 that long
     * division would give. distance is a float, so 2500 prints 2.5.
     */
    @Override
    public String toString() {
        return "Timestop:" + ((double)timeStop / 60) + "  /" + "Timemove:" + ((double)timeMove / 60) + "  /" + "Distance:" + distance / 1000;
    }
}
