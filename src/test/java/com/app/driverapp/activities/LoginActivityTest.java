/*
 * Checks where LoginActivity goes when TestSession.login has already stored a session. One
 * account's session opens HomeActivity and leaves the container without a fragment. The other
 * account's session stays on the login screen with LoginFragment and starts no app activity. The
 * server restarts once per class, so both tests share its state.
 */
package com.app.driverapp.activities;

import android.content.Intent;

import com.app.driverapp.R;
import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.fragments.login.LoginFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.restart();
    }

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** First started activity with a component: the permission request is the system's. */
    private static Intent started(LoginActivity activity) {
        // Intents without a component, such as the permission request, are skipped; null means
        // that no app activity was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(activity).getNextStartedActivity();
        return next;
    }

    @Test
    public void storedSessionOpensHome() throws Exception {
        TestSession.login(TestSession.EMAIL, TestSession.PASSWORD);
        LoginActivity activity = start();
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void storedSessionThatMustResetShowsLogin() throws Exception {
        TestSession.login("newdriver@example.com", "Welcome1");
        LoginActivity activity = start();
        assertNull(started(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }
}
