package com.app.driverapp.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.driverapp.interfaces.EventBusListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Target of the repeating tracking alarm: asks the home screen for fresh location updates.
 */
public class UpdateTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new EventBusListener.RequestUpdateLocation());
    }
}
