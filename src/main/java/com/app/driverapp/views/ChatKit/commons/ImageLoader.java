package com.app.driverapp.views.ChatKit.commons;

import android.widget.ImageView;

/**
 * Loads a message image into its view. When the adapter gets none, the holders use GlideImage.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
