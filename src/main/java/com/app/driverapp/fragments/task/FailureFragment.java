/*
 * Lets the driver pick why a drop failed, optionally add notes, and report it. onFragmentReady
 * sets up the list and adapter, loads reasons from assets through updateData, and catches the back
 * key. A row tap reaches item through ClickItemAdapter, and changeChecked marks that row as the
 * only checked one and shows Save. Save checks the notes rule and calls sendFailure, whose success
 * reply goes to the listener. Leaving by the back key or the left button tells the listener the
 * report was abandoned. Both a row tap and typing read the top bar, so onNavigationTopUpdate must
 * run first.
 */
package com.app.driverapp.fragments.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.adapters.FailureReasonAdapter;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.interfaces.ClickItemAdapter;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.FailureReason;
import com.app.driverapp.objects.Responses.DropResponse;
import com.app.driverapp.utils.AppDevice;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.views.CustomItemDecoration;
import com.app.driverapp.views.NavigationTopBar;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.jcodec.common.StringUtils;

public class FailureFragment extends BaseFragment implements ClickItemAdapter, TextWatcher {

    public static FailureFragment newInstance(int dropId, SendFailureReasonListener failureListener) {
        FailureFragment fragment = new FailureFragment();
        fragment.dropId = dropId;
        fragment.listener = failureListener;
        return fragment;
    }

    @BindView(R.id.rcvFailureReason)
    RecyclerView rcvFailureReason;

    @BindView(R.id.edtFailureReason)
    EditText edtFailureReason;

    @BindView(R.id.layoutScroll)
    NestedScrollView layoutScroll;

    private ArrayList<FailureReason> failureReasons;
    private FailureReasonAdapter failureReasonAdapter;
    /**
     * -1 means no reason is picked yet; checkFilledFailure tests exactly this value.
     */
    private int selectedItem = -1;
    private int dropId;
    private LinearLayoutManager layoutManager;
    private SendFailureReasonListener listener;
    private NavigationTopBar navigationTopBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_failure;
    }

    @Override
    public void onFragmentReady(View view) {
        setupUI(view);
        // The null checks keep the same layout manager, adapter and list when onFragmentReady runs
        // again on the same instance.
        if (layoutManager == null)
            layoutManager = new LinearLayoutManager(getContext());
        if (failureReasonAdapter == null)
            failureReasonAdapter = new FailureReasonAdapter(this);
        if (failureReasons == null)
            failureReasons = new ArrayList<>();
        rcvFailureReason.setHasFixedSize(true);
        rcvFailureReason.setLayoutManager(layoutManager);
        rcvFailureReason.setAdapter(failureReasonAdapter);
        rcvFailureReason.addItemDecoration(new CustomItemDecoration(1F));
        edtFailureReason.addTextChangedListener(this);
        updateData();

        // The root view takes focus so that its key listener receives the back key.
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // With no listener the back key is still consumed, but the screen stays open.
                if (listener != null) {
                    listener.sendFailureReasonFailed();
                    goBack();
                }
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void updateData() {
        // English loads failure_reason.json and Vietnamese loads the _vi file. Any other language
        // keeps the current list.
        if (AppDevice.getLocalLanguage() == Constant.ENGLISH)
            failureReasons = new GsonBuilder().create().fromJson(StringUtil.getStringFromAssets(getContext(),
                    "failure_reason.json"), new TypeToken<ArrayList<FailureReason>>() {
            }.getType());
        else if (AppDevice.getLocalLanguage() == Constant.VIETNAMESE) {
            failureReasons = new GsonBuilder().create().fromJson(StringUtil.getStringFromAssets(getContext(),
                    "failure_reason_vi.json"), new TypeToken<ArrayList<FailureReason>>() {
            }.getType());
        }
        // changeChecked later flips flags on items of failureReasons and then asks this adapter to
        // redraw.
        failureReasonAdapter.addData(failureReasons);
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
        this.navigationTopBar = navigationTopBar;
        navigationTopBar.changeMode(NavigationTopBar.SETTING_MODE);
        navigationTopBar.setTitle(getString(R.string.failure));
        // Save starts hidden and is shown only once a reason is selected.
        navigationTopBar.getTvRight().setVisibility(View.GONE);
        navigationTopBar.hightLightTvRight(R.color.color_green);
    }

    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        // As with the back key, the left button closes the screen only when a listener is set.
        if (listener != null) {
            listener.sendFailureReasonFailed();
            goBack();
        }
    }

    @Override
    public void onRightClicked() {
        super.onRightClicked();
        // The last reason needs notes. With five reasons, picking index 4 with a blank field shows
        // an alert, while indices 0 to 3 send even with empty notes. The code sent is the reason's
        // own failure code, not its position.
        if (selectedItem == failureReasons.size() - 1 && StringUtils.isEmpty(edtFailureReason.getText().toString().trim())) {
            showAlert(getString(R.string.please_enter_failure_notes));
        } else
            sendFailure(edtFailureReason.getText().toString().trim(), failureReasons.get(selectedItem).getfailureReason());
    }

    @Override
    public void item(int position) {
        changeChecked(position);
    }

    private void changeChecked(int position) {
        // Tapping the row that is already checked returns early, so nothing is redrawn.
        if (failureReasons.get(position).isChecked())
            return;

        selectedItem = position;
        navigationTopBar.getTvRight().setVisibility(checkFilledFailure() ? View.VISIBLE : View.GONE);
        // Single selection: tapping row 2 of 4 checks row 2, unchecks rows 0, 1 and 3, and then
        // redraws the whole list.
        for (int i = 0; i < failureReasons.size(); i++) {
            if (i == position)
                failureReasons.get(i).setChecked(true);
            else
                failureReasons.get(i).setChecked(false);
        }
        failureReasonAdapter.notifyDataSetChanged();
    }

    private void sendFailure(String notes, int failureCode) {
		hideKeyboard();

    	showProgressDialog();
		// Success casts the reply to DropResponse. The reply is handed over and the screen closes
		// only when a listener exists.
		CallServices.sendFailure(dropId, notes, failureCode, (response, success, isSessionValid) -> {
			hideProgressDialog();
			if (!isSessionValid)
				showAlertError(String.valueOf(response));
			else if (success) {
				if (listener != null) {
					listener.sendFailureReasonSuccess((DropResponse) response);
					goBack();
				}
			} else
				showAlert(getString(R.string.title_message), String.valueOf(response));
		});
    }

    private boolean checkFilledFailure() {
        return selectedItem != -1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing does not change whether Save shows; it stays tied to a reason being selected.
        navigationTopBar.getTvRight().setVisibility(checkFilledFailure() ? View.VISIBLE : View.GONE);
    }


	public interface SendFailureReasonListener {

		void sendFailureReasonSuccess(DropResponse response);

		void sendFailureReasonFailed();

	}
}
