/*
 * Lets the driver write a note for one drop, either an order note or a customer note, and save it
 * to the server. onFragmentReady fills the editor and highlights the selected tab.
 * onNavigationTopUpdate picks the add or edit title and starts with Save hidden. Typing shows Save
 * only for non-empty trimmed text. Save routes to a customer-note, update or create call, and a
 * successful DropResponse reply goes to the listener before the screen closes.
 * onNavigationTopUpdate must run before any text change, since afterTextChanged uses the bar it
 * stores.
 */
package com.app.driverapp.fragments.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.DropsItem;
import com.app.driverapp.objects.Responses.DropResponse;
import com.app.driverapp.views.NavigationTopBar;

import org.jcodec.common.StringUtils;

public class AddNoteFragment extends BaseFragment implements TextWatcher {

	/**
	 * noteId may be null for a new note; updateNote does nothing without it.
	 */
	public static AddNoteFragment newInstance(int dropId, String noteText, Integer noteId, OnSaveNoteListener listener) {
		AddNoteFragment fragment = new AddNoteFragment();
		fragment.listener = listener;
		fragment.note = noteText;
		fragment.dropId = dropId;
		fragment.noteId = noteId;
		return fragment;
	}

	@BindView(R.id.edtNote)
	EditText edtNote;

	@BindView(R.id.tv_warning)
	TextView tvWarning;

	@BindView(R.id.tv_order_note)
	TextView tvOrderNote;

	@BindView(R.id.tv_customer_note)
	TextView tvCustomerNote;
	private OnSaveNoteListener listener;
	private NavigationTopBar navigationTopBar;
	private String note;
	private int dropId;
	private Integer noteId;
	/**
	 * The order note tab is selected when the screen opens; the two tab clicks switch it.
	 */
	private NoteType noteType = NoteType.ORDER_NOTE;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_add_note;
	}

	@Override
	public void onFragmentReady(View view) {
		edtNote.setText(note);
		// The watcher is added after setText, so filling in an existing note does not reveal Save;
		// Save appears only once the driver edits the text.
		edtNote.addTextChangedListener(this);
		loadNoteSection();
	}

	@Override
	public void updateData() {

	}

	@Override
	public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {

		this.navigationTopBar = navigationTopBar;

		navigationTopBar.changeMode(NavigationTopBar.SETTING_MODE);

		// A non-empty existing note means edit mode: the edit title is used and the warning is
		// shown.
		if (note != null && !note.isEmpty()) {
			navigationTopBar.setTitle(getString(R.string.edit_note));
			tvWarning.setVisibility(View.VISIBLE);
		} else {
			navigationTopBar.setTitle(getString(R.string.add_a_note));
			tvWarning.setVisibility(View.GONE);
		}
		navigationTopBar.hightLightTvRight(R.color.color_green);
		navigationTopBar.getTvRight().setVisibility(View.GONE);
	}

	@Override
	public void onLeftClicked() {
		super.onLeftClicked();
		goBack();
	}

	@Override
	public void onRightClicked() {
		super.onRightClicked();
		// Input of only spaces, such as "   ", trims to empty and is flagged on the field instead
		// of being sent.
		if (StringUtils.isEmpty(edtNote.getText().toString().trim())) {
			errorEditText(edtNote, R.string.require_type_note);
			return;
		} else {
			// Customer notes always go through sendCustomerNote. Order notes are updated when the
			// screen opened with existing text and created otherwise.
			if (noteType == NoteType.CUSTOMER_NOTE) {
				sendCustomerNote(edtNote.getText().toString().trim());
			} else {
				if (note != null && !note.isEmpty()) {
					updateNote(edtNote.getText().toString().trim());
				} else {
					sendNote(edtNote.getText().toString().trim());
				}
			}
		}


	}

	private void sendNote(String noteText) {

		hideKeyboard();

		if (noteText.equals(note)) {
			goBack();
			return;
		}

		showProgressDialog();
		CallServices.sendNotes(dropId, noteText, (response, success, isSessionValid) -> {
			hideProgressDialog();
			// isSessionValid false shows an error alert and success false shows the server's message.
			// The listener hears only DropResponse bodies, but any success closes the screen.
			if (!isSessionValid)
				showAlertError(String.valueOf(response));
			else if (success) {
				if (listener != null && response instanceof DropResponse)
					listener.onNoteSaved(((DropResponse) response).getDrop());
				goBack();
			} else
				showAlert(getString(R.string.title_message), String.valueOf(response));
		});
	}

	private void updateNote(String noteText) {

		hideKeyboard();

		// Without a note id there is nothing to update, so the method returns with no feedback
		// after hiding the keyboard.
		if (noteId == null)
			return;

		showProgressDialog();
		// Reply handling matches sendNote: an alert on an invalid session or a failure, and on
		// success the listener followed by goBack.
		CallServices.updateNotes(dropId, noteText, noteId, (response, success, isSessionValid) -> {
			hideProgressDialog();
			if (!isSessionValid)
				showAlertError(String.valueOf(response));
			else if (success) {
				if (listener != null && response instanceof DropResponse)
					listener.onNoteSaved(((DropResponse) response).getDrop());
				goBack();
			} else
				showAlert(getString(R.string.title_message), String.valueOf(response));
		});
	}

	private void sendCustomerNote(String noteText) {

		hideKeyboard();

		showProgressDialog();
		CallServices.sendCustomerNote(dropId, noteText, (response, success, isSessionValid) -> {
			hideProgressDialog();
			if (!isSessionValid)
				showAlertError(String.valueOf(response));
			else if (success) {
				if (listener != null && response instanceof DropResponse)
					listener.onNoteSaved(((DropResponse) response).getDrop());
				goBack();
			} else
				showAlert(getString(R.string.title_message), String.valueOf(response));
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Uses the bar stored by onNavigationTopUpdate. Save shows for any text that is not empty
		// after trimming.
		navigationTopBar.getTvRight().setVisibility(StringUtils.isEmpty(edtNote.getText().toString().trim()) ? View.GONE : View.VISIBLE);
	}

	@OnClick(R.id.tv_order_note)
	public void onOrderNoteClicked() {
		// Tapping the tab that is already selected does nothing. Otherwise the type switches and
		// loadNoteSection repaints both tabs.
		if (noteType == NoteType.ORDER_NOTE) {
			return;
		} else {
			noteType = NoteType.ORDER_NOTE;
			loadNoteSection();
		}

	}

	@OnClick(R.id.tv_customer_note)
	public void onCustomerNoteClicked() {
		if (noteType == NoteType.CUSTOMER_NOTE) {
			return;
		} else {
			noteType = NoteType.CUSTOMER_NOTE;
			loadNoteSection();
		}
	}

	private void loadNoteSection() {
		// The selected tab gets the highlight drawable and the other turns transparent, so exactly
		// one tab looks active.
		switch (noteType) {
			case ORDER_NOTE:
				tvOrderNote.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_note_selected));
				tvCustomerNote.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));
				break;
			case CUSTOMER_NOTE:
				tvCustomerNote.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_note_selected));
				tvOrderNote.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));
			default:
				break;
		}
	}

	public interface OnSaveNoteListener {
		void onNoteSaved(DropsItem dropsItem);
	}

	/**
	 * Decides only which server call Save makes; the typed text is kept when the tab switches.
	 */
	enum NoteType {
		ORDER_NOTE,
		CUSTOMER_NOTE
	}
}
