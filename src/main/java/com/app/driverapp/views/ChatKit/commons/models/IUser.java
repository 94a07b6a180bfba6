package com.app.driverapp.views.ChatKit.commons.models;

public interface IUser {
    String getId();

    /**
     * The author's id, compared with the adapter's senderId to tell own messages apart.
     */
    String getUserID();

    String getName();

    String getAvatar();
}
