/*
 * Lists the lines of an order in one RecyclerView layout, either as product items or as reward
 * items. The type set by the latest addDataItem or addDataReward call decides which list
 * getItemCount counts and onBind reads. Only one list is shown at a time, even if both have been
 * supplied. Product rows show the amount, the name, the category with the vendor, and a line
 * total. Reward rows show only a title and the reward icon.
 */
package com.app.driverapp.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.objects.Item;
import com.app.driverapp.objects.RewardItem;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.StringUtil;

import java.util.ArrayList;

public class ItemOrderAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ArrayList<Item> items;
    private ArrayList<RewardItem> rewardItems;
    /**
     * Any value other than TYPE_ITEM_PRODUCT or TYPE_ITEM_REWARD makes getItemCount return 0, so
     * no row is bound.
     */
    private int type;

    public void addDataItem(ArrayList<Item> items, int type) {
        this.items = items;
        this.type = type;
        notifyDataSetChanged();
    }

    public void addDataReward(ArrayList<RewardItem> rewardItems, int type) {
        this.rewardItems = rewardItems;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        if (type == Constant.TYPE_ITEM_PRODUCT) {
            return items != null ? items.size() : 0;
        } else if (type == Constant.TYPE_ITEM_REWARD) {
            return rewardItems != null ? rewardItems.size() : 0;
        }
        return 0;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvItem)
        TextView tvItem;
        @BindView(R.id.imgReward)
        ImageView imgReward;
        @BindView(R.id.tvCategory)
        TextView tvCategory;

        @BindView(R.id.tvPrice)
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
            if (type == Constant.TYPE_ITEM_PRODUCT) {
                Item item = items.get(position);
                String amount;
                String item_name = item.getProductName();
                // A gram-priced line with a quantity of exactly 1 moves the variant name into the
                // amount column: product "Coffee" with variant "500 g" shows amount "500 g" and
                // name "Coffee". With quantity "2" it shows amount "2" and name "Coffee - 500 g".
                // The quantity string is parsed as a number, so "1" and "1.0" both match.
                if (Constant.PriceType.getTypeValue(item.getPriceType()) == Constant.PriceType.GRAM && Double.valueOf(item.getQty()) == 1.0) {
                    item_name = item.getVariantName();
                    amount = item_name;
                    tvItem.setText(item.getProductName());
                } else {
                    amount = String.valueOf(item.getQty());
                    // With no variant name, the name is the product name alone.
                    if (!TextUtils.isEmpty(item.getVariantName())) {
                        item_name = item.getProductName() + " - " + item.getVariantName();
                    } else {
                        item_name = item.getProductName();
                    }
                    tvItem.setText(item_name);
                }
                tvAmount.setText(amount);
                String category_vendor = item.getCateName();
                // The vendor is appended only when it is non-empty, which gives a category such as
                // "Drinks | VendorName".
                if (!TextUtils.isEmpty(item.getVendorName())) {
                    category_vendor += " | " + item.getVendorName();
                }
                tvCategory.setText(category_vendor);
                // The line total is the unit checkout price times the quantity, both parsed from
                // strings as floats. For example, "2.50" and "3" give 7.5 before currency
                // formatting. A string that does not parse makes this line throw
                // NumberFormatException.
                tvPrice.setText(StringUtil.covertCurrency(Float.parseFloat(item.getCheckoutPrice()) * Float.parseFloat(item.getQty())));

                // Visibility is set on every bind in both branches, so a recycled row never keeps
                // the layout of the other kind.
                imgReward.setVisibility(View.GONE);
                tvAmount.setVisibility(View.VISIBLE);
                tvCategory.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);

            } else if (type == Constant.TYPE_ITEM_REWARD) {
                RewardItem rewardItem = rewardItems.get(position);
                String item_name = "Reward" + " | " + rewardItem.getRewardTitle();

                tvItem.setText(item_name);

                // Reward rows hide the amount, category and price views but leave their old text
                // in place; only the visibility changes.
                imgReward.setVisibility(View.VISIBLE);
                tvAmount.setVisibility(View.GONE);
                tvCategory.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
            }
        }
    }
}
