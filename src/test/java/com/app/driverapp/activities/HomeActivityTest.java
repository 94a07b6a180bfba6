package com.app.driverapp.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.fragments.task.TaskListTest;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.utils.location.LocationUpdatesService;
import com.app.driverapp.views.SwitchButton;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.app.driverapp.fragments.task.TaskListTest.api;
import static com.app.driverapp.fragments.task.TaskListTest.count;
import static com.app.driverapp.fragments.task.TaskListTest.home;
import static com.app.driverapp.fragments.task.TaskListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        TaskListTest.start();
    }

    private static int driverStatus() throws Exception {
        // Reads the driver's status from the server's own profile, so the duty test can check the
        // server and not only the app: it expects 1 after going online and 0 after going offline.
        return api("driver/profile").getAsJsonObject("profile").get("status").getAsInt();
    }

    @Test
    public void homeShowsTheDriverAndTabsStoresAppDataAndAuthenticatesTheSocket() throws Exception {
        HomeActivity home = home(false, null);
        assertEquals("John Carter", home.tvName.getText().toString());
        // The avatar holds the initials of first and last name; with an empty last name the last
        // test expects only "J".
        assertEquals("JC", home.tvTextAvatar.getText().toString());
        TabLayout tabs = home.findViewById(R.id.tabLayoutBottom);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Tasks", text(tabs.getTabAt(0).getCustomView(), R.id.tvTitleTabHome));
        assertEquals("Chats", text(tabs.getTabAt(1).getCustomView(), R.id.tvTitleTabHome));
        // App data comes back from the network on the main looper, so it is awaited rather than
        // read at once.
        TestSession.await(() -> AppPreference.INSTANCE.getAppData() != null);
        assertEquals("Flower", AppPreference.INSTANCE.getAppData().getCategories().get(0).getCatName());
        // The version the app reports is read back from the server's profile, which shows the
        // device update reached the server.
        assertEquals("1.1.9.81", api("driver/profile").getAsJsonObject("profile").get("version").getAsString());
        // verifySuccess loads the chat rooms over the authenticated socket
        RecyclerView rooms = home.findViewById(R.id.rvChats);
        TestSession.await(() -> count(rooms) > 0);
    }

    @Test
    public void aRefusedSocketTokenReachesVerifyFailure() throws Exception {
        // The socket is expected to refuse this token when it authenticates, so HomeActivity's
        // verifyFailure path is what shows the dialog that is awaited below.
        AppPreference.INSTANCE.setAccessToken("expired");
        home(false, null);
        TestSession.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null && message.getText().toString().equals("Your session has expired. Please log in again.")) return true;
            }
            return false;
        });
    }

    @Test
    public void dutySwitchGoesOnlineAndOfflineAndSurvivesARestart() throws Exception {
        HomeActivity home = home(false, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvOffline).getVisibility());
        home.findViewById(R.id.swButton).performClick();
        // The click sends the status change; the stored flag turns true only once the answer has
        // run on the main looper.
        TestSession.await(() -> AppPreference.INSTANCE.isOnline());
        TaskListTest.idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutOnline).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tvOffline).getVisibility());
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals("Today's Tasks", text(tabs.getTabAt(0).getCustomView(), R.id.tvTabTitle));
        assertEquals("All Tasks", text(tabs.getTabAt(1).getCustomView(), R.id.tvTabTitle));
        assertEquals(1, driverStatus());

        // A second launch: the switch must come back checked and the online layout shown from the
        // kept state, before it is clicked off again.
        HomeActivity again = home(true, null);
        SwitchButton duty = again.findViewById(R.id.swButton);
        assertTrue(duty.isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutOnline).getVisibility());
        duty.performClick();
        TestSession.await(() -> !AppPreference.INSTANCE.isOnline());
        assertFalse(duty.isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvOffline).getVisibility());
        assertEquals(0, driverStatus());
    }

    /**
     * Exceptions handed on by the EventBus through on(); the last test expects the list to stay
     * empty, printed as "[]".
     */
    private final List<Throwable> failures = new ArrayList<>();

    /** EventBus hands a subscriber's exception on here instead of throwing it. */
    @Subscribe
    public void on(SubscriberExceptionEvent event) {
        failures.add(event.throwable);
    }

    @Test
    public void homeStandsAnEmptyNameAnEndedTrackingAndALostService() throws Exception {
        // Registering this test makes on() receive the SubscriberExceptionEvents that the bus
        // posts instead of throwing.
        EventBus.getDefault().register(this);
        // the profile that the device update brings has no last name
        api("driver/editProfile", "first_name", "John", "last_name", "");
        AppPreference.INSTANCE.setOnline(false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSession.await(() -> "J".equals(home.get().tvTextAvatar.getText().toString()));
        // a drop's tracking ends before any tracking list was fetched
        EventBus.getDefault().postSticky(new EventBusListener.StartTracking(101, 0, 4));
        TaskListTest.idle();
        assertEquals("[]", failures.toString());
        // the location service's process dies, then the driver leaves
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            connection.onServiceDisconnected(new ComponentName(RuntimeEnvironment.getApplication(), LocationUpdatesService.class));
        }
        home.pause().stop().destroy();
    }
}
