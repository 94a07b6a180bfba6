/*
 * Shows a list of notes, one row per note, with the note text, its creation time and a label that
 * names the note type in a bold italic face. The list is replaced as a whole through addItems or
 * clearData, and each call redraws every row. Row clicks report the clicked position to an
 * optional listener.
 */
package com.app.driverapp.adapters;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.app.driverapp.objects.NoteModel;
import com.app.driverapp.utils.DateUtils;
import com.app.driverapp.views.CustomTypefaceSpan;

import java.util.ArrayList;

public class NoteAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ArrayList<NoteModel> items;
    private ClickItemAdapter listener;

    public NoteAdapter(ClickItemAdapter listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void addItems(ArrayList<NoteModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void clearData() {
        this.items = null;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A cleared or never-filled list counts as zero rows, so onBind is never asked to read
        // from a null list.
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            // getAdapterPosition is read when the click happens, so the reported position is the
            // row's current place even after the list has changed.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.item(getAdapterPosition());
                }
            });
        }

        @Override
        public void onBind(int position) {
            NoteModel noteModel = items.get(position);
            tvNote.setText(noteModel.getNotes());
            tvTime.setText(DateUtils.getStringTime(noteModel.getCreatedAt(), DateUtils.FORMAT_NOTE));

            String label = itemView.getContext().getString(NoteModel.NoteType.findType(noteModel.getNotesType()).getLabelId());
            String fullLabel = label + " " + itemView.getContext().getString(R.string.added_a_note);
            Spannable spannable = new SpannableString(fullLabel);
            Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.avenir_demi_bold_italic_font);
            CustomTypefaceSpan font = new CustomTypefaceSpan(typeface);
            // Only the first label.length() characters get the custom typeface. For example, a
            // 6-character type name styles indexes 0 to 5, and the space and the added-a-note
            // phrase keep the view's own font.
            spannable.setSpan(font, 0, label.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvLabel.setText(spannable);
        }
    }
}
