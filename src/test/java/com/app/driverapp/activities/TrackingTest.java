/*
 * Drives the location pipeline end to end. Fixes are fed through the shadow LocationManager into
 * the location service that TestSession.host binds. The test then watches their effects: the
 * driver's position and drop 102's travelled distance on the server, the stored tracking log, the
 * task detail's distance label and the repeating duty alarm. Waits use real sleeps, since the log
 * and its flush count in wall-clock time.
 */
package com.app.driverapp.activities;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.fragments.task.TaskListTest;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Tracking;
import com.app.driverapp.utils.MapUtils;
import com.app.driverapp.utils.location.LocationUpdatesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * The application's location service, through which the simulated fixes reach the app.
     */
    private final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

    /**
     * Number of fixes sent so far; it sets each new fix's elapsed time.
     */
    private int fixes;

    /** A fix, later than the service's update interval (5 s) after the one before. */
    private void fix(double lat, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(-118.2);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        // Fix n gets n × 6 s: the first fix gets 6 s and the second 12 s, so consecutive fixes are
        // always 6 s apart, which is over the 5 s interval.
        location.setElapsedRealtimeNanos(++fixes * 6_000_000_000L);
        shadowOf(manager).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    private static double driverLat() throws Exception {
        return TaskListTest.api("driver/profile").getAsJsonObject("profile").get("lat").getAsDouble();
    }

    private static double travelled() throws Exception {
        return TaskListTest.api("drop/indexV1/102").getAsJsonObject("drop").get("travelled_distance").getAsDouble();
    }

    /** Idles the main looper for about the given time (the tracking log counts in seconds). */
    private static void pass(long ms) throws InterruptedException {
        // Idles the looper every 20 ms until the wall-clock time has passed; for example,
        // pass(1100) idles about 55 times.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20))
            ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlineFixesAreEmittedLoggedAndFlushedWithTheirTotals() throws Exception {
        TaskListTest.start();
        AppPreference.INSTANCE.setOnline(true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        fix(34.10, 0);
        // the first fix asks v2/tracking/start for the tracking ids (drop 102 is under way)
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        TestSession.await(() -> !progress.isShowing());
        pass(500);

        fix(34.11, 10);
        // the socket's updateTrackingLocation moves the driver well before the first flush (10 s)
        for (int i = 0; i < 40 && driverLat() != 34.11; i++) pass(50);
        assertEquals(34.11, driverLat(), 1e-9);
        pass(1100);
        fix(34.12, 10);
        pass(1100);
        fix(34.13, 10);
        // The assertions expect the log to begin with the second fix at 34.11 and end with the
        // fourth at 34.13.
        ArrayList<Tracking> logs = AppPreference.INSTANCE.getLogsTracking();
        assertEquals(34.11, logs.get(0).getLat(), 1e-9);
        assertEquals(34.13, logs.get(logs.size() - 1).getLat(), 1e-9);

        // tracking/{id}/update carries MapUtils' totals and the last position
        for (int i = 0; i < 30 && travelled() == 0; i++) pass(500);
        // The total is recomputed with MapUtils from the same stored log, so the server's value
        // must match it to within 0.001.
        double distance = MapUtils.calculateResultTracking(logs, 1, 300).getDistance();
        assertTrue(distance > 0);
        assertEquals(distance, travelled(), 1e-3);
        assertEquals(34.13, driverLat(), 1e-9);

        // the task detail asks HomeActivity for updates and gets the last fix for its distance label
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)
                .putExtra("key_screen", 4).putExtra("drop_id", 102)).setup().get();
        TestSession.await(() -> ((TextView) task.findViewById(R.id.tvName)).length() > 0);
        assertNotEquals("0.0 mi", ((TextView) task.findViewById(R.id.tvDistance)).getText().toString());

        // on duty, one alarm every 2 minutes; firing it asks the bound service for updates again
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // 120000 ms is the 2-minute repeat.
        assertEquals(120000L, alarms.peekNextScheduledAlarm().getIntervalMs());
        // Cleared so that the next started service can only come from the alarm's PendingIntent.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        alarms.peekNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(LocationUpdatesService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // going off duty removes it
        home.get().findViewById(R.id.swButton).performClick();
        TestSession.await(() -> !AppPreference.INSTANCE.isOnline());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
