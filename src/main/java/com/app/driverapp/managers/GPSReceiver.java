package com.app.driverapp.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.app.driverapp.interfaces.EventBusListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the home screen to offer the GPS setting when the GPS provider is turned off.
 */
public class GPSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            EventBus.getDefault().post(new EventBusListener.TurnOnGpsSetting());
    }
}
