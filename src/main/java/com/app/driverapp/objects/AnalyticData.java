/*
 * Holds one analytics card: a title, subtitle and raw data list, plus either task counts or time
 * totals. The int constructor sets taskOnTime and taskDelay for getTaskPercent, and the float one
 * sets transit and idle for getDrivenPercent; the pair a constructor skips stays zero.
 */
package com.app.driverapp.objects;

import java.util.ArrayList;

public class AnalyticData {
    private String title;
    private String subTitle;
    private ArrayList data;
    private int taskDelay;
    private int taskOnTime;
    private float idle;
    private float transit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ArrayList getData() {
        return data;
    }

    public void setData(ArrayList data) {
        this.data = data;
    }

    /**
     * Returns the count as a String, e.g. 7 becomes "7".
     */
    public String getTaskOnTime() {
        return String.valueOf(taskOnTime);
    }

    public void setTaskOnTime(int taskOnTime) {
        this.taskOnTime = taskOnTime;
    }

    public String getTaskDelay() {
        return String.valueOf(taskDelay);
    }

    public void setTaskDelay(int taskDelay) {
        this.taskDelay = taskDelay;
    }

    public AnalyticData(String title, String subTitle, int taskOnTime, int taskDelay, ArrayList data) {
        this.title = title;
        this.subTitle = subTitle;
        this.data = data;
        this.taskOnTime = taskOnTime;
        this.taskDelay = taskDelay;
    }

    public float getTransit() {
        return transit;
    }

    public void setTransit(float transit) {
        this.transit = transit;
    }

    public float getIdle() {
        return idle;
    }

    public void setIdle(float idle) {
        this.idle = idle;
    }

    public AnalyticData(String title, String subTitle, float transit, float idle, ArrayList data) {
        this.title = title;
        this.subTitle = subTitle;
        this.data = data;
        this.transit = transit;
        this.idle = idle;
    }

    /**
     * Casting before dividing avoids integer division: 6 on time and 2 delayed gives 6/8*100 =
     * 75.0, where int math would give 0. Both zero gives 0f/0f, which is NaN.
     */
    public float getTaskPercent() {
        return (((float) taskOnTime / (float) (taskOnTime + taskDelay)) * 100);
    }

    /**
     * Example: transit 3.0 and idle 1.0 give 75.0; both zero gives NaN.
     */
    public float getDrivenPercent() {
        return (transit / (transit + idle)) * 100;
    }
}
