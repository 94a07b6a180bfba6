/*
 * Takes a new password typed twice, and turns the submit icon into a check mark only when both
 * entries pass StringUtil.validatePassword and match after trimming. Each edit in either field
 * re-runs that check, and a tap on the icon sends the trimmed password through
 * CallServices.setPassword behind a progress dialog. On success the change is recorded in
 * AppPreference. A session failure or a server refusal is shown as an alert.
 */
package com.app.driverapp.fragments.login;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.views.HighLightImageView;
import com.app.driverapp.views.NavigationTopBar;

import java.util.Objects;

public class CreatePasswordFragment extends BaseFragment {
    @BindView(R.id.edtCreatePass)
    EditText edtCreatePass;
    @BindView(R.id.edtPass)
    EditText edtPass;
    @BindView(R.id.imgCreatePassword)
    HighLightImageView imgCreatePassword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_password;
    }

    @Override
    public void onFragmentReady(View rootView) {
        setupUI(rootView);
        // The keyboard request is posted to the field with a 100 ms delay, so it runs after
        // onFragmentReady has returned rather than during it.
        edtCreatePass.postDelayed(() -> {
            showKeyboard(edtCreatePass);
        }, 100);
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {

    }

    @Override
    public void updateData() {

    }

    @OnTextChanged({R.id.edtCreatePass, R.id.edtPass})
    public void onTextChange() {
        statusCreatePassword();
    }

    /**
     * Both values are trimmed before the check, so "abc123 " and "abc123" count as equal, provided
     * each passes validatePassword.
     */
    private boolean checkValid() {
        String pass = edtCreatePass.getText().toString().trim();
        String confirmPass = edtPass.getText().toString().trim();

        if (!StringUtil.validatePassword(pass)) {
            return false;
        }
        if (!StringUtil.validatePassword(confirmPass)) {
            return false;
        }
        return pass.equals(confirmPass);
    }

    private void statusCreatePassword() {
        // requireNonNull throws if this runs while the fragment has no context.
        imgCreatePassword.setImageDrawable(Objects.requireNonNull(getContext()).getResources().getDrawable(checkValid() ? R.drawable.icn_button_check : R.drawable.icn_button_unactive));
    }

    @OnClick(R.id.imgCreatePassword)
    public void goCreatePassword() {
        // A tap while the icon is inactive does nothing, because the same check that styles the
        // icon also gates the request.
        if (checkValid()) {
            showProgressDialog();
            CallServices.setPassword(edtCreatePass.getText().toString().trim(), (data, isSuccess, isSessionValid) -> {
                hideProgressDialog();
                // A rejected session shows data as an error, and isSuccess is only read once the
                // session is known to be valid.
                if (!isSessionValid) {
                    showAlertError(String.valueOf(data));
                } else if (isSuccess) {
                    // On success the code only records the flag in AppPreference and does no
                    // navigation here.
                    AppPreference.INSTANCE.setPassword();
                } else {
                    onCreatePasswordFail(String.valueOf(data));
                }
            });
        }
    }

    private void onCreatePasswordFail(String message) {
        showAlert(message);
    }
}
