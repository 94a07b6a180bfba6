package com.app.driverapp.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseActivity;
import com.app.driverapp.fragments.login.LoginFragment;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.utils.Constant;

import java.util.Stack;

import org.jcodec.common.StringUtils;

/**
 * Entry screen: shows the login fragment or jumps straight to HomeActivity for a stored session.
 */
public class LoginActivity extends BaseActivity {

    private Stack<Fragment> backStack = new Stack<>();

    @Override
    public void initStack() {
        if (backStack == null) {
            backStack = new Stack<>();
        }
        initData(backStack);
    }

    @Override
    public void onViewCreated(View view) {
        // The same request code is used here and in onCreate.
        isEnabledPermisson(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Constant.PERMISSION_LOCATION);
        // needChangePassword is read only when a token exists, because && short-circuits.
        if (checkIsLogin() && !needChangePassword()) {
            goToHomeActivity();
        } else {
            pushFragment(new LoginFragment(), R.anim.slide_from_right_to_left_in);
        }
    }

    private boolean checkIsLogin() {
        // Any non-empty stored access token counts as logged in.
        return !StringUtils.isEmpty(AppPreference.INSTANCE.getAccessToken());
    }

    private boolean needChangePassword() {
        return AppPreference.INSTANCE.getProfile().needChangePassword();
    }

    public void goToHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Clears the task, so Back from HomeActivity does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeats the permission check on create only when location updates were being requested.
        if (AppPreference.INSTANCE.requestingLocationUpdates()) {
            isEnabledPermisson(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Constant.PERMISSION_LOCATION);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int animationIn() {
        return R.anim.slide_from_right_to_left_in;
    }

    @Override
    public int animationOut() {
        return R.anim.slide_from_right_out;
    }
}
