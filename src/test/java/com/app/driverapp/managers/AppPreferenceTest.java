/*
 * Checks that AppPreference keeps session and tracking data across re-initialisation. Each test
 * writes through AppPreference.INSTANCE, calls AppPreference.init(app) again and reads from the
 * new INSTANCE. setUp stores a token and a profile parsed with AppPreference's own mGson, with
 * must_reset_password set to 1.
 */
package com.app.driverapp.managers;

import android.app.Application;

import com.app.driverapp.objects.Profile;
import com.app.driverapp.objects.Tracking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppPreferenceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // init has to run before INSTANCE is used.
        AppPreference.init(app);
        AppPreference.INSTANCE.setAccessToken("token-1");
        AppPreference.INSTANCE.setProfile(AppPreference.INSTANCE.mGson.fromJson(
                "{\"driver_id\":1,\"first_name\":\"John\",\"last_name\":\"Carter\",\"must_reset_password\":1}", Profile.class));
    }

    @Test
    public void sessionAndTrackingLogSurviveRestart() {
        AppPreference.INSTANCE.setOnline(true);
        // setPassword takes no arguments; after the restart the profile is expected to report
        // mustResetPassword 0 instead of the 1 given in setUp.
        AppPreference.INSTANCE.setPassword();
        AppPreference.INSTANCE.logTracking(new Tracking(100, 10.5, 106.25, 3.5f, true));
        AppPreference.INSTANCE.logTracking(new Tracking(110, 10.75, 106.5, 0f, false));

        // Calling init again stands for an app restart, so every value read below must come from
        // storage.
        AppPreference.init(app);
        AppPreference pref = AppPreference.INSTANCE;
        assertEquals("token-1", pref.getAccessToken());
        assertEquals("John", pref.getProfile().getFirstName());
        assertEquals(1, pref.getProfile().getDriverId());
        assertEquals(0, pref.getProfile().getMustResetPassword());
        assertTrue(pref.isOnline());
        // Tracking entries come back in the order they were logged, each with its time, position
        // and speed.
        ArrayList<Tracking> logs = pref.getLogsTracking();
        assertEquals(2, logs.size());
        assertEquals(100, logs.get(0).getTime());
        assertEquals(10.5, logs.get(0).getLat(), 0);
        assertEquals(106.25, logs.get(0).getLng(), 0);
        assertEquals(3.5f, logs.get(0).getSpeed(), 0);
        assertEquals(110, logs.get(1).getTime());

        pref.clearLogTracking();
        // The cleared log also stays empty after another init, so clearing is persisted as well.
        AppPreference.init(app);
        assertEquals(0, AppPreference.INSTANCE.getLogsTracking().size());
    }

    @Test
    public void nullProfileEndsTheSession() {
        // Setting a null profile also empties the access token, and both stay that way after init.
        AppPreference.INSTANCE.setProfile(null);
        assertNull(AppPreference.INSTANCE.getProfile());
        assertEquals("", AppPreference.INSTANCE.getAccessToken());

        AppPreference.init(app);
        assertNull(AppPreference.INSTANCE.getProfile());
        assertEquals("", AppPreference.INSTANCE.getAccessToken());
    }
}
