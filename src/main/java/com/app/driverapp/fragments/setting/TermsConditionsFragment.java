/*
 * Shows the driver terms page from a fixed web address in a WebView, with the top bar in title
 * mode and the left button returning to the previous screen. The WebView client shows the progress
 * dialog when a page starts loading and hides it when the page finishes. After loading it injects
 * script that turns the body text white and pads the top by 75px.
 */
package com.app.driverapp.fragments.setting;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.views.NavigationTopBar;

import java.util.Objects;

public class TermsConditionsFragment extends BaseFragment {

	@BindView(R.id.webView)
	WebView webView;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_terms_conditions;
	}

	@Override
	public void onFragmentReady(View view) {

		webView.loadUrl("https://courier-app.example/help/term_driver.html");

		webView.getSettings().setJavaScriptEnabled(true);

		// A transparent background lets the fragment's own background show behind the page, which
		// the white text injected later relies on.
		webView.setBackgroundColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.transparent));

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideProgressDialog();
				// These script URLs act on the loaded document, so they run in onPageFinished.
				// They take effect because JavaScript is enabled above.
				webView.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");");
				webView.loadUrl(
						"javascript:(function(){ " + "document.body.style.paddingTop = '75px'})();");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// Returning true cancels every navigation the page requests, so tapping a link
				// inside the terms leaves the same page shown.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgressDialog();
			}
		});
	}

	@Override
	public void updateData() {

	}

	@Override
	public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
		navigationTopBar.changeMode(NavigationTopBar.TITLE_MODE);
		navigationTopBar.setTitle(R.string.terms_conditions);
	}

	@Override
	public void onLeftClicked() {
		super.onLeftClicked();
		goBack();
	}
}
