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

    /**
     * Battery level in percent from an ACTION_BATTERY_CHANGED intent, -1 when it holds none.
     */
    public static int percent(Intent battery) {
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int percent = percent(intent);
        if (percent < 0 || percent == lastLevel) return;
        lastLevel = percent;
        CallServices.sendBattery(percent, (result, isSuccess, isSessionValid) -> {
        });
    }
}
