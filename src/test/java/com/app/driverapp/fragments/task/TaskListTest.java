/*
 * Tests the home screen's drop lists and supplies static helpers that the other test classes
 * reuse. start gives a restarted server and a signed-in driver, api makes raw authenticated calls,
 * and the remaining helpers look up views. HomeActivity's ViewPager holds two pages, today at
 * index 0 and all drops at index 1. Each page has a RecyclerView with id rcvTasks, and the tests
 * wait until its adapter reports the counts the server returns. The tests then check row text, the
 * intent that opens a drop, rebuilding after recreate, and pull-to-refresh together with the map
 * toggle. setUp calls start before every test.
 */
package com.app.driverapp.fragments.task;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.driverapp.BuildConfig;
import com.app.driverapp.R;
import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.HomeActivity;
import com.app.driverapp.activities.TaskActivity;
import com.app.driverapp.adapters.TaskViewPagerAdapter;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.DropsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    /**
     * A fresh stand-in, the host's part (TestSession.host), a signed-in driver with location and
     * call permissions.
     */
    public static void start() throws Exception {
        // The restart comes before the login, so the session is created on the freshly started
        // server.
        StandInServer.restart();
        TestSession.host();
        Application app = RuntimeEnvironment.getApplication();
        // api and the upload helpers read the access token from AppPreference, so they only work
        // after this login.
        TestSession.login(TestSession.EMAIL, TestSession.PASSWORD);
        // The permissions are granted on the application's Robolectric shadow, so permission
        // checks in the app succeed without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /**
     * intent may be null, as the tests pass it, to launch HomeActivity with no extras.
     */
    public static HomeActivity home(boolean online, Intent intent) {
        // The online flag is stored before the activity is built, so it is already set while setup
        // runs.
        AppPreference.INSTANCE.setOnline(online);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // One second of looper time lets layout and short delayed posts finish before the caller
        // reads views.
        idle();
        return home;
    }

    /** Runs the main looper one second on (layout, animations, delayed posts). */
    public static void idle() {
        // The main looper is paused under Robolectric; idleFor advances its clock and runs every
        // task that falls due within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The stand-in's answer to a call made as the signed-in driver: a POST when form fields are given. */
    public static JsonObject api(String path, String... form) throws Exception {
        // Without form fields the request stays a GET, Request.Builder's default.
        Request.Builder request = new Request.Builder().url(BuildConfig.HOST + "driverapi/" + path)
                .header("Xxx-Access-Token", AppPreference.INSTANCE.getAccessToken());
        // form alternates field names and values, so it must hold an even number of entries; an
        // odd count makes form[i + 1] run past the end.
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
            request.post(body.build());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The reply must be a JSON object; any other body makes Gson throw.
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    public static int serverStatus(int dropId) throws Exception {
        // Reads drop.delivery_status from the drop detail call; it throws if either key is absent.
        return api("drop/indexV1/" + dropId).getAsJsonObject("drop").get("delivery_status").getAsInt();
    }

    public static String text(View root, int id) {
        // The id must name a TextView; any other view type throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static View pageView(HomeActivity home, int page) {
        ViewPager pager = home.findViewById(R.id.viewPagerTask);
        // The page fragment is taken from the pager's adapter and its view returned, which is null
        // until that fragment has built its view.
        return ((TaskViewPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    public static RecyclerView list(HomeActivity home, int page) {
        return pageView(home, page).findViewById(R.id.rcvTasks);
    }

    public static int count(RecyclerView list) {
        // Returns -1 while no adapter is attached, which keeps "not loaded yet" apart from a
        // loaded empty list, which gives 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The next activity the screen started, of the given class. */
    public static Intent started(Activity from, Class<?> type) {
        // Takes started intents one by one in the order they were started, discarding those of
        // other classes. A consumed intent is not returned again, and AssertionError is thrown
        // when none matches.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    @Before
    public void setUp() throws Exception {
        start();
    }

    @Test
    public void listsTodayAndAllDropsAndOpensOne() throws Exception {
        // Notes are set on drop 101 before the home screen loads, so the DropsItem in the list
        // already carries them.
        api("drop/notesV1/101", "driver_notes", "Ring twice");
        HomeActivity home = home(true, null);
        RecyclerView today = list(home, 0);
        RecyclerView all = list(home, 1);
        // Today's page shows 4 drops and the all-drops page 5.
        TestSession.await(() -> count(today) == 4 && count(all) == 5);
        // Lets layout run so that findViewHolderForAdapterPosition returns bound holders.
        idle();
        View row = today.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Emma Stone", text(row, R.id.tvName));
        assertEquals("Apt 4, 120 Main St\nLos Angeles, CA 90012", text(row, R.id.tvLocation));
        assertEquals("Start", text(row, R.id.tvStatus));
        // The time column shows a range, with " - " between its two ends.
        assertEquals(true, text(row, R.id.tvTime).contains(" - "));
        assertEquals("Liam Brooks", text(today.findViewHolderForAdapterPosition(1).itemView, R.id.tvName));

        row.performClick();
        Intent detail = started(home, TaskActivity.class);
        // key_screen 2 is the detail screen reached by passing the whole DropsItem as a parcelable
        // extra.
        assertEquals(2, detail.getIntExtra("key_screen", 0));
        assertEquals(101, ((DropsItem) detail.getParcelableExtra("drop_item")).getDropId());
        // the drop as TaskActivity gets it back from the intent's parcel
        Parcel parcel = Parcel.obtain();
        ((DropsItem) detail.getParcelableExtra("drop_item")).writeToParcel(parcel, 0);
        // The parcel must be rewound before reading; otherwise createFromParcel would start
        // reading after the data just written.
        parcel.setDataPosition(0);
        assertEquals("Ring twice", DropsItem.CREATOR.createFromParcel(parcel).getDriverNotes());
    }

    @Test
    public void rebuiltTabsStillListTodayAndAllDrops() throws Exception {
        AppPreference.INSTANCE.setOnline(true);
        // No intent is passed, so HomeActivity starts without extras.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSession.await(() -> count(list(home.get(), 0)) == 4 && count(list(home.get(), 1)) == 5);
        // a configuration change: the system rebuilds the pages without calling newInstance
        home.recreate();
        // After recreate, home.get() returns the new activity, so the pager is looked up again
        // there.
        ViewPager pager = home.get().findViewById(R.id.viewPagerTask);
        // The rebuilt pages are found as the pager's children, whose order is not relied on, so
        // only the sum of their counts is checked: 4 + 5 = 9.
        TestSession.await(() -> pager.getChildCount() == 2 && count(pager.getChildAt(0).findViewById(R.id.rcvTasks))
                + count(pager.getChildAt(1).findViewById(R.id.rcvTasks)) > 0);
        idle();
        assertEquals(9, count(pager.getChildAt(0).findViewById(R.id.rcvTasks)) + count(pager.getChildAt(1).findViewById(R.id.rcvTasks)));
    }

    @Test
    public void refreshReloadsToTheEmptyPanelAndTheIconTogglesTheMap() throws Exception {
        HomeActivity home = home(true, null);
        RecyclerView today = list(home, 0);
        TestSession.await(() -> count(today) == 4);
        // Reports a failure for drops 101 to 104, which are all four of today's drops, so the next
        // reload returns none for today.
        for (int id = 101; id <= 104; id++) api("drop/failure/" + id, "failure_reason", "1");

        SwipeRefreshLayout swipe = pageView(home, 0).findViewById(R.id.swipeRefresh);
        // The refresh listener is a private field of SwipeRefreshLayout; it is read by reflection
        // and invoked directly, as a swipe gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The wait ends when the reload has emptied today's list.
        TestSession.await(() -> count(today) == 0);
        View typeTask = pageView(home, 0);
        // With no drops, the completed panel is shown and the map hidden.
        assertEquals(View.VISIBLE, typeTask.findViewById(R.id.layoutCompleted).getVisibility());
        assertEquals(View.GONE, typeTask.findViewById(R.id.layoutMap).getVisibility());

        // The toolbar icon switches both pages to the map, as checked on page 1 too; a second
        // click switches back.
        home.findViewById(R.id.imgRight).performClick();
        assertEquals(View.VISIBLE, typeTask.findViewById(R.id.layoutMap).getVisibility());
        assertEquals(View.GONE, typeTask.findViewById(R.id.layoutCompleted).getVisibility());
        assertEquals(View.VISIBLE, pageView(home, 1).findViewById(R.id.layoutMap).getVisibility());
        home.findViewById(R.id.imgRight).performClick();
        assertEquals(View.GONE, typeTask.findViewById(R.id.layoutMap).getVisibility());
        assertEquals(View.VISIBLE, typeTask.findViewById(R.id.layoutCompleted).getVisibility());
    }
}
