/*
 * Drives the profile form that ParentActivity shows for key_screen 3, against a server restarted
 * once for the class. Each test starts logged in, with the activity resumed and the latest dialog
 * closed. One test changes the name, three picker fields and the avatar, saves, and checks both
 * AppPreference and a fresh login. The other checks that an invalid name or phone shows field
 * errors and stores nothing.
 */
package com.app.driverapp.fragments.setting;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.R;
import com.app.driverapp.StandInServer;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.ParentActivity;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Profile;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ParentActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.restart();
    }

    @Before
    public void open() throws Exception {
        TestSession.host();
        // Logging in before the activity is built leaves a profile stored, which the form can show
        // before the network answers.
        TestSession.login(TestSession.EMAIL, TestSession.PASSWORD);
        activity = Robolectric.buildActivity(ParentActivity.class,
                new Intent(app, ParentActivity.class).putExtra("key_screen", 3)).setup().get();
        // the stored profile shows at once, then driver/profile answers
        assertEquals("John Carter", text(R.id.edtName));
        // The dialog is captured before waiting, so the condition keeps tracking this one even if
        // another opens later.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSession.await(() -> !progress.isShowing());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a picker, chooses a row and saves it. */
    private void pick(int field, int row) {
        activity.findViewById(field).performClick();
        // Idling runs whatever the click posted, so the picker is the latest dialog when it is
        // read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvList);
        // Laying the list out by hand binds its rows. findViewHolderForAdapterPosition returns
        // null for a row with no bound holder, and the click below would then throw.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        dialog.findViewById(R.id.tvSave).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editsAndSavesTheProfileWithAnAvatar() throws Exception {
        ((EditText) activity.findViewById(R.id.edtName)).setText("Ann Marie Lee");
        TextView save = activity.findViewById(R.id.tvRight);
        assertEquals(app.getColor(R.color.color_green), save.getCurrentTextColor());
        pick(R.id.tvVehicleType, 2);
        assertEquals("Bicycle", text(R.id.tvVehicleType));
        pick(R.id.tvNavigation, 2);
        assertEquals("Waze", text(R.id.tvNavigation));
        pick(R.id.tvLanguage, 1);
        assertEquals("Español", text(R.id.tvLanguage));

        // avatar: the gallery's pick, then the cropper
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // A resolvable activity is registered for the image ACTION_PICK intent, so the app's
        // gallery request has a handler to start.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        activity.findViewById(R.id.layoutAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // receiveResult routes an answer by the intent it was started with, so this exact intent
        // is kept for it.
        Intent pickIntent = shadow.getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 PNG is written, so the returned Uri points at an image that can be
            // decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pickIntent, -1, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        // The crop activity is created from the requested intent, and its recorded result is
        // handed back to ParentActivity with no action on the crop screen.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get();
        shadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        save.performClick();
        // Saving finishes the activity after the update, so isFinishing marks the end of the save.
        TestSession.await(activity::isFinishing);
        Profile stored = AppPreference.INSTANCE.getProfile();
        // The full name is split at the first space: the first word becomes the first name, and
        // the rest (two words here) becomes the last name.
        assertEquals("Ann", stored.getFirstName());
        assertEquals("Marie Lee", stored.getLastName());
        // Row 2 of both the vehicle and navigation pickers comes back stored as 3, and row 1 of
        // the language picker as code es.
        assertEquals(3, (int) stored.getVehicleType());
        assertEquals(3, (int) stored.getMapsType());
        assertEquals("es", stored.getLanguageCode());
        assertTrue(stored.getAvatar().startsWith("uploads/"));
        // the stand-in kept it
        assertEquals("Ann Marie Lee", TestSession.login(TestSession.EMAIL, TestSession.PASSWORD).getProfile().getFullName());
    }

    @Test
    public void aOneWordNameOrABadPhoneShowsItsErrorAndSendsNothing() {
        EditText name = activity.findViewById(R.id.edtName);
        EditText phone = activity.findViewById(R.id.edtPhone);
        name.setText("Ann");
        // Setting the text alone raises the error, so validation runs as the text changes rather
        // than only on save.
        assertEquals(app.getString(R.string.invalid_full_name), String.valueOf(name.getError()));
        activity.findViewById(R.id.tvRight).performClick();
        name.setText("Ann Lee");
        phone.setText("12");
        assertEquals(app.getString(R.string.invalid_phone_number), String.valueOf(phone.getError()));
        activity.findViewById(R.id.tvRight).performClick();
        // Idling lets both save clicks' posted work run before checking that the activity stays
        // open and the stored first name is unchanged.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals("John", AppPreference.INSTANCE.getProfile().getFirstName());
    }
}
