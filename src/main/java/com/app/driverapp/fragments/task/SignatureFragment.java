/*
 * Collects a recipient's signature for one drop and uploads it. onFragmentReady locks the activity
 * to landscape, shows the accepting name, and listens to the signature pad. onSigned and onClear
 * keep sign in step with the pad and recolour Save. Save uploads the bitmap as a PNG file and, on
 * success, passes the stored signature path to the listener. The back key, the left button and a
 * successful upload each go back and restore portrait.
 */
package com.app.driverapp.fragments.task;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.Responses.DropResponse;
import com.app.driverapp.utils.FileUtils;
import com.app.driverapp.views.NavigationTopBar;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.util.Objects;

public class SignatureFragment extends BaseFragment implements SignaturePad.OnSignedListener {

	public static SignatureFragment newInstance(int dropId, String buyerName, OnSignatureListener signatureListener) {
		SignatureFragment fragment = new SignatureFragment();
		fragment.buyerName = buyerName;
		fragment.listener = signatureListener;
		fragment.dropId = dropId;
		return fragment;
	}

	@BindView(R.id.tvBuyerName)
	TextView tvBuyerName;

	@BindView(R.id.signature_pad)
	SignaturePad signaturePad;
	/**
	 * Null until the pad reports a signature, and reset to null when the pad is cleared.
	 * onRightClicked checks it before uploading.
	 */
	private Bitmap sign;
	private OnSignatureListener listener;
	private String buyerName;
	/**
	 * Set by onNavigationTopUpdate; changeStatusSave reads it, so the bar must be set before the
	 * pad reports any change.
	 */
	private NavigationTopBar navitop;
	private int dropId;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_signature;
	}

	@Override
	public void onFragmentReady(View view) {
		Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		tvBuyerName.setText(getString(R.string.accepted_by, buyerName));

		view.requestFocus();
		// Consumes the back key so that leaving this screen always switches the activity back to
		// portrait.
		view.setOnKeyListener((v, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				goBack();
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				return true;
			} else {
				return false;
			}
		});

		signaturePad.setOnSignedListener(this);
	}

	@Override
	public void onLeftClicked() {
		super.onLeftClicked();
		goBack();
		Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onRightClicked() {
		super.onRightClicked();
		if (sign == null)
			showAlert(getString(R.string.title_message), getString(R.string.require_sign));
		else {
			sendSignature(sign);
		}
	}

	@Override
	public void updateData() {

	}

	@Override
	public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
		this.navitop = navigationTopBar;
		navigationTopBar.changeMode(NavigationTopBar.SETTING_MODE);
		navigationTopBar.setTitle(R.string.sign_for_delivery);
		navigationTopBar.hightLightTvRight(R.color.color_green);
		changeStatusSave();
	}

	@OnClick(R.id.btn_clear_sign)
	void onClearSign() {
		// The onClear callback resets sign and the Save colour.
		signaturePad.clear();
	}

	@Override
	public void onStartSigning() {

	}

	@Override
	public void onSigned() {
		// The transparent bitmap has no background fill, so only the strokes are kept.
		sign = signaturePad.getTransparentSignatureBitmap();
		changeStatusSave();
	}

	@Override
	public void onClear() {
		sign = null;
		changeStatusSave();
	}

	private void sendSignature(Bitmap bitmap) {
		showProgressDialog();
		// The bitmap is written to a PNG file by FileUtils, and that file is what gets uploaded.
		File photoFile = FileUtils.convertToPNGImageFile(getActivity(), bitmap);
		CallServices.sendSignature(dropId, photoFile, (response, success, isSessionValid) -> {
			hideProgressDialog();
			if (!isSessionValid)
				showAlertError(String.valueOf(response));
			else if (success) {
				if (listener != null)
					listener.onSignedSuccessful(((DropResponse) response).getDrop().getSingedPhoto());
				goBack();
				Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else
				showAlert(getString(R.string.title_message), String.valueOf(response));
		});
	}

	private void changeStatusSave() {
		// Only the text colour changes: green with a signature, gray without. Save stays tappable,
		// and onRightClicked shows the require_sign alert when sign is null.
		navitop.getTvRight().setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(sign != null ? R.color.color_green : R.color.gray_text_color));
	}

	public interface OnSignatureListener {
		void onSignedSuccessful(String imagePath);
	}


}
