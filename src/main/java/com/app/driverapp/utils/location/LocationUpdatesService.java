/*
 * Clients bind through LocalBinder, call requestLocationUpdates to listen on the GPS and network
 * providers, and receive every fix as a local ACTION_BROADCAST carrying the Location under
 * EXTRA_LOCATION. The requesting flag in AppPreference mirrors that state: true after a successful
 * request, false when permission is missing or updates are removed. The newest cached fix is sent
 * at once, so listeners need not wait for the first update. onDestroy unregisters the listener as
 * well.
 */
package com.app.driverapp.utils.location;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.driverapp.managers.AppPreference;

/**
 * Bound service that listens to the GPS and network providers and broadcasts each fix locally.
 * requestLocationUpdates also starts it, so it keeps running until removeLocationUpdates or
 * stopService.
 */
public class LocationUpdatesService extends Service {
    /**
     * Action that local receivers register for; sender and receivers only need to use the same
     * string.
     */
    public static final String ACTION_BROADCAST = "com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast";
    public static final String EXTRA_LOCATION = "com.google.android.gms.location.sample.locationupdatesforegroundservice.location";
    private static final String TAG = LocationUpdatesService.class.getSimpleName();
    /**
     * Minimum time between updates per provider; the distance threshold passed with it is 0, so
     * distance moved does not filter updates.
     */
    private static final long UPDATE_INTERVAL_MS = 5000;

    private final IBinder binder = new LocalBinder();
    private LocationManager locationManager;

    /**
     * One listener serves both providers, so a single removeUpdates call stops both.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onNewLocation(location);
        }

        // Status and provider on/off changes are ignored.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here because requestLocationUpdates, removeLocationUpdates and onDestroy all use it.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the process, the service is not recreated on its
        // own, and updates resume only when a client requests them again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    public void requestLocationUpdates() {
        // Either fine or coarse permission is enough; with neither, the flag is cleared and no
        // listener is registered.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "requestLocationUpdates: no location permission");
            AppPreference.INSTANCE.setRequestingLocationUpdates(false);
            return;
        }
        AppPreference.INSTANCE.setRequestingLocationUpdates(true);
        startService(new Intent(getApplicationContext(), LocationUpdatesService.class));
        Location last = null;
        // GPS is handled first; a provider the device does not have is skipped rather than
        // registered.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                // Callbacks run on the main looper, so each broadcast is sent from the main
                // thread.
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0, locationListener, Looper.getMainLooper());
                Location known = locationManager.getLastKnownLocation(provider);
                // Keeps the cached fix with the larger time, e.g. GPS at 1000 ms and network at
                // 1200 ms gives the network fix.
                if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
            }
        }
        // Sent once right away; when neither provider has a cached fix, the first broadcast waits
        // for a live update.
        if (last != null) onNewLocation(last);
    }

    public void removeLocationUpdates() {
        locationManager.removeUpdates(locationListener);
        AppPreference.INSTANCE.setRequestingLocationUpdates(false);
        // stopSelf ends the started state; the service is destroyed once no client is still bound.
        stopSelf();
    }

    private void onNewLocation(Location location) {
        Intent intent = new Intent(ACTION_BROADCAST);
        // Location is Parcelable, so it travels as an extra under EXTRA_LOCATION.
        intent.putExtra(EXTRA_LOCATION, location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
