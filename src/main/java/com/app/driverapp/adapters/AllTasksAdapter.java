/*
 * Shows delivery drops in a RecyclerView, one card per drop, with the buyer name, a two-line
 * delivery address, a status badge and a time. The owner hands over a list through addData, which
 * replaces the whole list and redraws it; until then the count is zero. Each holder's onBind reads
 * the drop at its position. The type given at construction decides whether the time is the
 * completion time (task history) or the scheduled slot with a countdown. Row taps report the
 * adapter position to the ClickItemAdapter.
 */
package com.app.driverapp.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.interfaces.ClickItemAdapter;
import com.app.driverapp.objects.DropsItem;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.DateUtils;
import com.app.driverapp.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class AllTasksAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private String TAG = getClass().getSimpleName();
    /**
     * Holds the caller's list by reference and stays null until addData, which getItemCount
     * reports as zero rows.
     */
    private ArrayList<DropsItem> dropsItems;
    private ClickItemAdapter clickItemAdapter;
    /**
     * onBind compares this with Constant.ADAPTER_TASK_HISTORY to pick completion time or scheduled
     * slot.
     */
    private int type;

    public AllTasksAdapter(int type, ClickItemAdapter clickItemAdapter) {
        this.type = type;
        this.clickItemAdapter = clickItemAdapter;
    }

    public void addData(ArrayList<DropsItem> dropsItems) {
        // Passing null empties the adapter, because getItemCount treats null as zero.
        this.dropsItems = dropsItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new AllTasksAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return dropsItems == null ? 0 : dropsItems.size();
    }

    /**
     * An inner, non-static class, so onBind can read the adapter's dropsItems, type and click
     * callback directly.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvLocation)
        TextView tvLocation;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvHour)
        TextView tvHour;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> {
                // getAdapterPosition can be NO_POSITION (-1) while a row is being removed; the
                // callback receives it unchanged.
                clickItemAdapter.item(getAdapterPosition());
            });
        }

        @Override
        public void onBind(int position) {
            DropsItem data = dropsItems.get(position);
            tvName.setText(data.getBuyer().getFullName());
            String address = "";
            // A non-empty second line is combined with the main address through format_address;
            // otherwise the main address is used alone.
            if (data.getOrder().getDeliveryLine2() != null && !data.getOrder().getDeliveryLine2().isEmpty()) {
                address = itemView.getContext().getString(R.string.format_address,
                        data.getOrder().getDeliveryLine2(),
                        data.getOrder().getDeliveryAddress());
            } else {
                address = data.getOrder().getDeliveryAddress();
            }
            // The second line of the address is city, state and zip, always appended.
            address = address + "\n" + itemView.getContext().getString(R.string.format_address_zipcode,
                    data.getOrder().getDeliveryCity(),
                    data.getOrder().getDeliveryState(),
                    data.getOrder().getDeliveryZip());

            tvLocation.setText(address);
            ViewUtils.changeStatusButton(data.getDeliveryStatus(), tvStatus);
            // task history shows the completion time of finished tasks
            if (type == Constant.ADAPTER_TASK_HISTORY) {
                // Both branches set the text size, because holders are recycled between the two
                // display types.
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvTime.setText(itemView.getContext().getString(R.string.time_tasks_history, DateUtils.getStringTime(data.getCompletedAt(), DateUtils.FORMAT_TASKS)));
            } else {
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // With no scheduled date, the order's creation time is shown. The countdown is
                // cleared and reset to white so a recycled row loses its old value.
                if (data.getScheduledInfo() == null || data.getScheduledInfo().getDate() == null) {
                    tvTime.setText(DateUtils.getStringTime(data.getOrder().getCreatedAt(), DateUtils.FORMAT_CREATE_ORDER));
                    tvHour.setText("");
                    tvHour.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                } else {
                    // Each slot bound is the date plus its offset; a null or non-positive offset
                    // leaves the bound at 0, meaning absent. For example, date 1000 and fromTime
                    // 3600 give 4600.
                    long fromTime = 0;
                    if (data.getScheduledInfo().getFromTime() != null && data.getScheduledInfo().getFromTime() > 0) {
                        fromTime = data.getScheduledInfo().getDate() + data.getScheduledInfo().getFromTime();
                    }
                    long toTime = 0;
                    if (data.getScheduledInfo().getToTime() != null && data.getScheduledInfo().getToTime() > 0) {
                        toTime = data.getScheduledInfo().getDate() + data.getScheduledInfo().getToTime();
                    }

                    String fromTimeString = DateUtils.getStringTime(fromTime, DateUtils.FORMAT_CREATE_ORDER);
                    String toTimeString = DateUtils.getStringTime(toTime, DateUtils.FORMAT_CREATE_ORDER);
                    String time = "";
                    // Both bounds give "from - to", only the end gives "to", and neither leaves
                    // the text empty.
                    if (fromTime > 0) {
                        time = time + fromTimeString;
                    }
                    if (toTime > 0) {
                        time = time.isEmpty() ? time + toTimeString : time + " - " + toTimeString;
                    }
                    tvTime.setText(time);
                    if (toTime > 0) {
                        // times are in seconds; remaining time until the end of the slot
                        long timeLeft = (toTime * 1000) - Calendar.getInstance().getTimeInMillis();
                        // A negative value means the slot has ended. For example, toTime 100
                        // (100000 ms) with now at 160000 gives -60000, shown as a period of 60000
                        // ms in red.
                        boolean isExpireTime = (timeLeft < 0);
                        tvHour.setText(DateUtils.getPeriodTime(Math.abs(timeLeft)));
                        tvHour.setTextColor(ContextCompat.getColor(itemView.getContext(), isExpireTime ? R.color.color_red : R.color.white));
                    } else {
                        tvHour.setText("");
                        tvHour.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                    }
                }
            }
        }
    }
}
