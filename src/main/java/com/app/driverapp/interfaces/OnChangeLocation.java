/*
 * Receives location updates, or a signal that no location could be found.
 */
package com.app.driverapp.interfaces;

import android.location.Location;

public interface OnChangeLocation {
    void onLocationChanged(Location location);

    void onFailedGetLocation();
}
