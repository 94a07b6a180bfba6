/*
 * Exercises the driver's task history screens against the server at BuildConfig.HOST. setUp opens
 * a session through TaskListTest.start, then uploads three PNGs and posts a status change for drop
 * 103, so that drop has signature, ID, photo and delivered events. The one test opens TaskActivity
 * on the history screen and opens a delivered drop and a failed one. It checks the timeline rows,
 * rebinds one row holder to other positions, and ends with a detail fragment built without
 * arguments. The TaskScreens helpers measure and lay out each RecyclerView on every call, so child
 * counts reflect rows that are actually bound.
 */
package com.app.driverapp.fragments.task;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.BuildConfig;
import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.TaskActivity;
import com.app.driverapp.adapters.TaskTimelineAdapter;
import com.app.driverapp.bases.BaseViewHolder;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Responses.AppDataResponse;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.app.driverapp.fragments.task.TaskListTest.text;
import static com.app.driverapp.fragments.task.TaskScreens.click;
import static com.app.driverapp.fragments.task.TaskScreens.list;
import static com.app.driverapp.fragments.task.TaskScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskHistoryTest {
    /**
     * The application from Robolectric's runtime, used here only to build the intent that launches
     * TaskActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Must come before the uploads: each upload sends the access token it reads from
        // AppPreference, so the login inside start has to have happened first.
        TaskListTest.start();
        // drop 103 is signed, ID-checked, given a photo and delivered at the stand-in
        upload("sign", "singed_photo");
        upload("verification", "card_photo");
        upload("attachments", "attachments[]");
        // The status change is sent last so that it is the newest event; the test expects the
        // timeline in reverse order of these calls, with delivered first and the signature fourth.
        TaskListTest.api("drop/updateStatus/103", "delivery_status", "4");
    }

    /**
     * Builds a 40x30 bitmap, encodes it as PNG in memory and POSTs it as a multipart form. The
     * form holds a single part named by part, with the file name image.png. The request goes to
     * driverapi/drop/<endpoint>/103 and uses a new OkHttpClient, executed synchronously on the
     * test thread.
     */
    private static void upload(String endpoint, String part) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the bytes produced.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(part, "image.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
        Request request = new Request.Builder().url(BuildConfig.HOST + "driverapi/drop/" + endpoint + "/103")
                .header("Xxx-Access-Token", AppPreference.INSTANCE.getAccessToken()).post(body).build();
        // try-with-resources closes the response, which releases its connection even when the
        // assertion below throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Success is read from the raw text: the body must begin with a JSON object whose
            // first key is code with value 0.
            assertTrue(response.body().string().startsWith("{\"code\":0"));
        }
    }

    @Test
    public void historyListAndDetailWithTimeline() throws Exception {
        // the drawer's "task history" as HomeActivity starts it, with the app data Home has loaded
        AppPreference.INSTANCE.setAppData(new Gson().fromJson(TaskListTest.api("data"), AppDataResponse.class));
        // key_screen 1 opens the history list, and the fragment read at the next line is expected
        // to be a TaskHistoryFragment. setup() runs create, start and resume, so the fragment is
        // attached before top reads it.
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class,
                new Intent(app, TaskActivity.class).putExtra("key_screen", 1)).setup().get();
        // top casts without checking, so any other fragment in the container throws
        // ClassCastException here.
        TaskHistoryFragment history = top(activity);
        // newest first: 103 delivered now, 106 yesterday, 107 failed two days ago
        TestSession.await(() -> list(history, R.id.rvAllTasks).getChildCount() == 3);
        // click idles the main looper after the click, so the fragment transaction that opens the
        // detail has committed before top is read again.
        click(list(history, R.id.rvAllTasks).getChildAt(0));
        TaskHistoryDetailFragment detail = top(activity);
        View view = detail.requireView();
        assertEquals("Olivia Park", text(view, R.id.tvName));
        assertEquals("$27.00", text(view, R.id.tvTotal));
        RecyclerView timeline = list(detail, R.id.rvTimeline);
        // Seven events are expected for drop 103: five from setUp plus started and assigned, which
        // come from the server's own data.
        TestSession.await(() -> list(detail, R.id.rvTimeline).getChildCount() == 7);
        // latest event first: delivered, photos, ID scan, signature, arrived, started, assigned
        assertEquals(activity.getString(R.string.successful), text(timeline.getChildAt(0), R.id.tvTask));
        // isShown is true only if the view and all its ancestors are visible, so this also proves
        // the photo row itself is displayed.
        assertTrue(timeline.getChildAt(1).findViewById(R.id.rvImages).isShown());
        ImageView scan = timeline.getChildAt(2).findViewById(R.id.imgScanID);
        ImageView sign = timeline.getChildAt(3).findViewById(R.id.imgSign);
        assertEquals(activity.getString(R.string.sign_for_delivery), text(timeline.getChildAt(3), R.id.tvTask));
        // The images load asynchronously; the wait ends once both image views hold a drawable made
        // from a bitmap.
        TestSession.await(() -> scan.getDrawable() instanceof BitmapDrawable && sign.getDrawable() instanceof BitmapDrawable);
        // A delivered drop keeps the failure notes section hidden.
        assertEquals(View.GONE, view.findViewById(R.id.layoutFailureNotes).getVisibility());
        // a holder recycled for another row: the last row alone hides the line, and only the
        // new row's extra view shows
        TaskTimelineAdapter adapter = (TaskTimelineAdapter) timeline.getAdapter();
        // Position 3 is the signature row. Binding its holder to other positions checks that
        // onBindViewHolder resets each view's visibility instead of keeping the state of the row
        // it last showed.
        BaseViewHolder holder = (BaseViewHolder) timeline.findViewHolderForAdapterPosition(3);
        // Position 6 is the last of seven rows, the only one whose connecting line is hidden.
        adapter.onBindViewHolder(holder, 6);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.viewLine).getVisibility());
        // Position 2 is the ID-scan row: its line shows, the signature image is hidden and the
        // scan image is shown.
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.viewLine).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.imgSign).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.imgScanID).getVisibility());

        // Going back pops the detail, so the history fragment and its list, held since the start,
        // are on top again.
        activity.onBackPressed();
        // Child 2 is the third and oldest row, the failed drop.
        click(list(history, R.id.rvAllTasks).getChildAt(2));
        TaskHistoryDetailFragment failed = top(activity);
        assertEquals("Nobody at home", text(failed.requireView(), R.id.tvFailureNotes));
        assertTrue(failed.requireView().findViewById(R.id.layoutFailureNotes).isShown());
        TestSession.await(() -> list(failed, R.id.rvTimeline).getChildCount() == 3);
        // The failure row joins a Reason label and a Note label with a newline.
        assertEquals("Reason: Customer not available\nNote: Nobody at home",
                text(list(failed, R.id.rvTimeline).getChildAt(0), R.id.tvFailureReason));

        // as the system rebuilds it after process death: no drop, an empty screen
        activity.pushFragment(new TaskHistoryDetailFragment());
        // Runs the pending transaction so the pushed fragment has a view before it is read.
        ShadowLooper.idleMainLooper();
        // A detail fragment with no drop in its arguments still builds its view and leaves the
        // name empty.
        assertEquals("", text(((TaskHistoryDetailFragment) top(activity)).requireView(), R.id.tvName));
    }
}
