/*
 * Signs for drop 102 on the signature screen and checks the round trip. The screen forces
 * landscape and shows who accepts the drop. Saving an empty pad shows an alert, drawing turns save
 * green, and clearing turns it gray again. Saving a drawn pad returns to the detail screen in
 * portrait with the signature shown, and the server serves the stored image back as a PNG.
 */
package com.app.driverapp.fragments.task;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.driverapp.BuildConfig;
import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.TaskActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.app.driverapp.fragments.task.TaskScreens.click;
import static com.app.driverapp.fragments.task.TaskScreens.openDetail;
import static com.app.driverapp.fragments.task.TaskScreens.serverDrop;
import static com.app.driverapp.fragments.task.TaskScreens.top;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {

    @Before
    public void setUp() throws Exception {
        TaskListTest.start();
    }

    /**
     * Sends one down at (20, 20), then ten moves of 15 px right and 6 px down every 20 ms ending
     * at (170, 80), then an up there at 240 ms; idling lets the pad redraw.
     */
    private static void draw(SignaturePad pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 6, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 80, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signAndUpload() throws Exception {
        TaskActivity activity = openDetail(102);
        TaskDetailFragment detail = top(activity);
        click(activity.findViewById(R.id.tvAddSignature));
        SignatureFragment signature = top(activity);
        View view = signature.requireView();
        // The signature screen sets landscape when it opens; the portrait check after saving shows
        // this is undone.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(activity.getString(R.string.accepted_by, "Liam Brooks"), ((TextView) view.findViewById(R.id.tvBuyerName)).getText().toString());
        TextView save = view.findViewById(R.id.tvRight);
        SignaturePad pad = view.findViewById(R.id.signature_pad);

        // Save on an empty pad: the required-signature alert, nothing sent
        click(save);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.require_sign), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();
        // The dismissed alert leaves save gray, as the pad is still empty.
        assertEquals(activity.getColor(R.color.gray_text_color), save.getCurrentTextColor());

        draw(pad);
        assertEquals(activity.getColor(R.color.color_green), save.getCurrentTextColor());
        click(view.findViewById(R.id.btn_clear_sign));
        assertTrue(pad.isEmpty());
        assertEquals(activity.getColor(R.color.gray_text_color), save.getCurrentTextColor());
        // Neither the empty save nor the clear sent anything: singed_photo is still empty on the
        // server.
        assertEquals("", serverDrop(102).get("singed_photo").getAsString());

        draw(pad);
        click(save);
        ImageView shown = activity.findViewById(R.id.imgSignature);
        // Both the return to the detail fragment and a bitmap in its signature image are required
        // before the orientation is checked.
        TestSession.await(() -> top(activity) == detail && shown.getDrawable() instanceof BitmapDrawable);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // the stand-in keeps the PNG and serves it back
        String path = serverDrop(102).get("singed_photo").getAsString();
        // The stored value is a path relative to BuildConfig.HOST; try-with-resources closes the
        // response.
        try (Response png = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.HOST + path).build()).execute()) {
            byte[] head = new byte[4];
            // Only the first four bytes are compared with the PNG signature; a body under four
            // bytes makes arraycopy throw.
            System.arraycopy(png.body().bytes(), 0, head, 0, 4);
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        }
    }
}
