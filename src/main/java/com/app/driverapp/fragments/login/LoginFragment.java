/*
 * Signs a driver in from an email and password form. Typing in either field re-runs the same
 * checks that goLogin enforces and swaps the login button image to match. A tap validates again,
 * then calls CallServices.login with device details and the battery level, and sends the callback
 * down one of three paths: session error, failure message or success. On success the token,
 * profile and dispensary are stored in AppPreference before any navigation, so the next screen
 * finds the session.
 */
package com.app.driverapp.fragments.login;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.driverapp.R;
import com.app.driverapp.activities.LoginActivity;
import com.app.driverapp.bases.BaseActivity;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.Responses.ProfileResponse;
import com.app.driverapp.utils.AppDevice;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.views.HighLightImageView;
import com.app.driverapp.views.NavigationTopBar;

import java.util.Objects;

/**
 * Email and password sign-in. A profile that must reset its password goes on to
 * CreatePasswordFragment, any other to HomeActivity.
 */
public class LoginFragment extends BaseFragment {
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.imgLogin)
    HighLightImageView imgLogin;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onFragmentReady(View rootView) {
        setupUI(rootView);
        // The password is the last field, so its keyboard shows a done action.
        edtPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {

    }

    @Override
    public void updateData() {

    }

    @OnTextChanged({R.id.edtEmail, R.id.edtPassword})
    public void onTextChange() {
        // Runs on every change in either field, so the button image tracks checkValid after each
        // keystroke.
        imgLogin.setImageDrawable(Objects.requireNonNull(getContext()).getResources().getDrawable(checkValid() ? R.drawable.icn_button_check : R.drawable.icn_button_unactive));
    }

    private boolean checkValid() {
        // Both values are trimmed, so a password made only of spaces counts as empty.
        return StringUtil.validateEmail(edtEmail.getText().toString().trim())
                && !edtPassword.getText().toString().trim().isEmpty();
    }

    @OnClick(R.id.imgLogin)
    public void goLogin() {
        String email = edtEmail.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        // The click handler is attached whatever image shows, so the rules are checked again here.
        // Only the first rule that fails is reported.
        if (!StringUtil.validateEmail(email)) {
            showAlert(getString(R.string.invalid_email));
            return;
        }
        if (password.isEmpty()) {
            showAlert(getString(R.string.require_password));
            return;
        }
        hideKeyboard();
        showProgressDialog();
        // The server reads device_version, version and battery where these three values go.
        CallServices.login(email, password, AppDevice.getDeviceId(requireContext()), Constant.DEVICE_OS,
                AppDevice.getDeviceVersion(), AppDevice.getVersionName(),
                ((BaseActivity) requireActivity()).getBattery(), (data, isSuccess, isSessionValid) -> {
                    // The dialog is hidden before branching, so every outcome leaves the screen
                    // usable.
                    hideProgressDialog();
                    // The session case is tested first because showAlertError signs out on OK,
                    // whatever isSuccess says.
                    if (!isSessionValid) {
                        showAlertError(String.valueOf(data));
                    } else if (isSuccess) {
                        onLoginSuccess((ProfileResponse) data);
                    } else {
                        showAlert(String.valueOf(data));
                    }
                });
    }

    private void onLoginSuccess(ProfileResponse response) {
        // The session is saved before either navigation, so CreatePasswordFragment and
        // HomeActivity both find the token and profile.
        AppPreference.INSTANCE.setAccessToken(response.getAccessToken());
        AppPreference.INSTANCE.setProfile(response.getProfile());
        AppPreference.INSTANCE.setDispensary(response.getDispensary());
        if (response.getProfile().needChangePassword()) {
            pushFragment(new CreatePasswordFragment(), R.anim.slide_from_right_to_left_in);
        } else {
            ((LoginActivity) requireActivity()).goToHomeActivity();
            // Finishing removes the login screen, so back from home does not return to it.
            requireActivity().finish();
        }
    }

    @OnClick(R.id.tvForgotPassword)
    public void goForgotPassword() {
        pushFragment(new ForgotPasswordFragment(), R.anim.slide_from_right_to_left_in);
    }
}
