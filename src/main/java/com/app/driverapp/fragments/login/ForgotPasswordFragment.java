/*
 * Asks for an email address, and lights the reset icon when StringUtil.validateEmail accepts the
 * trimmed text. A tap sends the address through CallServices.forgotPassword behind a progress
 * dialog. After success the email row is made invisible and a notice is shown, and that visibility
 * is the screen's only state. From then on, the same icon just closes the screen. The top-bar back
 * button also closes the screen, using the slide-out animation set in popFragment.
 */
package com.app.driverapp.fragments.login;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.views.HighLightImageView;
import com.app.driverapp.views.NavigationTopBar;

import java.util.Objects;

public class ForgotPasswordFragment extends BaseFragment {
    @BindView(R.id.imgReset)
    HighLightImageView imgReset;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.tvNotify)
    TextView tvNotify;
    @BindView(R.id.layoutEmail)
    View layoutEmail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public void onFragmentReady(View rootView) {
        setupUI(rootView);
        // Setting IME_ACTION_DONE makes the keyboard show a done action, since this is the form's
        // only field.
        edtEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
        showKeyboard(edtEmail);
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
        navigationTopBar.changeMode(NavigationTopBar.ONLY_BACK_MODE);
    }

    @Override
    public void updateData() {

    }

    /**
     * The top-bar back action pops with the animation chosen in popFragment.
     */
    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        popFragment();
    }

    @OnTextChanged({R.id.edtEmail})
    public void onTextChange() {
        statusReset();
    }

    /**
     * The email is trimmed first, so surrounding spaces do not make an otherwise accepted address
     * invalid.
     */
    private boolean checkValid() {
        String email = edtEmail.getText().toString().trim();

        if (!StringUtil.validateEmail(email)) {
            return false;
        }

        return true;
    }

    private void statusReset() {
        imgReset.setImageDrawable(Objects.requireNonNull(getContext()).getResources().getDrawable(checkValid() ? R.drawable.icn_button_check : R.drawable.icn_button_unactive));
    }

    @OnClick(R.id.imgReset)
    public void goResetPassword() {
        // A second tap after a successful reset closes the screen instead of sending another
        // request.
        if (isResetSuccess()) {
            popFragment();
        } else {
            if (checkValid()) {
                showProgressDialog();
                CallServices.forgotPassword(edtEmail.getText().toString().trim(), (data, isSuccess, isSessionValid) -> {
                    hideProgressDialog();
                    // A rejected session shows data as an error, and isSuccess is only read once
                    // the session is known to be valid.
                    if (!isSessionValid) {
                        showAlertError(String.valueOf(data));
                    } else if (isSuccess) {
                        onResetSuccess();
                    } else {
                        onResetFail(String.valueOf(data));
                    }
                });
            }
        }
    }

    /**
     * Hiding layoutEmail is what switches the icon's role, because isResetSuccess reads that
     * visibility.
     */
    private void onResetSuccess() {
        tvNotify.setText(getString(R.string.thanks_an_email_with_instructions_has_been_sent));
        layoutEmail.setVisibility(View.INVISIBLE);
    }

    private void onResetFail(String message) {
        showAlert(message);
    }

    /**
     * The reset state is not kept in a field. It is derived from the view, so it lasts only as
     * long as this view hierarchy.
     */
    private boolean isResetSuccess() {
        return layoutEmail.getVisibility() == View.INVISIBLE;
    }

    /**
     * Both the success path and the back button go through this method, so both use the
     * slide_from_right_out animation.
     */
    @Override
    public void popFragment() {
        goBack(R.anim.slide_from_right_out);
    }
}
