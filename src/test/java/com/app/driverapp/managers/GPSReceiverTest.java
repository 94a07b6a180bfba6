/*
 * Checks that switching the GPS provider off while HomeActivity runs brings up an alert whose
 * message contains "GPS is off".
 */
package com.app.driverapp.managers;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.driverapp.activities.HomeActivity;
import com.app.driverapp.fragments.task.TaskListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GPSReceiverTest {

    /**
     * Returns the message of the latest dialog only when it is an androidx AlertDialog that is
     * showing; otherwise it returns an empty string.
     */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog instanceof AlertDialog && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void turningTheGpsProviderOffShowsTheTurnOnGpsAlert() throws Exception {
        TaskListTest.start();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // No such alert may be showing before the provider changes.
        assertFalse(alert().contains("GPS is off"));
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Runs whatever the provider change posted to the main thread before the alert is read.
        ShadowLooper.idleMainLooper();
        assertTrue(alert().contains("GPS is off"));
        home.pause().stop().destroy();
    }
}
