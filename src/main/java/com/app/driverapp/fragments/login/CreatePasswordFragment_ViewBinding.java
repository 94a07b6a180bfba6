/*
 * Attaches the fragment's views by id and connects their events: each text change in either
 * password field calls onTextChange, and a click on the submit image calls goCreatePassword. The
 * views and watchers are kept in fields so that unbind can remove exactly the listeners it added.
 * unbind may run once only, and a second call throws IllegalStateException.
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

public class CreatePasswordFragment_ViewBinding implements Unbinder {
  private CreatePasswordFragment target;

  /**
   * The view and watcher references are kept only so that unbind can detach these listeners later.
   */
  private View edtCreatePassView;
  private TextWatcher edtCreatePassWatcher;
  private View edtPassView;
  private TextWatcher edtPassWatcher;
  private View imgCreatePasswordView;

  public CreatePasswordFragment_ViewBinding(final CreatePasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edtCreatePass, "field 'edtCreatePass' and method 'onTextChange'");
    target.edtCreatePass = Utils.castView(view, R.id.edtCreatePass, "field 'edtCreatePass'", EditText.class);
    edtCreatePassView = view;
    // Only onTextChanged forwards to the fragment, so validation runs once per edit. The before
    // and after hooks do nothing.
    edtCreatePassWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edtCreatePassWatcher);
    view = Utils.findRequiredView(source, R.id.edtPass, "field 'edtPass' and method 'onTextChange'");
    target.edtPass = Utils.castView(view, R.id.edtPass, "field 'edtPass'", EditText.class);
    edtPassView = view;
    // This second watcher sends edits of the confirmation field to the same onTextChange, so a
    // change to either field re-evaluates the pair.
    edtPassWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edtPassWatcher);
    view = Utils.findRequiredView(source, R.id.imgCreatePassword, "field 'imgCreatePassword' and method 'goCreatePassword'");
    target.imgCreatePassword = Utils.castView(view, R.id.imgCreatePassword, "field 'imgCreatePassword'", HighLightImageView.class);
    imgCreatePasswordView = view;
    // DebouncingOnClickListener ignores repeated taps that come in quick succession, which limits
    // the chance of sending setPassword twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCreatePassword();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast instead of nulling fields a
    // second time.
    this.target = null;

    target.edtCreatePass = null;
    target.edtPass = null;
    target.imgCreatePassword = null;

    ((TextView) edtCreatePassView).removeTextChangedListener(edtCreatePassWatcher);
    // The watcher is removed from the field before the references are dropped. Otherwise the field
    // would keep calling onTextChange on a fragment whose views are null.
    edtCreatePassWatcher = null;
    edtCreatePassView = null;
    ((TextView) edtPassView).removeTextChangedListener(edtPassWatcher);
    edtPassWatcher = null;
    edtPassView = null;
    // Removing the click listener stops a late tap from calling goCreatePassword after the fields
    // are cleared.
    imgCreatePasswordView.setOnClickListener(null);
    imgCreatePasswordView = null;
  }
}
