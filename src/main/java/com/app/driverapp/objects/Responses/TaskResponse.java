/*
 * Describes a task report: a type, a date range, counts of on-time and delayed tasks, the task
 * entries, and a result code with an error message. Gson fills the public fields from JSON. The
 * object travels as a Parcelable whose constructor reads the eight values in the order
 * writeToParcel writes them. getSumTask and getTaskPercent derive totals from the two counters,
 * and isSuccess treats code 0 as success.
 */
package com.app.driverapp.objects.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.driverapp.objects.TaskDatum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskResponse implements Parcelable {

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("start_date")
    @Expose
    public String startDate;
    @SerializedName("end_date")
    @Expose
    public String endDate;
    @SerializedName("on_time_tasks")
    @Expose
    public int onTimeTasks;
    @SerializedName("delayed_tasks")
    @Expose
    public int delayedTasks;
    @SerializedName("task_data")
    @Expose
    public ArrayList<TaskDatum> taskData = null;
    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("error_message")
    @Expose
    private String errorMessage;

    public TaskResponse() {
    }

    /**
     * The two counters and the code are boxed as Integer when written, so each is read back as an
     * Integer and unboxed by the cast.
     */
    protected TaskResponse(Parcel in) {
        type = (String) in.readValue(String.class.getClassLoader());
        startDate = (String) in.readValue(String.class.getClassLoader());
        endDate = (String) in.readValue(String.class.getClassLoader());
        onTimeTasks = (Integer) in.readValue(int.class.getClassLoader());
        delayedTasks = (Integer) in.readValue(int.class.getClassLoader());
        // A fresh list is created because readList only appends to the list it is given. A null
        // list written by writeList comes back as an empty list.
        taskData = new ArrayList<>();
        in.readList(taskData, TaskDatum.class.getClassLoader());
        code = (Integer) in.readValue(int.class.getClassLoader());
        errorMessage = (String) in.readValue(String.class.getClassLoader());
    }

    public String getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getOnTimeTasks() {
        return onTimeTasks;
    }

    public int getDelayedTasks() {
        return delayedTasks;
    }

    public ArrayList<TaskDatum> getTaskData() {
        return taskData;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(onTimeTasks);
        dest.writeValue(delayedTasks);
        dest.writeList(taskData);
        dest.writeValue(code);
        dest.writeValue(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Gives the share of on-time tasks in percent, computed in float. For example, 3 on time and 1
     * delayed give 3 / 4 * 100 = 75.0. When both counts are 0 the division is 0/0 and the result
     * is NaN.
     */
    public float getTaskPercent() {
        return (((float)onTimeTasks / (float) (onTimeTasks + delayedTasks)) * 100);
    }

    public int getSumTask() {
        return onTimeTasks + delayedTasks;
    }

    public static final Parcelable.Creator<TaskResponse> CREATOR = new Parcelable.Creator<TaskResponse>() {
        @Override
        public TaskResponse createFromParcel(Parcel in) {
            return new TaskResponse(in);
        }

        @Override
        public TaskResponse[] newArray(int size) {
            return new TaskResponse[size];
        }
    };
}
