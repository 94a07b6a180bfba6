/*
 * TaskDatum holds one date's counts of on-time and delayed tasks, with public fields that Gson
 * fills from the JSON keys in each @SerializedName. getAllTask adds the two counts. As a
 * Parcelable, it writes date, onTimeTasks and delayedTasks with writeValue and reads them back in
 * that order.
 */
package com.app.driverapp.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskDatum implements Parcelable {

    public final static Parcelable.Creator<TaskDatum> CREATOR = new Creator<TaskDatum>() {


        public TaskDatum createFromParcel(Parcel in) {
            return new TaskDatum(in);
        }

        public TaskDatum[] newArray(int size) {
            return (new TaskDatum[size]);
        }

    };
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("on_time_tasks")
    @Expose
    public int onTimeTasks;
    @SerializedName("delayed_tasks")
    @Expose
    public int delayedTasks;

    /**
     * readValue returns a String and then two Integers in writeToParcel's order. The int casts
     * unbox the Integers, so swapping the order would throw ClassCastException when a String meets
     * an int cast.
     */
    protected TaskDatum(Parcel in) {
        this.date = ((String) in.readValue((String.class.getClassLoader())));
        this.onTimeTasks = ((int) in.readValue((int.class.getClassLoader())));
        this.delayedTasks = ((int) in.readValue((int.class.getClassLoader())));
    }

    public TaskDatum() {
    }

    public String getDate() {
        return date;
    }

    /**
     * Sums the two counts on each call, for example 3 on time plus 2 delayed returns 5. Nothing is
     * stored, and there is no overflow check.
     */
    public int getAllTask() {
        return delayedTasks + onTimeTasks;
    }

    public int getOnTimeTasks() {
        return onTimeTasks;
    }

    public int getDelayedTasks() {
        return delayedTasks;
    }

    /**
     * The order must match TaskDatum(Parcel); the ints are boxed to Integer by writeValue.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(date);
        dest.writeValue(onTimeTasks);
        dest.writeValue(delayedTasks);
    }

    public int describeContents() {
        return 0;
    }

}
