package com.app.driverapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.fragments.task.TaskListTest;
import com.app.driverapp.managers.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /**
     * Finds the shown dialog with the session-ended text; it returns null until that dialog
     * appears, which the await below relies on.
     */
    private static AlertDialog sessionEnded() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().equals("Your session has ended. Please log in again.")) return (AlertDialog) dialog;
        }
        return null;
    }

    @Test
    public void signOutEndsTheSessionAndTheOldTokenThenLogsOut() throws Exception {
        TaskListTest.start();
        // Kept so the second part can reuse the very token that sign-out ended.
        String token = AppPreference.INSTANCE.getAccessToken();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tvSignOut).performClick();
        // Sign-out waits for the server's answer on the main looper before the activity finishes.
        TestSession.await(home.get()::isFinishing);
        assertNotNull(TaskListTest.started(home.get(), LoginActivity.class));
        home.pause().stop().destroy();
        assertNull(AppPreference.INSTANCE.getProfile());
        // After sign-out the stored token is the empty string, not null.
        assertEquals("", AppPreference.INSTANCE.getAccessToken());

        // a screen still holding the old token: the stand-in has ended it, the app alerts and logs out
        AppPreference.INSTANCE.setAccessToken(token);
        ParentActivity settings = Robolectric.buildActivity(ParentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParentActivity.class).putExtra("key_screen", 3)).setup().get();
        TestSession.await(() -> sessionEnded() != null);
        // The negative button is the one that logs out; idling the looper lets the start of
        // LoginActivity run before it is checked.
        sessionEnded().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(TaskListTest.started(settings, LoginActivity.class));
        assertEquals("", AppPreference.INSTANCE.getAccessToken());
    }
}
