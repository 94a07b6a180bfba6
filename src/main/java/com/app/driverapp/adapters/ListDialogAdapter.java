/*
 * Shows a list of choices in a dialog. After each tap exactly one item is marked selected, and the
 * selected row is drawn in a demi-bold font while the rest use the regular font. A tap first
 * reports the position to the DialogList.selectItem callback, then updates the select flags on the
 * shared ListDialogObject items and redraws the list.
 */
package com.app.driverapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.interfaces.DialogList;
import com.app.driverapp.objects.ListDialogObject;
import com.app.driverapp.utils.ViewUtils;
import com.app.driverapp.views.HighLightTextView;

import java.util.ArrayList;

public class ListDialogAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<ListDialogObject> objects;
    private DialogList.selectItem selectItem;

    public ListDialogAdapter(ArrayList<ListDialogObject> objects,
                             DialogList.selectItem selectItem) {
        this.objects = objects;
        this.selectItem = selectItem;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tvItem)
        HighLightTextView tvItem;

        public ViewHolder(View view) {
            super(view);

            view.setOnClickListener(view1 -> {
                // The callback runs before the flags change, so while it runs the items still hold
                // the previous selection.
                selectItem.select(getAdapterPosition());
                // Clearing every flag first keeps the selection single; the full
                // notifyDataSetChanged then redraws both the old selected row and the new one.
                clearSelect();
                objects.get(getAdapterPosition()).setSelect(true);
                notifyDataSetChanged();
            });

        }

        @Override
        public void onBind(int position) {
            tvItem.setText(objects.get(position).getName());
            // The font is chosen on every bind, so a recycled row always reflects the current
            // flag.
            ViewUtils.setFont(tvItem, objects.get(position).isSelect() ? R.font.avenir_demi_bold_font : R.font.avenir_regular_font);
        }
    }

    /**
     * Changes the caller's objects directly, since the adapter keeps the very list it was given.
     */
    private void clearSelect() {
        for (ListDialogObject object : this.objects) {
            object.setSelect(false);
        }
    }
}
