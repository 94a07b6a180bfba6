/*
 * Pairs a failure code with its display text and a checked flag, storing the code as a String for
 * JSON but handing it out as an int.
 */
package com.app.driverapp.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FailureReason {
    @SerializedName("failure_content")
    private String failureContent;
    @Expose
    @SerializedName("failure_reason")
    private String failureReason;
    @Expose
    @SerializedName("failure_notes")
    private String failureNote;

    private boolean isChecked;

    /**
     * The int code is kept as its decimal String, so 3 is stored as "3".
     */
    public FailureReason(int failureReason, String failureContent, boolean isChecked) {
        this.failureReason = String.valueOf(failureReason);
        this.failureContent = failureContent;
        this.isChecked = isChecked;
    }

    /**
     * Parses the stored code back to an int, for example "3" gives 3. An empty string gives -1,
     * and non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    public int getfailureReason() {
        return failureReason.isEmpty() ? -1 : Integer.parseInt(failureReason);
    }

    public void setfailureReason(int failureReason) {
        this.failureReason = String.valueOf(failureReason);
    }

    public String getFailureContent() {
        return failureContent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFailureContent(String failureContent) {
        this.failureContent = failureContent;
    }

    public String getFailureNote() {
        return failureNote;
    }

    public void setFailureNote(String failureNote) {
        this.failureNote = failureNote;
    }
}
