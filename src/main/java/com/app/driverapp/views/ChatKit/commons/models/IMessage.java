/*
 * What chat views read from a message: id, text, author and time.
 */
package com.app.driverapp.views.ChatKit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
