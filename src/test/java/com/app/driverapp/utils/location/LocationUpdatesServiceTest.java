/*
 * Drives LocationUpdatesService under Robolectric. A local-broadcast receiver collects each
 * Location sent with ACTION_BROADCAST, and simulated GPS fixes are fed in through the shadow
 * LocationManager. Every fix must be broadcast while updates are requested, and none after
 * removeLocationUpdates. The order matters: the receiver is registered and the permissions granted
 * before requestLocationUpdates is called.
 */
package com.app.driverapp.utils.location;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdatesServiceTest {

    /** A fix, later than the service's update interval (5 s) after the one before. */
    private static void fix(LocationManager manager, double lat, int n) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(-118.24);
        // With n * 6 s, fix 1 is at 6 s and fix 2 at 12 s, so consecutive fixes are 6 s apart.
        fix.setElapsedRealtimeNanos(n * 6_000_000_000L);
        shadowOf(manager).simulateLocation(fix);
        // Idling the main looper runs the pending location callback and broadcast delivery before
        // the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void broadcastsEachFixUntilUpdatesAreRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric reports permissions as denied until they are granted, so both are granted
        // before updates are requested.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        List<Location> fixes = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fixes.add(intent.getParcelableExtra(LocationUpdatesService.EXTRA_LOCATION));
            }
        }, new IntentFilter(LocationUpdatesService.ACTION_BROADCAST));
        // create() runs the service's onCreate; the service is neither started nor bound.
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        service.requestLocationUpdates();
        fix(manager, 34.05, 1);
        fix(manager, 34.06, 2);
        assertEquals(2, fixes.size());
        // The second broadcast carries the second fix, which shows the fixes arrive in order.
        assertEquals(34.06, fixes.get(1).getLatitude(), 1e-9);

        service.removeLocationUpdates();
        fix(manager, 34.07, 3);
        // After removal the third fix produces no broadcast, so the count stays at 2.
        assertEquals(2, fixes.size());
    }
}
