/*
 * Opens the tutorial and terms screens from HomeActivity's drawer and checks each title, the page
 * loaded into the terms WebView, and that the top bar back finishes the screen. The drawer click
 * only records a started intent. open builds a ParentActivity from that intent, so each screen is
 * created from what HomeActivity sent.
 */
package com.app.driverapp.fragments.setting;

import android.webkit.WebView;
import android.widget.TextView;

import com.app.driverapp.R;
import com.app.driverapp.activities.HomeActivity;
import com.app.driverapp.activities.ParentActivity;
import com.app.driverapp.fragments.task.TaskListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialAndTermsTest {

    /** Opens the drawer item's screen as HomeActivity starts it. */
    private static ParentActivity open(HomeActivity home, int item) {
        home.findViewById(item).performClick();
        // Robolectric records the started intent without launching it, so the activity is built
        // from that intent here.
        return Robolectric.buildActivity(ParentActivity.class, TaskListTest.started(home, ParentActivity.class)).setup().get();
    }

    private static void back(ParentActivity activity) {
        activity.findViewById(R.id.imgLeft).performClick();
        // Idling runs the back click's posted work before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialAndTermsOpenFromTheDrawerAndCloseWithTheTopBarBack() throws Exception {
        TaskListTest.start();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ParentActivity tutorial = open(home.get(), R.id.tvTutorial);
        assertEquals(tutorial.getString(R.string.tutorial), ((TextView) tutorial.findViewById(R.id.tvTopbarTitle)).getText().toString());
        back(tutorial);

        ParentActivity terms = open(home.get(), R.id.tvTermCondition);
        assertEquals(terms.getString(R.string.terms_conditions), ((TextView) terms.findViewById(R.id.tvTopbarTitle)).getText().toString());
        WebView web = terms.findViewById(R.id.webView);
        assertEquals("https://courier-app.example/help/term_driver.html", shadowOf(web).getLastLoadedUrl());
        back(terms);
        // The home activity is taken through pause, stop and destroy before the test ends.
        home.pause().stop().destroy();
    }
}
