/*
 * Callers set four layout resources through the chained setters, then ask getViewType for each
 * message and pass that type to create, which inflates the matching layout into a
 * MessageViewHolder. The view type's sign marks direction and its size marks content: 1 for text,
 * 2 for image. bind fills whichever of the text, time, name and image views the inflated layout
 * contains and skips the ones it lacks.
 */
package com.app.driverapp.views.ChatKit.messages;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.R;
import com.app.driverapp.utils.DateUtils;
import com.app.driverapp.views.ChatKit.commons.ImageLoader;
import com.app.driverapp.views.ChatKit.commons.models.IMessage;
import com.app.driverapp.views.ChatKit.commons.models.MessageContentType;
import com.app.driverapp.views.GlideImage;

import java.io.File;

/**
 * Chooses the layout of each message: incoming or outcoming, text or image.
 */
public class MessageHolders {

    /**
     * Positive values are incoming; getViewType negates them for outcoming messages.
     */
    private static final int VIEW_TYPE_TEXT = 1;
    private static final int VIEW_TYPE_IMAGE = 2;

    /**
     * Each id is 0 until its setter runs, and a layout still 0 cannot be inflated, so every layout
     * that may be needed must be set first.
     */
    private int incomingTextLayout, outcomingTextLayout, incomingImageLayout, outcomingImageLayout;

    public MessageHolders setIncomingTextLayout(@LayoutRes int layout) {
        incomingTextLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextLayout(@LayoutRes int layout) {
        outcomingTextLayout = layout;
        return this;
    }

    public MessageHolders setIncomingImageLayout(@LayoutRes int layout) {
        incomingImageLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingImageLayout(@LayoutRes int layout) {
        outcomingImageLayout = layout;
        return this;
    }

    /**
     * Outcoming types are negative: the message's author is senderId.
     */
    int getViewType(IMessage message, String senderId) {
        // e.g. an image message whose author id equals senderId "u1" gives -2, and the same
        // message with senderId "u2" gives 2.
        int type = isImage(message) ? VIEW_TYPE_IMAGE : VIEW_TYPE_TEXT;
        // A null senderId makes every message incoming; equals is called on senderId, so a null
        // author id just gives false.
        boolean outcoming = senderId != null && senderId.equals(message.getUser().getUserID());
        return outcoming ? -type : type;
    }

    MessageViewHolder create(ViewGroup parent, int viewType) {
        int layout;
        // Reverses getViewType: -2 outcoming image, 2 incoming image, -1 outcoming text; 1 and any
        // other value take the incoming text layout.
        switch (viewType) {
            case -VIEW_TYPE_IMAGE:
                layout = outcomingImageLayout;
                break;
            case VIEW_TYPE_IMAGE:
                layout = incomingImageLayout;
                break;
            case -VIEW_TYPE_TEXT:
                layout = outcomingTextLayout;
                break;
            default:
                layout = incomingTextLayout;
        }
        // attachToRoot false lets RecyclerView add the view itself while the parent's layout
        // params still apply.
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    private static boolean isImage(IMessage message) {
        // Only messages that implement the Image interface can use the image layouts.
        if (!(message instanceof MessageContentType.Image)) return false;
        MessageContentType.Image image = (MessageContentType.Image) message;
        // An Image message with neither URL nor file goes to the text layouts.
        return image.getImageUrl() != null || image.getImageFile() != null;
    }

    /**
     * Looks up the four views once per inflated layout so bind does no findViewById calls.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        private final TextView text, time, userName;
        private final ImageView image;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Any of these may be null when a layout lacks the view; bind checks each one before
            // use.
            text = itemView.findViewById(R.id.messageText);
            time = itemView.findViewById(R.id.messageTime);
            userName = itemView.findViewById(R.id.messageUserName);
            image = itemView.findViewById(R.id.messageImage);
        }

        void bind(IMessage message, boolean showName, ImageLoader imageLoader) {
            if (text != null)
                text.setText(message.getText());
            // A message without a creation date shows an empty time.
            if (time != null)
                time.setText(message.getCreatedAt() == null ? ""
                        : DateUtils.FORMAT_CREATE_ORDER.format(message.getCreatedAt()));
            if (userName != null) {
                String name = message.getUser().getName();
                // The name shows only when the caller asks and the name is not empty; the text is
                // set either way.
                userName.setVisibility(showName && !TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
                userName.setText(name);
            }
            if (image != null && message instanceof MessageContentType.Image) {
                // A local file (a photo still uploading) is shown before the URL.
                File file = ((MessageContentType.Image) message).getImageFile();
                String url = ((MessageContentType.Image) message).getImageUrl();
                if (imageLoader != null)
                    imageLoader.loadImage(image, file != null ? Uri.fromFile(file).toString() : url, message);
                else if (file != null)
                    GlideImage.loadImage(file, image);
                else
                    GlideImage.loadImage(url, image);
            }
        }
    }
}
