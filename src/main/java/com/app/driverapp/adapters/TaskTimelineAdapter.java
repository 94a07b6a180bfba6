/*
 * Shows a task's event history as a vertical timeline, where each row gives the event name and
 * time. Some event types add one extra view: a horizontal strip of attachment images, a scanned ID
 * image, a signature image or a failure reason text. The list of known failure reasons is given
 * once at construction and turns the reason code stored in an event's meta JSON into readable
 * text. addData replaces the whole event list and redraws it.
 */
package com.app.driverapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.FailureReason;
import com.app.driverapp.objects.TimelineItem;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.DateUtils;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.views.ChatKit.utils.RoundedImageView;
import com.app.driverapp.views.GlideImage;

import java.util.ArrayList;

import org.jcodec.common.StringUtils;

public class TaskTimelineAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<TimelineItem> timelineItems;
    private ArrayList<FailureReason> failureReasons;

    public TaskTimelineAdapter(ArrayList<FailureReason> failureReasons) {
        this.failureReasons = failureReasons;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void addData(ArrayList<TimelineItem> timelineItems) {
        this.timelineItems = timelineItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return timelineItems == null ? 0 : timelineItems.size();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.viewLine)
        View viewLine;

        @BindView(R.id.tvTask)
        TextView tvTask;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.imgSign)
        ImageView imgSign;

        @BindView(R.id.rvImages)
        RecyclerView rvImages;

        @BindView(R.id.tvFailureReason)
        TextView tvFailureReason;

        @BindView(R.id.imgScanID)
        RoundedImageView imgScanID;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
            TimelineItem timelineItem = timelineItems.get(position);

            // The connecting line is hidden only under the last row. With three events, rows 0 and
            // 1 show it and row 2 does not, so the timeline ends at the final event.
            if (position == timelineItems.size() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            tvTask.setText(StringUtil.getEventName(itemView.getContext(), timelineItem.getEventType()));
            tvTime.setText(DateUtils.getStringTime(timelineItem.getAddedAt(), DateUtils.FORMAT_TIMELINE));

            // Each event type reveals one extra view. Types not listed here show only the event
            // name and time; a recycled holder first hides the extra view of its previous event.
            rvImages.setVisibility(View.GONE);
            imgScanID.setVisibility(View.GONE);
            imgSign.setVisibility(View.GONE);
            tvFailureReason.setVisibility(View.GONE);
            // The raw event type is mapped to a TypeOrderTimeLine constant before the switch, and
            // several types share a branch.
            switch (Constant.TypeOrderTimeLine.getTypeValue(timelineItem.getEventType())) {
                case TYPE_DRIVER_ATTACHMENT:
                case TYPE_DISPATCH_DECLINE_VERIFICATION:
                case TYPE_CUSTOMER_DOCUMENTS:
                    rvImages.setVisibility(View.VISIBLE);
                    // Each bind gives the nested list a new horizontal layout manager and a new
                    // ImageAttachmentsAdapter over this event's attachments, so a recycled row
                    // never shows another event's images.
                    rvImages.setHasFixedSize(true);
                    rvImages.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    rvImages.setAdapter(new ImageAttachmentsAdapter(timelineItem.getAttachments()));
                    break;
                case TYPE_DRIVER_VERIFICATION:
                    imgScanID.setVisibility(View.VISIBLE);
                    // Only the first attachment's path is loaded, both for the ID scan here and
                    // for the signature below.
                    GlideImage.loadImage(timelineItem.getAttachments().get(0).getPath(), imgScanID);
                    break;
                case TYPE_DRIVER_SIGN:
                    imgSign.setVisibility(View.VISIBLE);
                    GlideImage.loadImage(timelineItem.getAttachments().get(0).getPath(), imgSign);
                    break;
                case TYPE_DRIVER_FAILED:
                case TYPE_DISPATCH_FAILED:
                case TYPE_DISPATCH_CANCELED:
                    tvFailureReason.setVisibility(View.VISIBLE);
                    tvFailureReason.setText(getFailureReason(timelineItem.getMeta()));
                    break;
            }
        }

        /**
         * Turns the meta JSON of a failed or canceled event into display text. Empty meta, or a
         * parsed reason code of -1, gives an empty string, which leaves the reason view visible
         * but blank.
         */
        private String getFailureReason(String strFailure) {

            if (StringUtils.isEmpty(strFailure)) {
                return "";
            }

            FailureReason failureReason = AppPreference.INSTANCE.mGson.fromJson(strFailure, FailureReason.class);

            if (failureReason.getfailureReason() == -1) {
                return "";
            }

            StringBuilder info = new StringBuilder();
            info.append(itemView.getContext().getString(R.string.reason));
            // The loop stops at the first known reason whose code matches. If none matches, the
            // text holds only the reason label.
            for (FailureReason item : failureReasons) {
                if (failureReason.getfailureReason() == (item.getfailureReason())) {
                    info.append(" ");
                    info.append(item.getFailureContent());
                    break;
                }
            }

            // The note goes on its own line. For example, code 3 with the note "gate closed" and a
            // known reason 3 gives the reason label, a space and that reason's content, then on
            // the next line the note label, a space and "gate closed".
            if (!StringUtils.isEmpty(failureReason.getFailureNote())) {
                info.append("\n");
                info.append(itemView.getContext().getString(R.string.note));
                info.append(" ");
                info.append(failureReason.getFailureNote());
            }
            return info.toString();
        }
    }
}
