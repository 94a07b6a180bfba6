/*
 * Provides the shared lifecycle and helpers for the app's fragments. On view creation it inflates
 * getLayoutId, binds views with ButterKnife, and calls onFragmentReady. Then, only if the layout
 * has a rootTopBar view, it builds a NavigationTopBar and passes it to onNavigationTopUpdate.
 * Progress, navigation and error-alert calls are delegated to the hosting BaseActivity. Location
 * updates arrive as local broadcasts and are forwarded to an OnChangeLocation listener between
 * registerLocationReceiver and unRegisterLocationReceiver. openDirection launches Waze or Google
 * Maps, depending on the stored profile, and opens the Play Store page when that app is not
 * installed.
 */
package com.app.driverapp.bases;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.app.driverapp.R;
import com.app.driverapp.interfaces.AlertListener;
import com.app.driverapp.interfaces.NavigationTopBarListener;
import com.app.driverapp.interfaces.OnChangeLocation;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.views.NavigationTopBar;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the layout and the three lifecycle hooks. They override the top bar callbacks
 * only when they need them.
 */
public abstract class BaseFragment extends Fragment implements NavigationTopBarListener {
    private static String TAG = BaseFragment.class.getName();

    /**
     * Nothing in this class assigns this field. isShowProgressDialog reports on whatever is stored
     * here, not on the activity's dialog opened by showProgressDialog.
     */
    public ProgressDialog dialog;
    /**
     * This is cleared at the end of onViewCreated. During the first view's onFragmentReady and
     * onNavigationTopUpdate it is still true, and later view recreations of the same instance see
     * false.
     */
    public boolean isFirstLoad = true;

    /**
     * Replaced on every registerLocationReceiver call, even when the receiver is already
     * registered.
     */
    private OnChangeLocation onChangeLocation;
    /**
     * Non-null exactly while a receiver is registered. This keeps a second registration from
     * adding a duplicate receiver.
     */
    private LocationReceiver locationReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before onFragmentReady, so the subclass can already use its bound views
        // there.
        ButterKnife.bind(this, view);
        onFragmentReady(view);

        // Layouts without a rootTopBar skip onNavigationTopUpdate entirely.
        if (view.findViewById(R.id.rootTopBar) != null) {
            NavigationTopBar topUpdate = new NavigationTopBar(view, getContext(), this);
            onNavigationTopUpdate(topUpdate);
        }
        isFirstLoad = false;
    }

    /**
     * When no view has focus, getCurrentFocus returns null. The resulting exception is caught and
     * logged, and the call then does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) Objects.requireNonNull(activity.getSystemService(Activity.INPUT_METHOD_SERVICE));
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                Log.d(TAG, "hideSoftKeyboard: " + e.getMessage());
            }
        }
    }

    /**
     * The argument is not read. The host comes from requireActivity, which throws
     * IllegalStateException if the fragment is not attached.
     */
    public void showProgressDialog(Activity activity) {
        if (requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).showProgressDialog(requireContext());
        }
    }

    public void showProgressDialog() {
        showProgressDialog(getActivity());
    }

    public void hideProgressDialog() {
        // Network callbacks may arrive after the fragment is detached, when no activity is left to ask.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    /**
     * When the fragment is detached, the runnable is dropped silently rather than queued.
     */
    protected void runOnUiThread(Runnable runnable) {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(runnable);
        }
    }

    public boolean isShowProgressDialog() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The dialog is built inside runOnUiThread, so this can be called from a background callback.
     * A null listener just closes the dialog. The single button labelled ok is the negative one,
     * and it still calls onClickedOk.
     */
    protected void showAlert(String title, String message, final AlertListener alertListener) {
        runOnUiThread(() ->
                new AlertDialog.Builder(Objects.requireNonNull(getActivity()), R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.ok), (dialog, which) -> {
                    if (alertListener != null) {
                        alertListener.onClickedOk();
                    }
                })
                .create()
                .show());
    }

    /**
     * Positive calls onClickedOk and negative calls onClickedCancel. Because the dialog is not
     * cancelable, back or an outside tap cannot close it, and one of the two listener methods runs
     * whenever a listener is given.
     */
    protected void showAlert(String title, String message, String okButton, String cancelButton, final AlertListener alertListener) {
        runOnUiThread(() ->
                new AlertDialog.Builder(Objects.requireNonNull(getActivity()), R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okButton, (dialog, which) -> {
                    if (alertListener != null) {
                        alertListener.onClickedOk();
                    }
                })
                .setNegativeButton(cancelButton, (dialog, which) -> {
                    if (alertListener != null) {
                        alertListener.onClickedCancel();
                    }
                })
                .create()
                .show());
    }

    /**
     * Without a listener the button only closes the dialog.
     */
    protected void showAlert(String title, String message) {
        runOnUiThread(() ->
                new AlertDialog.Builder(Objects.requireNonNull(getActivity()), R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.ok), null)
                .create()
                .show());
    }

    protected void showAlert(String msg) {
        showAlert(getString(R.string.title_message), msg);
    }

    /**
     * Unlike the other overloads, this one builds the dialog with the default theme rather than
     * AlertDialogTheme.
     */
    protected void showAlert(int title, int message) {
        runOnUiThread(() ->
                new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.ok), null)
                .create()
                .show());
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * After showing the keyboard, an EditText gets its cursor moved to the end. For the text abc,
     * the selection goes to index 3.
     */
    protected void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        ((InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Clearing focus after hiding leaves no view holding input focus.
     */
    protected void hideKeyboard() {
        View view = Objects.requireNonNull(getActivity()).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            view.clearFocus();
        }
    }

    /**
     * Walks the whole view tree recursively. Every non-EditText view gets a touch listener that
     * hides the keyboard, so tapping outside a field dismisses it while tapping a field does not.
     * The listener returns false, so clicks still reach the view. It also replaces any touch
     * listener the view already had. Example: a LinearLayout holding a Button and an EditText
     * gives the layout and the Button the listener, but not the EditText.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard();
                return false;
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Only this navigation helper checks the host type and isAdded. The push, replace and pop
     * methods below cast getActivity directly, so they need an attached fragment whose host is a
     * BaseActivity.
     */
    protected void goBack(int animationClose) {
        if (getActivity() instanceof BaseActivity && isAdded()) {
            ((BaseActivity) getActivity()).popFragment(animationClose);
        }
    }

    protected void goBack() {
        goBack(R.anim.slide_up);
    }

    public void pushFragment(Fragment fragment) {
        ((BaseActivity) getActivity()).pushFragment(fragment);
    }

    public void pushFragment(Fragment fragment, int animationOpen) {
        ((BaseActivity) getActivity()).pushFragment(fragment, animationOpen);
    }

    public void replaceTopFragment(Fragment fragment) {
        ((BaseActivity) getActivity()).replaceTopFragment(fragment);
    }

    public void replaceTopFragment(Fragment fragment, int enterAnimation) {
        ((BaseActivity) getActivity()).replaceTopFragment(fragment, enterAnimation);
    }

    public void popToRootFragment(int animationCloseOffscreen) {
        ((BaseActivity) getActivity()).popToRootFragment(animationCloseOffscreen);
    }

    public void popFragment() {
        ((BaseActivity) getActivity()).popFragment();
    }

    public void popFragment(int animationClose) {
        ((BaseActivity) getActivity()).popFragment(animationClose);
    }

    public void popFragment(int animationCloseOffscreen, int animationCloseOnscreen) {
        ((BaseActivity) getActivity()).popFragment(animationCloseOffscreen, animationCloseOnscreen);
    }

    public String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    /**
     * The isRegistered check makes repeated calls harmless, because EventBus throws when the same
     * subscriber registers twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows the error on the field, then focuses it and opens the keyboard so the user can correct
     * it.
     */
    public void errorEditText(EditText editText, int msg) {
        editText.setError(getString(msg));
        editText.requestFocus();
        showKeyboard(editText);
    }

    /**
     * Read once per view creation in onCreateView.
     */
    abstract public int getLayoutId();

    /**
     * Runs after ButterKnife binding and before the top bar is built.
     */
    abstract public void onFragmentReady(@NonNull View view);

    /**
     * Called only when the layout contains rootTopBar.
     */
    abstract public void onNavigationTopUpdate(NavigationTopBar topUpdate);

    /**
     * Nothing in this class calls it. Its callers decide when to refresh.
     */
    abstract public void updateData();

    public boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fragment.requestPermissions routes the result to this fragment's onRequestPermissionsResult
     * with the same code.
     */
    public void requestPermisson(String[] permissions, int code) {
        requestPermissions(permissions, code);
    }

    /**
     * Returns false at the first missing permission and requests the whole array again, not only
     * the missing ones. Example: with A granted and B denied, it requests A and B and returns
     * false. The caller must continue from the permission result callback.
     */
    public boolean isEnabledPermisson(String[] permissions, int code) {
        for (String permission : permissions) {
            if (!checkPermission(permission)) {
                requestPermisson(permissions, code);
                return false;
            }
        }
        return true;
    }

    /**
     * The three NavigationTopBar callbacks default to doing nothing. Subclasses override only the
     * ones their bar uses.
     */
    @Override
    public void onLeftClicked() {

    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onSwitchChanged(boolean isCheck) {

    }

    /**
     * Changes the host activity's window, so the mode affects every fragment in it and stays after
     * this fragment leaves.
     */
    public void setSoftInputMode(int mode) {
        getActivity().getWindow().setSoftInputMode(mode);
    }

    public void logCat(String tag, String msg) {

    }

    /**
     * The receiver listens on the local broadcast action used by the location service. Calling
     * this again only swaps the listener.
     */
    public void registerLocationReceiver(OnChangeLocation onChangeLocation) {
        this.onChangeLocation = onChangeLocation;
        if (locationReceiver == null) {
            locationReceiver = new LocationReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(locationReceiver,
                    new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));

            Log.d("__location", "registerLocationReceiver: ");
        }
    }

    /**
     * Call this while the fragment is still attached: getContext is needed to reach the same
     * LocalBroadcastManager, and clearing the field allows a later re-registration.
     */
    public void unRegisterLocationReceiver() {
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
    }

    /**
     * Only the null check guards the cast, so the host must be a BaseActivity.
     */
    public void showAlertError(String errorMsg) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showAlertError(errorMsg);
        }
    }

    public void openDirection(LatLng end_latlng) {
        String gmaps_uri = "google.navigation:q=";
        String wmap_uri = "https://waze.com/ul?q=";
        String gmaps_packageName = "com.google.android.apps.maps";
        String wmap_packageName = "com.waze";

        String url = "";
        String packageName = "";
        if (AppPreference.INSTANCE.getProfile().getMapsType() == 3) {
            url = wmap_uri + end_latlng.latitude + "," + end_latlng.longitude + "&navigate=yes&zoom=17";
            packageName = wmap_packageName;
        } else {
            url = gmaps_uri + end_latlng.latitude + "," + end_latlng.longitude +
                    "&mode=" + AppPreference.INSTANCE.getProfile().getDirectionMode();
            packageName = gmaps_packageName;
        }

        // The launch intent is used only to test whether the package is installed. It is then
        // replaced by the view intent.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // The application exists
            // Create a new intent to view the location in the maps app
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // Make the intent explicit by setting the maps app package
            intent.setPackage(packageName);

            // Start the Intent
            getActivity().startActivity(intent);
        } else {
            // The application does not exist
            // Open the Google Play Store
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // The store URL uses the same package name that was chosen above.
            startActivity(intent);
        }
    }


    /**
     * The destination string is appended to the URL unencoded, so it must already be URL-safe, for
     * example 10.5,106.7. This variant uses the Google Maps web directions URL with a travelmode
     * parameter, rather than the google.navigation scheme.
     */
    public void openDirection(String end_latlng) {
        String gmaps_uri = "https://www.google.com/maps/dir/?api=1&destination=";
        String wmap_uri = "https://waze.com/ul?q=";
        String gmaps_packageName = "com.google.android.apps.maps";
        String wmap_packageName = "com.waze";

        String url = "";
        String packageName = "";
        if (AppPreference.INSTANCE.getProfile().getMapsType() == 3) {
            url = wmap_uri + end_latlng + "&navigate=yes&zoom=17";
            packageName = wmap_packageName;
        } else {
            url = gmaps_uri + end_latlng + "&travelmode=" + AppPreference.INSTANCE.getProfile().getDirectionMode();
            packageName = gmaps_packageName;
        }

        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // The application exists
            // Create a new intent to view the location in the maps app
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // Make the intent explicit by setting the maps app package
            intent.setPackage(packageName);

            // Start the Intent
            getActivity().startActivity(intent);
        } else {
            // The application does not exist
            // Open the Google Play Store
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }
    }

    /**
     * A non-static inner class. It reads the fragment's current onChangeLocation on each
     * broadcast, so a listener swapped through registerLocationReceiver takes effect without
     * re-registering.
     */
    private class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (onChangeLocation != null) {
                // A broadcast without this extra is reported as a failed location rather than
                // ignored.
                Location location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.location");
                if (location != null) {
                    onChangeLocation.onLocationChanged(location);
                } else {
                    onChangeLocation.onFailedGetLocation();
                }
            }
        }
    }
}
