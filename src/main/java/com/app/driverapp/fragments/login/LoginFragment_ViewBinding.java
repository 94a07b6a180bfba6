/*
 * Connects LoginFragment's fields and handlers to its inflated views. The constructor looks up
 * each required view, stores the typed views on the fragment and attaches listeners, and unbind
 * reverses each of those steps. Both text fields forward onTextChanged to onTextChange, so the
 * button image follows every keystroke. The login image and the forgot-password text get debounced
 * click listeners. The views are kept in fields so that unbind can detach the exact watcher or
 * listener it attached.
 */
package com.app.driverapp.fragments.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.HighLightImageView;

/**
 * Binds the two fields, the login button and the forgot-password link; unbind removes their
 * listeners.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View edtEmailView;
  private TextWatcher edtEmailWatcher;
  private View edtPasswordView;
  private TextWatcher edtPasswordWatcher;
  private View imgLoginView;
  private View tvForgotPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its message names the field and method
    // that need the view.
    view = Utils.findRequiredView(source, R.id.edtEmail, "field 'edtEmail' and method 'onTextChange'");
    target.edtEmail = Utils.castView(view, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    edtEmailView = view;
    // Only onTextChanged forwards to the fragment; before and after are left empty.
    edtEmailWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtEmailWatcher);
    view = Utils.findRequiredView(source, R.id.edtPassword, "field 'edtPassword' and method 'onTextChange'");
    target.edtPassword = Utils.castView(view, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    edtPasswordView = view;
    edtPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.imgLogin, "field 'imgLogin' and method 'goLogin'");
    target.imgLogin = Utils.castView(view, R.id.imgLogin, "field 'imgLogin'", HighLightImageView.class);
    imgLoginView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main looper
    // re-enables it, so a quick double tap runs goLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    // No field is kept for the link; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'goForgotPassword'");
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views that are being destroyed.
    target.edtEmail = null;
    target.edtPassword = null;
    target.imgLogin = null;

    ((TextView) edtEmailView).removeTextChangedListener(edtEmailWatcher);
    edtEmailWatcher = null;
    edtEmailView = null;
    ((TextView) edtPasswordView).removeTextChangedListener(edtPasswordWatcher);
    edtPasswordWatcher = null;
    edtPasswordView = null;
    imgLoginView.setOnClickListener(null);
    imgLoginView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
  }
}
