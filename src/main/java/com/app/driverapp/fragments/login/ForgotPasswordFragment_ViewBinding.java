/*
 * Attaches the reset fragment's four views by id. Clicks on the reset image call goResetPassword,
 * and each edit of the email field calls onTextChange. The notice text and the email container are
 * only looked up, with no listeners. unbind nulls the fields and detaches the click listener and
 * the text watcher, and a second call throws IllegalStateException.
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

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Only the views that received listeners are kept, since unbind must detach from them later.
   */
  private View imgResetView;
  private View edtEmailView;
  private TextWatcher edtEmailWatcher;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgReset, "field 'imgReset' and method 'goResetPassword'");
    target.imgReset = Utils.castView(view, R.id.imgReset, "field 'imgReset'", HighLightImageView.class);
    imgResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtEmail, "field 'edtEmail' and method 'onTextChange'");
    target.edtEmail = Utils.castView(view, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    edtEmailView = view;
    // Each edit of the email field re-runs the fragment's validity check, which updates the reset
    // icon.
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
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tvNotify, "field 'tvNotify'", TextView.class);
    // layoutEmail is bound as a plain View because the fragment only reads and sets its
    // visibility.
    target.layoutEmail = Utils.findRequiredView(source, R.id.layoutEmail, "field 'layoutEmail'");
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of nulling fields again.
    this.target = null;

    target.imgReset = null;
    target.edtEmail = null;
    target.tvNotify = null;
    target.layoutEmail = null;

    // Detaching the click listener stops a tap made after unbind from reaching goResetPassword
    // while its views are null.
    imgResetView.setOnClickListener(null);
    imgResetView = null;
    ((TextView) edtEmailView).removeTextChangedListener(edtEmailWatcher);
    edtEmailWatcher = null;
    edtEmailView = null;
  }
}
