/*
 * Base for activities that show their screens as fragments layered in R.id.container, tracked by a
 * stack the subclass hands over through initData from initStack. onCreate sets the layout, binds
 * views, then calls initStack and onViewCreated in that order, so a push in onViewCreated finds
 * the stack already set. Push, replace and pop change the stack and the fragment manager together,
 * and both back presses and finishing go through popFragment. It also offers helpers shared by
 * subclasses: one reused progress dialog, alerts posted to the UI thread, sign-out, EventBus
 * registration, permission checks and the battery level.
 */
package com.app.driverapp.bases;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.app.driverapp.R;
import com.app.driverapp.activities.LoginActivity;
import com.app.driverapp.interfaces.AlertListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.managers.BatteryReceiver;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts a stack of fragments in R.id.container: each push adds a fragment on top of the others, a
 * pop removes the top one, and popping the last one closes the activity. Subclasses supply the
 * layout, the stack (initStack) and the setup after binding (onViewCreated).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set only through initData and null until initStack runs. The pop and back paths test for
     * null, but pushFragment and replaceTopFragment need it already set.
     */
    private Stack<Fragment> fragmentStack;
    /**
     * Created on first show and then reused, so it stays built on the context passed that first
     * time.
     */
    private ProgressDialog progressDialog;
    /**
     * False until setBackPressListener turns it on.
     */
    private boolean backPressListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initStack();
        // Hands subclasses the root of the inflated layout, which is the first child of the
        // content frame.
        onViewCreated(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    public abstract int getLayoutId();

    public abstract void initStack();

    public abstract void onViewCreated(View view);

    public abstract int animationIn();

    public abstract int animationOut();

    public void initData(Stack<Fragment> stack) {
        fragmentStack = stack;
    }

    public void pushFragment(Fragment fragment) {
        pushFragment(fragment, animationIn());
    }

    /**
     * The fragment is added over the current one rather than replacing it, so the fragment below
     * keeps its views and state. animationOut() is the exit animation for this transaction.
     */
    public void pushFragment(Fragment fragment, int animationOpen) {
        fragmentStack.push(fragment);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(animationOpen, animationOut())
                .add(R.id.container, fragment)
                .commit();
    }

    public void replaceTopFragment(Fragment fragment) {
        replaceTopFragment(fragment, animationIn());
    }

    public void replaceTopFragment(Fragment fragment, int enterAnimation) {
        // With an empty stack there is nothing to swap out, so this is a plain push.
        if (fragmentStack.isEmpty()) {
            pushFragment(fragment, enterAnimation);
            return;
        }
        // The old top leaves both the stack and the container in one transaction, so the depth
        // stays the same. Its exit animation is 0, so it leaves without one.
        Fragment top = fragmentStack.pop();
        fragmentStack.push(fragment);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnimation, 0)
                .remove(top)
                .add(R.id.container, fragment)
                .commit();
    }

    public void popFragment() {
        // The leaving fragment uses the activity's exit animation, and the fragment revealed below
        // gets none.
        popFragment(animationOut());
    }

    public void popFragment(int animationClose) {
        popFragment(animationClose, 0);
    }

    /**
     * The fragment below stays added under the top one, so only the top fragment animates. With one
     * fragment or none left the activity finishes instead.
     */
    public void popFragment(int animationCloseOffscreen, int animationCloseOnscreen) {
        if (fragmentStack == null || fragmentStack.size() <= 1) {
            finish();
            // overridePendingTransition takes the enter animation first, so the screen revealed
            // behind gets animationCloseOnscreen and this one leaves with animationCloseOffscreen.
            overridePendingTransition(animationCloseOnscreen, animationCloseOffscreen);
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(animationCloseOnscreen, animationCloseOffscreen)
                .remove(fragmentStack.pop())
                .commit();
    }

    /**
     * Removes every fragment above the bottom one in a single transaction. With one fragment or
     * none it does nothing, whereas popFragment would finish the activity. Example: a stack
     * A,B,C,D pops D as top, the loop removes C and B, and A is left.
     */
    public void popToRootFragment(int animationCloseOffscreen) {
        if (fragmentStack == null || fragmentStack.size() <= 1) {
            return;
        }
        Fragment top = fragmentStack.pop();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        while (fragmentStack.size() > 1) {
            transaction.remove(fragmentStack.pop());
        }
        // Custom animations apply only to operations added after setCustomAnimations, so only the
        // old top animates out. The middle fragments, removed earlier in the transaction, vanish
        // without animation.
        transaction.setCustomAnimations(0, animationCloseOffscreen).remove(top).commit();
    }

    /**
     * Back pops the fragment stack. With the listener on, back on the last screen sends the task to
     * the background instead of closing the activity.
     */
    public void setBackPressListener(boolean backPressListener) {
        this.backPressListener = backPressListener;
    }

    @Override
    public void onBackPressed() {
        // With more than one screen on the stack, back always pops one, whatever the listener flag
        // says.
        if (fragmentStack != null && fragmentStack.size() > 1) {
            popFragment();
        } else if (backPressListener) {
            moveTaskToBack(true);
        } else {
            // With the listener off and one fragment or none left, popFragment finishes the
            // activity.
            popFragment();
        }
    }

    public void showProgressDialog(Context context) {
        // Not cancelable, so back or an outside tap cannot close it; only hideProgressDialog does.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
        }
        // Skips a second show, and any show while the activity is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showAlert(String message) {
        showAlert(getString(R.string.title_message), message);
    }

    public void showAlert(String title, String message) {
        showOkAlert(title, message, null);
    }

    /**
     * onOk may be null. The single button is the negative one, and tapping it closes the dialog
     * either way.
     */
    private void showOkAlert(String title, String message, DialogInterface.OnClickListener onOk) {
        // runOnUiThread lets network or socket callbacks on other threads call these alert
        // helpers.
        runOnUiThread(() -> new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.ok), onOk)
                .create()
                .show());
    }

    /**
     * alertListener may be null, in which case either button just closes the dialog.
     */
    public void showAlert(String title, String message, String okButton, String cancelButton, final AlertListener alertListener) {
        runOnUiThread(() -> new AlertDialog.Builder(this, R.style.AlertDialogTheme)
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
     * For a missing or rejected session (codes -1002/-1003, a refused socket): OK signs out.
     */
    public void showAlertError(String errorMsg) {
        showOkAlert(getString(R.string.title_message), errorMsg, (dialog, which) -> onLogout());
    }

    /**
     * Clears the stored session and returns to the login screen on a new task.
     */
    public void onLogout() {
        // setProfile(null) also removes the stored access token, so these three calls together
        // clear the session.
        AppPreference.INSTANCE.setProfile(null);
        AppPreference.INSTANCE.setDispensary(null);
        AppPreference.INSTANCE.setOnline(false);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back cannot
        // return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void registerEventBus() {
        // The isRegistered checks make register and unregister safe to repeat from lifecycle
        // callbacks.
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
     * Requests the whole array when any permission is missing; the answer comes to
     * onRequestPermissionsResult under the given code.
     */
    public boolean isEnabledPermisson(String[] permissions, int requestCode) {
        // Stops at the first permission that is not granted. A false result means a request is now
        // pending.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    public void logCat(String tag, String msg) {
        // String.valueOf makes a null msg log as the text null.
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Battery level in percent from the sticky battery broadcast, -1 when there is none.
     */
    public int getBattery() {
        // A null receiver registers nothing; the call only returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? -1 : BatteryReceiver.percent(battery);
    }
}
