package com.app.driverapp.fragments.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;

/**
 * Binds the required webView, and the lookup fails if it is absent. unbind clears it and may run
 * only once.
 */
public class TermsConditionsFragment_ViewBinding implements Unbinder {
  private TermsConditionsFragment target;

  public TermsConditionsFragment_ViewBinding(TermsConditionsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsConditionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
