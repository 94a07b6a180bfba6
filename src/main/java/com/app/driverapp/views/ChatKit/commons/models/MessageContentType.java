package com.app.driverapp.views.ChatKit.commons.models;

import java.io.File;

public interface MessageContentType extends IMessage {

    /**
     * A message shown with the image layouts when it has a URL or a local file.
     */
    interface Image extends IMessage {
        String getImageUrl();

        File getImageFile();
    }
}
