/*
 * Lists custom fees in a RecyclerView, one row per fee, with its title and its amount formatted as
 * currency. addItems replaces the whole list and redraws; before that the adapter has no rows.
 * Rows have no click handling.
 */
package com.app.driverapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.objects.CustomFee;
import com.app.driverapp.utils.StringUtil;

import java.util.ArrayList;

public class CustomFeeAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    private ArrayList<CustomFee> items;

    public void addItems(ArrayList<CustomFee> items) {
        // Keeps the caller's list by reference; null is allowed and counts as zero rows.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

        }

        @Override
        public void onBind(int position) {
            CustomFee customFee = items.get(position);
            // The amount goes through StringUtil.covertCurrency before display; the title is shown
            // as given.
            tvAmount.setText(StringUtil.covertCurrency(customFee.getFeeAmount()));
            tvTitle.setText(customFee.getTitle());
        }
    }
}
