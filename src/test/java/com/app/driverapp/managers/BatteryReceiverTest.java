/*
 * Checks that a battery change broadcast, received while HomeActivity runs, reaches the server as
 * a percentage in the driver's profile.
 */
package com.app.driverapp.managers;

import android.content.Intent;
import android.os.BatteryManager;

import com.app.driverapp.TestSession;
import com.app.driverapp.activities.HomeActivity;
import com.app.driverapp.fragments.task.TaskListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {

    /**
     * Reads profile.battery from the server and turns any failure of the call into an
     * AssertionError.
     */
    private static int serverBattery() {
        try {
            return TaskListTest.api("driver/profile").getAsJsonObject("profile").get("battery").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBatteryChangeReachesTheServerInPercent() throws Exception {
        TaskListTest.start();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Level 21 on a scale of 50 is 21 * 100 / 50 = 42 percent, the value awaited below. A
        // sticky broadcast is also delivered to receivers registered after it was sent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
        TestSession.await(() -> serverBattery() == 42);
        // Drives the activity through pause, stop and destroy so that it does not outlive the
        // test.
        home.pause().stop().destroy();
    }
}
