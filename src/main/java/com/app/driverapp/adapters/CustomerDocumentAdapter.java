/*
 * Shows customer document images as rounded thumbnails in a RecyclerView. addItems replaces the
 * list and redraws everything; a null or unset list means no rows. Each holder loads its image
 * from the item's path with GlideImage. A tap opens PhotoViewActivity with that path under the
 * "PHOTO_URL" extra.
 */
package com.app.driverapp.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.activities.PhotoViewActivity;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.objects.CustomerDocumentModel;
import com.app.driverapp.views.ChatKit.utils.RoundedImageView;
import com.app.driverapp.views.GlideImage;

import java.util.ArrayList;

public class CustomerDocumentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ArrayList<CustomerDocumentModel> items;

    public void addItems(ArrayList<CustomerDocumentModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false));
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
        @BindView(R.id.imgAttachment)
        RoundedImageView imgAttachment;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Corners are set once when the holder is created, since every row uses the same
            // radius and recycled holders keep it.
            imgAttachment.setCorners(R.dimen.radius_image_attach, R.dimen.radius_image_attach, R.dimen.radius_image_attach, R.dimen.radius_image_attach);
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(itemView.getContext(), PhotoViewActivity.class);
                // getLayoutPosition reads the item currently drawn in this row. When its path is
                // null the activity still opens, but without the extra.
                if (items.get(getLayoutPosition()).getPath() != null) {
                    intent.putExtra("PHOTO_URL", items.get(getLayoutPosition()).getPath());
                }
                itemView.getContext().startActivity(intent);
            });
        }

        @Override
        public void onBind(int position) {
            // Reloaded on every bind so a recycled holder replaces the previous row's image.
            GlideImage.loadImage(items.get(position).getPath(), imgAttachment);
        }
    }
}
