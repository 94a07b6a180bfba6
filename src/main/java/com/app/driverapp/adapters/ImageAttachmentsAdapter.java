/*
 * Shows image attachments as rounded thumbnails and opens PhotoViewActivity for the one that is
 * tapped. Each AttachmentsItem can carry an image, a path, or both. Binding loads the image
 * through GlideImage when it is present and the path otherwise. The tap handler passes along
 * whichever of the two are set, as intent extras.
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
import com.app.driverapp.objects.AttachmentsItem;
import com.app.driverapp.views.ChatKit.utils.RoundedImageView;
import com.app.driverapp.views.GlideImage;

import java.util.ArrayList;

public class ImageAttachmentsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Set once in the constructor; the adapter has no method to replace it.
     */
    private ArrayList<AttachmentsItem> attachmentsItems;

    public ImageAttachmentsAdapter(ArrayList<AttachmentsItem> attachmentsItems) {
        this.attachmentsItems = attachmentsItems;
    }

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
        return attachmentsItems == null ? 0 : attachmentsItems.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imgAttachment)
        RoundedImageView imgAttachment;

        ViewHolder(View itemView) {
            super(itemView);
            // imgAttachment is used right after super(itemView), so it must already be bound by
            // then.
            imgAttachment.setCorners(R.dimen.radius_image_attach, R.dimen.radius_image_attach,
                    R.dimen.radius_image_attach, R.dimen.radius_image_attach);
            // The position is read with getLayoutPosition when the tap happens, so the handler
            // uses the row's current place, not the place it had when the holder was created.
            itemView.setOnClickListener(view -> {
                // open photo image intent
                Intent photoViewIntent = new Intent(itemView.getContext(), PhotoViewActivity.class);
                // Both extras can be sent: an item with a path and an image gets both PHOTO_URL
                // and PHOTO_FILE_PATH, and an item with neither gets an intent with no photo
                // extra.
                if(attachmentsItems.get(getLayoutPosition()).getPath() != null){
                    photoViewIntent.putExtra("PHOTO_URL",
                            attachmentsItems.get(getLayoutPosition()).getPath());
                }
                if(attachmentsItems.get(getLayoutPosition()).getImage() != null){
                    photoViewIntent.putExtra("PHOTO_FILE_PATH",
                            attachmentsItems.get(getLayoutPosition()).getImage().getPath());
                }
                itemView.getContext().startActivity(photoViewIntent);
            });
        }

        @Override
        public void onBind(int position) {
            AttachmentsItem attachmentsItem = attachmentsItems.get(position);
            // When both are set, the thumbnail comes from the image, though a tap still sends both
            // values.
            if(attachmentsItem.getImage() != null){
                GlideImage.loadImage(attachmentsItem.getImage(), imgAttachment);
            }else {
                GlideImage.loadImage(attachmentsItem.getPath(), imgAttachment);
            }
        }
    }
}
