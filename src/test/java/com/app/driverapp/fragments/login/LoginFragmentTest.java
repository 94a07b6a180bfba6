/*
 * Robolectric tests of the login form, together with helpers that the other login tests import.
 * open starts LoginActivity with location already granted and the main looper drained. top reads
 * the fragment in the container, type, click and login drive the form, and alert returns the text
 * of a showing AlertDialog or null. The first test covers a wrong password, then a good login that
 * stores the token and profile and starts HomeActivity, and what OkHttp logs along the way. The
 * second test checks that an invalid email or a blank password is refused while the server is
 * stopped.
 */
package com.app.driverapp.fragments.login;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.driverapp.R;
import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.HomeActivity;
import com.app.driverapp.activities.LoginActivity;
import com.app.driverapp.managers.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private LoginActivity activity;

    /**
     * LoginActivity as the launcher opens it (after the host's part), location already granted.
     */
    static LoginActivity open() throws Exception {
        TestSession.host();
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the activity is built, so it starts as it
        // would for a driver who has already allowed location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Draining the main looper runs whatever setup posted, so tests can read the screen
        // straight away.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Fragment top(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets posted work such as dialogs and fragment changes happen
        // before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a visible AlertDialog counts. A ProgressDialog or a dismissed alert gives null,
        // which is what the await calls poll on.
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    static void login(LoginActivity activity, String email, String password) {
        View form = top(activity).requireView();
        type(form, R.id.edtEmail, email);
        type(form, R.id.edtPassword, password);
        click(form, R.id.imgLogin);
    }

    @Before
    public void setUp() throws Exception {
        activity = open();
    }

    @Test
    public void loginStoresSessionAndOpensHome() throws Exception {
        StandInServer.restart();
        // A handler on OkHttp's java.util.logging logger captures what the client logs during both
        // logins, and that output is checked at the end.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler okhttpLog = new StreamHandler(log, new SimpleFormatter());
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(okhttpLog);
        login(activity, TestSession.EMAIL, "Wrong1");
        TestSession.await(() -> alert() != null);
        assertEquals("The email or password is incorrect.", alert());
        // After a failed login the stored token is the empty string, not null.
        assertEquals("", AppPreference.INSTANCE.getAccessToken());
        // The alert is dismissed so that alert() stops returning this message while the next login
        // runs.
        ShadowDialog.getLatestDialog().dismiss();

        login(activity, TestSession.EMAIL, TestSession.PASSWORD);
        // The activity finishes once login succeeds, so isFinishing marks the end of the request.
        TestSession.await(activity::isFinishing);
        assertFalse(AppPreference.INSTANCE.getAccessToken().isEmpty());
        assertEquals(1, AppPreference.INSTANCE.getProfile().getDriverId());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // a release build logs the calls but not their bodies: no password, no token
        okhttpLog.flush();
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(okhttpLog);
        assertTrue(log.toString().contains("driver/login"));
        assertFalse(log.toString().contains(TestSession.PASSWORD));
        assertFalse(log.toString().contains(AppPreference.INSTANCE.getAccessToken()));
    }

    @Test
    public void badInputNeverReachesServer() {
        // With the server stopped, a request that did get sent could not succeed, and the checks
        // below also show that no progress dialog and no navigation happened.
        StandInServer.stop();
        login(activity, "", TestSession.PASSWORD);
        assertEquals(activity.getString(R.string.invalid_email), alert());
        // "driver@example" has no dot in its domain, and it is rejected the same way as the empty
        // email.
        login(activity, "driver@example", TestSession.PASSWORD);
        assertEquals(activity.getString(R.string.invalid_email), alert());
        // A single space counts as no password.
        login(activity, TestSession.EMAIL, " ");
        assertEquals(activity.getString(R.string.require_password), alert());
        // No ProgressDialog was ever shown, so no request was started for any of the three inputs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog);
        }
        assertTrue(top(activity) instanceof LoginFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
