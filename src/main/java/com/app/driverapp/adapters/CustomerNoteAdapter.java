/*
 * Shows customer notes in a RecyclerView, one row per note with its text, a formatted time and a
 * label that starts with the name of the person who added it. The owner supplies a list with
 * addItems or drops it with clearData, and both redraw every row. Binding is left to the
 * ViewHolder, which reads the shared items field by position. A tap on a row is passed to the
 * ClickItemAdapter as the row's adapter position.
 */
package com.app.driverapp.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.interfaces.ClickItemAdapter;
import com.app.driverapp.objects.CustomerNoteModel;
import com.app.driverapp.utils.DateUtils;
import com.app.driverapp.views.CustomTypefaceSpan;

import java.util.List;

public class CustomerNoteAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ClickItemAdapter listener;
    /**
     * Null until addItems is called and again after clearData; getItemCount counts null as zero
     * rows, so no row is bound while it is null.
     */
    private List<CustomerNoteModel> items;

    public CustomerNoteAdapter(ClickItemAdapter listener) {
        this.listener = listener;
    }

    public void addItems(List<CustomerNoteModel> notes) {
        // Stores the caller's list itself, so later changes to that list appear only after another
        // notify call.
        items = notes;
        notifyDataSetChanged();
    }

    public void clearData() {
        items = null;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerNoteAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_label)
        TextView tvLabel;

        ViewHolder(View view) {
            super(view);
            view.setOnClickListener(v -> {
                // The listener is optional; with a null listener a tap does nothing.
                if (listener != null) listener.item(getAdapterPosition());

            });
        }

        @Override
        public void onBind(int position) {
            CustomerNoteModel model = items.get(position);
            tvNote.setText(model.getNote());
            tvTime.setText(DateUtils.getStringTime(model.getDatetime(), DateUtils.FORMAT_NOTE));
            String fullLabel = model.getAddedBy()
                    + " "
                    + itemView.getContext().getString(R.string.added_a_note);
            Spannable spannable = new SpannableString(fullLabel);
            // The custom font covers only the addedBy prefix: for a 5-character name the span runs
            // from 0 to 5, so the space and the added_a_note text stay in the view's normal font.
            // EXCLUSIVE_INCLUSIVE means text inserted right at the end of the name also takes that
            // font.
            spannable.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(itemView.getContext(), R.font.avenir_demi_bold_italic_font)),
                    0, model.getAddedBy().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvLabel.setText(spannable);
        }
    }

}
