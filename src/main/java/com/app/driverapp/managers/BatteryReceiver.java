package com.app.driverapp.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.app.driverapp.networks.CallServices;

/**
 * Reports the battery level in percent to the server each time it changes.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private int lastLevel = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) return;
        int percent = level * 100 / scale;
        if (percent == lastLevel) return;
        lastLevel = percent;
        CallServices.sendBattery(percent, (result, isSuccess, flag) -> {
        });
    }
}
