/*
 * Attaches images to drop 102 from a camera and a gallery, adds a customer document and scans an
 * ID, with native graphics so bitmaps really encode and decode. setUp grants camera and storage
 * permissions, clears FileProvider's static path cache, and registers one activity each for image
 * capture and image pick so the app's requests resolve. choose presses an option in the latest
 * dialog and returns the request it started. takePhoto acts as the camera app by writing a JPEG to
 * the request's output Uri and answering OK. Gallery answers carry file Uris in data or ClipData.
 */
package com.app.driverapp.fragments.task;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.PhotoViewActivity;
import com.app.driverapp.activities.TaskActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static com.app.driverapp.fragments.task.TaskScreens.click;
import static com.app.driverapp.fragments.task.TaskScreens.list;
import static com.app.driverapp.fragments.task.TaskScreens.openDetail;
import static com.app.driverapp.fragments.task.TaskScreens.serverDrop;
import static com.app.driverapp.fragments.task.TaskScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TaskListTest.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileProvider keeps the app folders of the first test in a static cache; each test has new ones
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // a camera app and a gallery app on the device
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "device.apps";
            info.activityInfo.name = action;
            Intent intent = new Intent(action);
            // Only the pick intent gets the image type, so it matches the typed intent the app
            // resolves.
            if (action.equals(Intent.ACTION_PICK)) intent.setType("image/*");
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        }
    }

    /**
     * Writes a 64 by 48 JPEG of one colour at quality 90 and closes the stream, so each call needs
     * its own stream.
     */
    private static void writeJpeg(OutputStream out, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    private File jpeg(String name, int color) throws Exception {
        File file = new File(app.getCacheDir(), name);
        writeJpeg(new FileOutputStream(file), color);
        return file;
    }

    /** Picks "camera" or "gallery" in the take-photo dialog and returns what the app asked for. */
    private static ShadowActivity.IntentForResult choose(TaskActivity activity, int option) {
        // getNextStartedActivityForResult consumes the request, so each call must follow one click
        // that starts an activity; assertNotNull fails when the option started nothing.
        click(ShadowDialog.getLatestDialog().findViewById(option));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        return request;
    }

    /** The camera app writes its photo into the Uri it was given and answers OK, as a camera does. */
    private void takePhoto(TaskActivity activity, ShadowActivity.IntentForResult request) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The app chooses the output Uri, and the content resolver opens it for writing as a
        // camera app would.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(app.getContentResolver().openOutputStream(output), Color.BLUE);
        // The camera answers with no data, so the app must read the photo from the Uri it
        // supplied.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void attachImagesFromCameraAndGalleryAndViewOne() throws Exception {
        TaskActivity activity = openDetail(102);
        TaskDetailFragment detail = top(activity);
        click(activity.findViewById(R.id.tvAddImage));
        takePhoto(activity, choose(activity, R.id.tvCamera));
        TestSession.await(() -> list(detail, R.id.rcvImageAttack).getChildCount() == 1);

        click(activity.findViewById(R.id.imgAddImage));
        ShadowActivity.IntentForResult pick = choose(activity, R.id.tvGallery);
        // The gallery request wraps the pick intent in EXTRA_INTENT, and that inner intent must
        // allow several picks.
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Two files come back in ClipData, the form multi-select pickers use, bringing the
        // thumbnails from one to three.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(jpeg("a.jpg", Color.RED)));
        picked.addItem(new ClipData.Item(Uri.fromFile(jpeg("b.jpg", Color.GREEN))));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        TestSession.await(() -> list(detail, R.id.rcvImageAttack).getChildCount() == 3);

        // a thumbnail from the stand-in's URL opens the viewer, which loads that image
        RecyclerView thumbnails = list(detail, R.id.rcvImageAttack);
        // The third thumbnail is tapped only once its image has loaded as a bitmap.
        TestSession.await(() -> ((ImageView) thumbnails.getChildAt(2).findViewById(R.id.imgAttachment)).getDrawable() instanceof BitmapDrawable);
        click(thumbnails.getChildAt(2));
        Intent view = shadowOf(activity).getNextStartedActivity();
        // The viewer gets a server path starting with uploads/, not a local file Uri.
        assertTrue(view.getStringExtra(PhotoViewActivity.PHOTO_URL).startsWith("uploads/"));
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, view).setup().get();
        ImageView photo = viewer.findViewById(R.id.photo_view);
        TestSession.await(() -> photo.getDrawable() != null);
        // 64 is the width writeJpeg gives every image, so the viewer loaded one of this test's
        // JPEGs.
        assertEquals(64, photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void addCustomerDocumentAndScanId() throws Exception {
        TaskActivity activity = openDetail(102);
        TaskDetailFragment detail = top(activity);
        click(activity.findViewById(R.id.tvAddDocuments));
        ShadowActivity.IntentForResult pick = choose(activity, R.id.tvGallery);
        // Documents send a plain ACTION_PICK, unlike the wrapped request the attachment flow
        // sends.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("doc.jpg", Color.GRAY))));
        TestSession.await(() -> list(detail, R.id.rcvImageDocuments).getChildCount() == 1);
        // The ID-complete label stays hidden until a scan succeeds.
        assertFalse(activity.findViewById(R.id.tvIdComplete).isShown());

        click(activity.findViewById(R.id.tvIdScan));
        // The scan starts the camera at once, without the option dialog, so the request is read
        // straight from the activity.
        takePhoto(activity, shadowOf(activity).getNextStartedActivityForResult());
        TestSession.await(() -> activity.findViewById(R.id.tvIdComplete).isShown());
        assertTrue(activity.findViewById(R.id.imgIdComplete).isShown());
        // The scanned ID also shows as a second document row.
        TestSession.await(() -> list(detail, R.id.rcvImageDocuments).getChildCount() == 2);
        JsonObject drop = serverDrop(102);
        assertTrue(drop.get("card_photo").getAsString().startsWith("uploads/"));
        // Only the gallery document is in customer_documents; the scan is stored as card_photo.
        assertEquals(1, drop.getAsJsonArray("customer_documents").size());
    }
}
