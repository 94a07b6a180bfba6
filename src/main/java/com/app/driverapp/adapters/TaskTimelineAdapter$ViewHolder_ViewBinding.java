/*
 * Links the seven views of a timeline row to the fields of TaskTimelineAdapter.ViewHolder, and
 * nulls them on unbind. viewLine is fetched as a plain View, while each of the others is checked
 * against its declared type, such as RoundedImageView for the scanned ID image.
 */
package com.app.driverapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.ChatKit.utils.RoundedImageView;

public class TaskTimelineAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TaskTimelineAdapter.ViewHolder target;

    @UiThread
    public TaskTimelineAdapter$ViewHolder_ViewBinding(TaskTimelineAdapter.ViewHolder target, View source) {
        this.target = target;

        // Any id missing from the row layout makes construction fail with an exception naming that
        // field, so the layout and this list of fields must change together.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.imgSign = Utils.findRequiredViewAsType(source, R.id.imgSign, "field 'imgSign'", ImageView.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
        target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tvFailureReason, "field 'tvFailureReason'", TextView.class);
        target.imgScanID = Utils.findRequiredViewAsType(source, R.id.imgScanID, "field 'imgScanID'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskTimelineAdapter.ViewHolder target = this.target;
        // Setting target to null first means a repeated unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the holder from keeping references to the row's views after
        // unbinding.
        target.viewLine = null;
        target.tvTask = null;
        target.tvTime = null;
        target.imgSign = null;
        target.rvImages = null;
        target.tvFailureReason = null;
        target.imgScanID = null;
    }
}
