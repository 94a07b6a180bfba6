/*
 * Lists failure reasons in a RecyclerView; each row shows the reason text, plus a check mark when
 * that reason is marked checked. The data arrives through addData, which redraws all rows. A tap
 * only reports the row's adapter position to the ClickItemAdapter. The adapter never changes
 * isChecked itself, so each row shows whatever its FailureReason holds at the next redraw.
 */
package com.app.driverapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.interfaces.ClickItemAdapter;
import com.app.driverapp.objects.FailureReason;
import com.app.driverapp.views.HighLightTextView;

import java.util.ArrayList;

public class FailureReasonAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ArrayList<FailureReason> failureReasons;
    private ClickItemAdapter clickItemAdapter;

    public FailureReasonAdapter(ClickItemAdapter clickItemAdapter) {
        this.clickItemAdapter = clickItemAdapter;
    }

    public void addData(ArrayList<FailureReason> failureReasons) {
        this.failureReasons = failureReasons;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_failure_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // There are no rows until addData has supplied a list.
        return failureReasons == null ? 0 : failureReasons.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvFailureReason)
        HighLightTextView tvFailureReason;
        @BindView(R.id.imgChecked)
        ImageView imgChecked;

        public ViewHolder(View itemView) {
            super(itemView);

            // The listener is called without a null check, so the constructor argument must not be
            // null.
            itemView.setOnClickListener(view -> clickItemAdapter.item(getAdapterPosition()));
        }

        @Override
        public void onBind(int position) {
            FailureReason failureReason = failureReasons.get(position);
            tvFailureReason.setText(failureReason.getFailureContent());
            // GONE rather than INVISIBLE, so an unchecked row gives the mark no space. The
            // visibility is set in both cases, which also resets a recycled row.
            imgChecked.setVisibility(failureReason.isChecked() ? View.VISIBLE : View.GONE);
        }
    }
}
