/*
 * Exercises TaskActivity's drop detail screen: its contents, opening by list tap or notification
 * intent, the status slider, a refused update, late callbacks, and the call, SMS and directions
 * buttons. Its static helpers serve the other task tests too. open builds the activity and waits
 * until the drop is shown, top returns the last fragment, touch and slide synthesise drags on a
 * SlideView, and alert waits for an AlertDialog with a given message. Statuses are checked against
 * the server after each step: 2, 3 and 4 show as Starting…, Arrived and Successful, and 7 also
 * shows Arrived.
 */
package com.app.driverapp.fragments.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.HomeActivity;
import com.app.driverapp.activities.TaskActivity;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Tracking;
import com.app.driverapp.views.SlideView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.app.driverapp.fragments.task.TaskListTest.api;
import static com.app.driverapp.fragments.task.TaskListTest.count;
import static com.app.driverapp.fragments.task.TaskListTest.idle;
import static com.app.driverapp.fragments.task.TaskListTest.serverStatus;
import static com.app.driverapp.fragments.task.TaskListTest.started;
import static com.app.driverapp.fragments.task.TaskListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    /** TaskActivity's detail screen as the list or a notification opens it, once the drop is shown. */
    static View open(Intent intent, String buyer) throws Exception {
        // setup takes the activity through create to resume, so the detail fragment is attached
        // before top reads it.
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        View view = top(task).getView();
        // Returns only once the buyer's name matches and the status is non-empty, so callers see a
        // loaded drop.
        TestSession.await(() -> text(view, R.id.tvName).equals(buyer) && !text(view, R.id.tvStatus).isEmpty());
        idle();
        return view;
    }

    /**
     * Builds the same extras the notification test gives HomeActivity: key_screen 4 and the drop
     * id.
     */
    static View open(int dropId, String buyer) throws Exception {
        return open(new Intent().putExtra("key_screen", 4).putExtra("drop_id", dropId), buyer);
    }

    /**
     * The last entry of getFragments is treated as the screen on top; with none attached this
     * throws IndexOutOfBoundsException.
     */
    static Fragment top(TaskActivity task) {
        List<Fragment> fragments = task.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    static boolean touch(View view, int action, float x) {
        // Touches land at half the view's height. The returned flag shows whether the view took
        // the event, and false on ACTION_DOWN marks a locked slider.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    /** Drags the thumb from x past the right or left end, releases it and lets the animations run. */
    static void slide(View view, float from, boolean right) {
        // The target lies one view height past either end. For a 600 by 60 slider that is 660 on
        // the right and -60 on the left, so the thumb reaches the end.
        float to = right ? view.getWidth() + view.getHeight() : -view.getHeight();
        // The down must be taken, or the move and up that follow would go nowhere.
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, from));
        touch(view, MotionEvent.ACTION_MOVE, to);
        touch(view, MotionEvent.ACTION_UP, to);
        idle();
    }

    static AlertDialog alert(String message) throws Exception {
        // The dialog must be showing and its message must match exactly, so a dismissed or
        // different alert does not end the wait.
        TestSession.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Before
    public void setUp() throws Exception {
        TaskListTest.start();
    }

    @Test
    public void detailOpenedFromTheListShowsTheDropInFull() throws Exception {
        HomeActivity home = TaskListTest.home(true, null);
        RecyclerView today = TaskListTest.list(home, 0);
        // Four drops in the first list and stored app data are both required before the first row
        // is tapped.
        TestSession.await(() -> count(today) == 4 && AppPreference.INSTANCE.getAppData() != null);
        idle();
        today.findViewHolderForAdapterPosition(0).itemView.performClick();
        // started gives the intent HomeActivity sent for TaskActivity, and open builds the screen
        // from it.
        View view = open(started(home, TaskActivity.class), "Emma Stone");

        assertEquals("Apt 4, 120 Main St", text(view, R.id.tvAddress1));
        assertEquals("Los Angeles, CA 90012", text(view, R.id.tvAddress2));
        // Only the separator of the time range is checked, so the result does not depend on the
        // time zone.
        assertTrue(text(view, R.id.tvTime).contains(" - "));
        assertEquals("Start", text(view, R.id.tvStatus));
        assertEquals("$60.00", text(view, R.id.tvSubtotal));
        assertEquals("$69.00", text(view, R.id.tvTotal));
        assertEquals("-$2.00", text(view, R.id.tvPromoCode));
        assertEquals("$3.00", text(view, R.id.tvTipAmount));
        assertEquals("$11.00", text(view, R.id.tvChangeAmount));
        assertEquals("Gate code 1234", text(view, R.id.tvCustomerNote));
        RecyclerView items = view.findViewById(R.id.rvItems);
        assertEquals(2, count(items));
        View item = items.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Flower | Farm Co", text(item, R.id.tvCategory));
        // The weight may sit in the item or the amount text, so both are joined before searching.
        assertTrue((text(item, R.id.tvItem) + text(item, R.id.tvAmount)).contains("1/8 oz"));
        RecyclerView fees = view.findViewById(R.id.rv_custom_fee);
        assertEquals("Late night fee", text(fees.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        RecyclerView notes = view.findViewById(R.id.rv_notes);
        assertEquals("Customer prefers text", text(notes.findViewHolderForAdapterPosition(0).itemView, R.id.tv_note));
        assertEquals(1, count(view.findViewById(R.id.rvRewards)));
    }

    @Test
    public void notificationIntentOpensTheDetailById() throws Exception {
        HomeActivity home = TaskListTest.home(false, new Intent().putExtra("key_screen", 4).putExtra("drop_id", 102));
        Intent detail = started(home, TaskActivity.class);
        assertEquals(4, detail.getIntExtra("key_screen", 0));
        View view = open(detail, "Liam Brooks");
        assertEquals("77 Oak Ave", text(view, R.id.tvAddress1));
    }

    @Test
    public void slidingRightMovesTheDropThroughStatusesOneToFour() throws Exception {
        View view = open(101, "Emma Stone");
        SlideView slide = view.findViewById(R.id.slideStatus);
        slide(slide, slide.getHeight() / 2f, true);
        TestSession.await(() -> text(view, R.id.tvStatus).equals("Starting…"));
        assertEquals(2, serverStatus(101));
        // Starting posts a sticky StartTracking event with the drop id and a positive tracking id,
        // read back here without a subscriber.
        EventBusListener.StartTracking tracking = EventBus.getDefault().getStickyEvent(EventBusListener.StartTracking.class);
        assertEquals(101, tracking.dropId);
        assertTrue(tracking.trackingId > 0);

        idle();
        slide(slide, slide.getWidth() / 2f, true);
        TestSession.await(() -> text(view, R.id.tvStatus).equals("Arrived"));
        assertEquals(3, serverStatus(101));

        // logged fixes send their totals with the status
        long now = System.currentTimeMillis() / 1000;
        // Two fixes 60 seconds and 0.01 degrees of latitude apart, about 1.1 km, give a travelled
        // distance above zero for the final status to send.
        AppPreference.INSTANCE.logTracking(new Tracking(now - 60, 34.0500, -118.2450, 12f, true));
        AppPreference.INSTANCE.logTracking(new Tracking(now, 34.0600, -118.2450, 12f, true));
        idle();
        slide(slide, slide.getWidth() / 2f, true);
        TestSession.await(() -> text(view, R.id.tvStatus).equals("Successful"));
        assertEquals(4, serverStatus(101));
        assertTrue(api("drop/indexV1/101").getAsJsonObject("drop").get("travelled_distance").getAsDouble() > 0);
        // The same sticky event now carries status 4.
        assertEquals(4, EventBus.getDefault().getStickyEvent(EventBusListener.StartTracking.class).status);
        idle();
        // done: the slider is locked
        assertFalse(touch(slide, MotionEvent.ACTION_DOWN, slide.getWidth() / 2f));
    }

    @Test
    public void aRefusedStatusShowsTheMessageAndRevertsTheSliderOnOk() throws Exception {
        View view = open(101, "Emma Stone");
        // Marking the drop completed on the server first makes the app's own update be refused
        // with this message.
        api("drop/updateStatus/101", "delivery_status", "4");
        SlideView slide = view.findViewById(R.id.slideStatus);
        slide(slide, slide.getHeight() / 2f, true);
        AlertDialog alert = alert("This task is already completed.");
        // While the alert shows, the slider takes no new touch.
        assertFalse(touch(slide, MotionEvent.ACTION_DOWN, slide.getHeight() / 2f));

        // The negative button closes the alert; the label goes back to Start and the slider takes
        // touches again.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Start", text(view, R.id.tvStatus));
        assertTrue(touch(slide, MotionEvent.ACTION_DOWN, slide.getHeight() / 2f));
    }

    @Test
    public void statusSevenShowsArrivedAndDoesNotSlide() throws Exception {
        View view = open(104, "Noah Kim");
        SlideView slide = view.findViewById(R.id.slideStatus);
        assertEquals("Arrived", text(view, R.id.tvStatus));
        // At status 7 the slider takes a touch neither at the middle nor at the left end.
        assertFalse(touch(slide, MotionEvent.ACTION_DOWN, slide.getWidth() / 2f));
        assertFalse(touch(slide, MotionEvent.ACTION_DOWN, slide.getHeight() / 2f));
        assertEquals(7, serverStatus(104));
    }

    @Test
    public void lateCallbacksWithNoListenerOrNoScreenAreDropped() throws Exception {
        // a location broadcast once the listener is cleared
        View view = open(101, "Emma Stone");
        ((TaskDetailFragment) top((TaskActivity) view.getContext())).registerLocationReceiver(null);
        // The broadcast arrives after the listener was set to null; the test passes as long as
        // nothing throws.
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(
                new Intent("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
        idle();

        // a status notice reloads the drop, and its answer arrives after the driver has left
        ActivityController<TaskActivity> task = Robolectric.buildActivity(TaskActivity.class,
                new Intent().putExtra("key_screen", 4).putExtra("drop_id", 102)).setup();
        View left = top(task.get()).getView();
        TestSession.await(() -> text(left, R.id.tvName).equals("Liam Brooks"));
        // The notice is posted and the activity destroyed at once, so the reload's answer finds
        // the screen gone.
        EventBus.getDefault().post(new EventBusListener.NotifyDropStatus(102, 2));
        task.destroy();
        // The sleep gives the reload's answer time to arrive before idling delivers it, and again
        // the test passes if nothing throws.
        Thread.sleep(1000);
        idle();
    }

    @Test
    public void callSmsAndDirectionsStartTheirIntents() throws Exception {
        View view = open(101, "Emma Stone");
        TaskActivity task = (TaskActivity) view.getContext();
        TaskScreens.click(view.findViewById(R.id.imgCall));
        // Call and SMS both use the buyer's phone from drop 101, with the tel: and sms: schemes.
        Intent call = shadowOf(task).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550001111", call.getDataString());

        TaskScreens.click(view.findViewById(R.id.imgMessage));
        Intent sms = shadowOf(task).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:5550001111", sms.getDataString());

        // no maps app here: its Play Store page
        TaskScreens.click(view.findViewById(R.id.imgDirection));
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.apps.maps",
                shadowOf(task).getNextStartedActivity().getDataString());
    }
}
