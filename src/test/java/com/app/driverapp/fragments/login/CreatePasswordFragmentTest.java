/*
 * Robolectric test of the forced password change. A driver whose profile requires a new password
 * logs in, lands on CreatePasswordFragment and sets a new one. It checks that the submit image
 * turns into the check icon only once both fields match, that the stored profile flag clears, and
 * that a fresh login with the new password returns a profile without the flag.
 */
package com.app.driverapp.fragments.login;

import android.view.View;
import android.widget.ImageView;

import com.app.driverapp.R;
import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.LoginActivity;
import com.app.driverapp.managers.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.app.driverapp.fragments.login.LoginFragmentTest.click;
import static com.app.driverapp.fragments.login.LoginFragmentTest.login;
import static com.app.driverapp.fragments.login.LoginFragmentTest.open;
import static com.app.driverapp.fragments.login.LoginFragmentTest.top;
import static com.app.driverapp.fragments.login.LoginFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreatePasswordFragmentTest {

    @Test
    public void mustResetDriverSetsNewPassword() throws Exception {
        // The test changes this account's password, so the server is restarted here to begin again
        // from Welcome1.
        StandInServer.restart();
        LoginActivity activity = open();
        login(activity, "newdriver@example.com", "Welcome1");
        TestSession.await(() -> top(activity) instanceof CreatePasswordFragment);
        assertTrue(AppPreference.INSTANCE.getProfile().needChangePassword());

        View form = top(activity).requireView();
        ImageView button = form.findViewById(R.id.imgCreatePassword);
        type(form, R.id.edtCreatePass, "Secret12");
        type(form, R.id.edtPass, "Secret13");
        // "Secret12" and "Secret13" differ by one character, so the button keeps the inactive
        // icon. Making the second field equal switches it to the check icon.
        assertEquals(R.drawable.icn_button_unactive, shadowOf(button.getDrawable()).getCreatedFromResId());
        type(form, R.id.edtPass, "Secret12");
        assertEquals(R.drawable.icn_button_check, shadowOf(button.getDrawable()).getCreatedFromResId());
        click(form, R.id.imgCreatePassword);
        // This is polled because the profile updates only after the server replies.
        TestSession.await(() -> !AppPreference.INSTANCE.getProfile().needChangePassword());

        // the server took the new password and cleared its flag
        assertFalse(TestSession.login("newdriver@example.com", "Secret12").getProfile().needChangePassword());
    }
}
