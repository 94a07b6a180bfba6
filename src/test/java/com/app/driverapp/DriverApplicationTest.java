/*
 * Robolectric test that starts the application and checks that AppPreference reads the player id
 * written to the "driver_app_preference" file. It then grants location permissions, confirms that
 * the package's launch intent targets LoginActivity and builds that activity. The checks are that
 * the container holds a LoginFragment and that the email, password, login and forgot-password
 * views exist. It also checks that setup starts no other activity and logs nothing under the
 * "stetho" tag.
 */
package com.app.driverapp;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.app.driverapp.activities.LoginActivity;
import com.app.driverapp.fragments.login.LoginFragment;
import com.app.driverapp.managers.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverApplicationTest {

    @Test
    public void startShowsLoginForm() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DriverApplication);
        // onCreate set up the preferences of this application
        app.getSharedPreferences("driver_app_preference", Context.MODE_PRIVATE).edit().putString("player_id", "p1").commit();
        assertEquals("p1", AppPreference.INSTANCE.getPlayerId());

        // The permissions are granted before the activity is built, so its setup runs with
        // location access already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // Runs the tasks queued on the main thread, so fragment transactions and posted work
        // finish before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        for (int id : new int[]{R.id.edtEmail, R.id.edtPassword, R.id.imgLogin, R.id.tvForgotPassword}) {
            assertNotNull(activity.findViewById(id));
        }
        // A null result means the activity's setup launched no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a release build opens no inspection bridge
        assertTrue(ShadowLog.getLogsForTag("stetho").isEmpty());
    }
}
