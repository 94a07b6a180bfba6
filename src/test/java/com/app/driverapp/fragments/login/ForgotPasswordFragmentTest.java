/*
 * Robolectric test of the forgot-password screen reached from the login form. Entering the
 * driver's email and tapping reset shows a thanks notice and hides the email field. A second tap
 * on the same button returns to LoginFragment without finishing the activity.
 */
package com.app.driverapp.fragments.login;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.driverapp.R;
import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.app.driverapp.fragments.login.LoginFragmentTest.click;
import static com.app.driverapp.fragments.login.LoginFragmentTest.open;
import static com.app.driverapp.fragments.login.LoginFragmentTest.top;
import static com.app.driverapp.fragments.login.LoginFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {

    @Test
    public void resetSendsEmailThenLeaves() throws Exception {
        StandInServer.restart();
        LoginActivity activity = open();
        // click idles the main looper, so the fragment change has run by the time top is read.
        click(top(activity).requireView(), R.id.tvForgotPassword);
        Fragment forgot = top(activity);
        assertTrue(forgot instanceof ForgotPasswordFragment);

        View form = forgot.requireView();
        TextView notify = form.findViewById(R.id.tvNotify);
        type(form, R.id.edtEmail, TestSession.EMAIL);
        click(form, R.id.imgReset);
        String thanks = activity.getString(R.string.thanks_an_email_with_instructions_has_been_sent);
        // The wait covers the server round trip, and contentEquals compares the expected text with
        // the CharSequence the TextView holds.
        TestSession.await(() -> thanks.contentEquals(notify.getText()));
        assertEquals(View.INVISIBLE, form.findViewById(R.id.layoutEmail).getVisibility());

        // a second tap leaves, back to the login form
        click(form, R.id.imgReset);
        // After the notice, the same button closes the screen, so the fragment is no longer added.
        assertFalse(forgot.isAdded());
        assertTrue(top(activity) instanceof LoginFragment);
        // Leaving removes only the fragment and keeps the activity open.
        assertFalse(activity.isFinishing());
    }
}
