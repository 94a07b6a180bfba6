/*
 * Edits the signed-in driver's profile and app settings. It first fills the form from the profile
 * cached in AppPreference, then fetches a fresh profile and fills the form again. Vehicle type,
 * navigation and language are picked from dialogs. Name, phone, vehicle details, the power switch
 * and the avatar are edited in place. Any change after the first fetch returns sets edit and
 * recolors the Save label. Saving validates name and phone, skips the network when nothing
 * changed, and otherwise sends the form values through CallServices.editProfile, stores the
 * returned profile, posts a sticky UpdateProfile event and pops the fragment.
 */
package com.app.driverapp.fragments.setting;

import android.app.Dialog;
import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.driverapp.BuildConfig;
import com.app.driverapp.R;
import com.app.driverapp.bases.BaseFragmentCamera;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.LanguageType;
import com.app.driverapp.objects.ListDialogObject;
import com.app.driverapp.objects.Profile;
import com.app.driverapp.objects.Responses.ProfileResponse;
import com.app.driverapp.objects.Vehicle;
import com.app.driverapp.utils.AppDevice;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.ObjectUtils;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.views.CustomDialog;
import com.app.driverapp.views.GlideImage;
import com.app.driverapp.views.NavigationTopBar;
import com.app.driverapp.views.SwitchButton;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jcodec.common.StringUtils;

public class SettingFragment extends BaseFragmentCamera implements View.OnFocusChangeListener, SwitchButton.OnCheckedChangeListener {

	@BindView(R.id.imgAvatar)
	CircleImageView imgAvatar;
	@BindView(R.id.tvTextAvatar)
	TextView tvTextAvatar;
	@BindView(R.id.edtName)
	EditText edtName;
	@BindView(R.id.edtPhone)
	EditText edtPhone;
	@BindView(R.id.tvVehicleType)
	TextView tvVehicleType;
	@BindView(R.id.edtModelVehicle)
	EditText edtModelVehicle;
	@BindView(R.id.edtLicense)
	EditText edtLicense;
	@BindView(R.id.edtColor)
	EditText edtColor;
	@BindView(R.id.tvLanguage)
	TextView tvLanguage;
	@BindView(R.id.swPower)
	SwitchButton swPower;
	@BindView(R.id.tvNavigation)
	TextView tvNavigation;
	@BindView(R.id.tv_version)
	TextView tvVersion;
	/**
	 * Vehicle type code as stored on the profile and matched against Vehicle.getType; it is not a
	 * list position.
	 */
	private int vehicleType = 0;
	/**
	 * 1-based navigation choice; it is 0 only when the profile has none.
	 */
	private int navigation = 0;
	/**
	 * Position in languageTypes, not a language code; getLanguageCode turns it back into a code
	 * when saving.
	 */
	private int language = 0;
	/**
	 * Stays null unless an image is picked, and is passed as is to editProfile.
	 */
	private File avatar = null;
	private NavigationTopBar navitop;
	private String TAG = getClass().getSimpleName();
	private ArrayList<ListDialogObject> listVehicleType;
	private ArrayList<ListDialogObject> listNavigation;
	private ArrayList<ListDialogObject> listLanguage;
	private ArrayList<Vehicle> vehicles;
	private ArrayList<LanguageType> languageTypes;
	/**
	 * Set by any user change; while it is false, Save just leaves the screen without sending a
	 * request.
	 */
	private boolean edit = false;
	/**
	 * Stays false until the first profile request answers, so the setText calls made while loading
	 * do not count as user edits.
	 */
	private boolean bindData = false;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_setting;
	}

	@Override
	public void onFragmentReady(View view) {
		setupUI(view);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The watcher reformats the phone as it is typed, and each rewrite also fires the bound
		// onTextChanged.
		edtPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US"));
		// Only ENGLISH and VIETNAMESE load the vehicle and language lists that the lookups below read.
		if (AppDevice.getLocalLanguage() == Constant.ENGLISH) {
			languageTypes = AppPreference.INSTANCE.mGson.fromJson(StringUtil.getStringFromAssets(getContext(), "language_code.json"), new TypeToken<ArrayList<LanguageType>>() {
			}.getType());
			vehicles = AppPreference.INSTANCE.mGson.fromJson(StringUtil.getStringFromAssets(getContext(), "vehicle.json"), new TypeToken<ArrayList<Vehicle>>() {
			}.getType());
		} else if (AppDevice.getLocalLanguage() == Constant.VIETNAMESE) {
			languageTypes = AppPreference.INSTANCE.mGson.fromJson(StringUtil.getStringFromAssets(getContext(), "language_code_vi.json"), new TypeToken<ArrayList<LanguageType>>() {
			}.getType());
			vehicles = AppPreference.INSTANCE.mGson.fromJson(StringUtil.getStringFromAssets(getContext(), "vehicle_vi.json"), new TypeToken<ArrayList<Vehicle>>() {
			}.getType());
		}
		// Shows the cached profile at once; the request below then replaces it with the server
		// copy.
		updateData();
		getProfile();
		initFocus();
		// Registered after updateData, so the initial setChecked from the cache does not reach
		// onCheckedChanged.
		swPower.setOnCheckedChangeListener(this);
		tvVersion.setText(getString(R.string.version_app, BuildConfig.VERSION_NAME));
	}

	private void initFocus() {
		edtName.setOnFocusChangeListener(this);
		edtPhone.setOnFocusChangeListener(this);
		edtModelVehicle.setOnFocusChangeListener(this);
		edtLicense.setOnFocusChangeListener(this);
		edtColor.setOnFocusChangeListener(this);
	}

	@Override
	public void onNavigationTopUpdate(NavigationTopBar navitop) {
		this.navitop = navitop;
		navitop.changeMode(NavigationTopBar.SETTING_MODE);
		navitop.setTitle(getString(R.string.settings));
		navitop.setTvRight(getString(R.string.save));
		// Save is wired to the label's own click listener here, which is why onRightClicked adds
		// nothing.
		navitop.getTvRight().setOnClickListener(view -> saveSetting());
	}

	@Override
	public void onRightClicked() {
		super.onRightClicked();
	}

	@Override
	public void onLeftClicked() {
		super.onLeftClicked();
		// Leaves without saving, so pending edits are dropped.
		goBack();
	}

	@Override
	public void updateData() {
		if (!ObjectUtils.isNullObject(AppPreference.INSTANCE.getProfile()))
			loadData(AppPreference.INSTANCE.profile);
	}

	private void loadData(Profile profile) {
		GlideImage.loadImage(profile.getAvatar(), imgAvatar, R.color.color_transapent, R.color.color_transapent);
		// Takes the first letter of each name, so "ann" and "lee" give "AL". An empty name adds no
		// letter.
		tvTextAvatar.setText(StringUtil.getInitials(profile.getFirstName(), profile.getLastName()));
		edtName.setText(profile.getFullName());
		// Formats the stored number for the device country, so the text may hold spaces or
		// punctuation, and isValid counts these toward its 14-character limit.
		edtPhone.setText(PhoneNumberUtils.formatNumber(profile.getPhoneNumber(), AppDevice.getCountry()));
		// Both codes go through checkNullObject, so a missing value becomes 0 and a stored 0
		// becomes 1.
		vehicleType = checkNullObject(profile.getVehicleType());
		navigation = checkNullObject(profile.getMapsType());
		// An empty or unknown language code falls back to the first entry of languageTypes.
		language = !StringUtils.isEmpty(profile.getLanguageCode()) ? getIndexLanguage(profile.getLanguageCode()) : 0;
		tvVehicleType.setText(getVehicleName(vehicleType));
		edtModelVehicle.setText(profile.getVehicleModel());
		edtLicense.setText(profile.getLicensePlate());
		edtColor.setText(profile.getVehicleColor());
		tvLanguage.setText(getLanguageName(language));
		// Only a stored mode of 1 turns the switch on.
		swPower.setChecked(enableSaveMode(profile.getPowerSavingMode()));
		tvNavigation.setText(getNavigation(navigation));
	}

	/**
	 * Maps a missing code to 0, a 0 to 1, and keeps any other number: null gives 0, 0 gives 1, 3
	 * gives 3. The object must be an Integer, or the cast throws.
	 */
	private int checkNullObject(Object object) {
		if (ObjectUtils.isNullObject(object)) return 0;
		else {
			int value = (int) object;
			if (value == 0)
				return 1;
			else
				return value;
		}
	}

	private void getProfile() {
		showProgressDialog();
		// The callback gets a session flag and a success flag; an invalid session wins over both
		// and shows the error text.
		CallServices.getProfile((result, isSuccess, isSessionValid) -> {
			hideProgressDialog();
			if (!isSessionValid) {
				showAlertError(String.valueOf(result));
			} else {
				if (isSuccess) {
					getProfileSuccess((ProfileResponse) result);
				} else {
					getProfileFail(String.valueOf(result));
				}
			}
			// Runs on every outcome, so editing is tracked even when the fetch failed and the
			// cached profile is still shown.
			edtName.setSelection(edtName.length());
			bindData = true;
		});
	}

	private void getProfileFail(String result) {
		showAlert(result);
	}

	public void getProfileSuccess(ProfileResponse result) {
		// The profile is stored before updateData, since updateData reads it back from
		// AppPreference.
		AppPreference.INSTANCE.setProfile(result.getProfile());
		AppPreference.INSTANCE.setDispensary(result.getDispensary());
		updateData();
	}

	/**
	 * Linear search by type code; returns an empty label when no vehicle has that code.
	 */
	private String getVehicleName(int vt) {
		for (int i = 0; i < vehicles.size(); i++) {
			if (vehicles.get(i).getType() == vt)
				return vehicles.get(i).getName();
		}
		return "";
	}

	/**
	 * Position must lie inside languageTypes; getIndexLanguage only returns a matching position or
	 * 0.
	 */
	private String getLanguageName(int position) {
		return languageTypes.get(position).getName();
	}

	private String getLanguageCode(int position) {
		return languageTypes.get(position).getLanguageCode();
	}

	/**
	 * Exact, case-sensitive match on the code; returns 0 when nothing matches, which selects the
	 * first language.
	 */
	private int getIndexLanguage(String languageCode) {
		for (int i = 0; i < languageTypes.size(); i++) {
			if (languageTypes.get(i).getLanguageCode().equals(languageCode))
				return i;
		}
		return 0;
	}

	// navigation types are 1-based
	private String getNavigation(int position) {
		// Position must be from 1 to the array length: a stored 2 reads element 1.
		return getStringArray(R.array.type_navigation)[position - 1];
	}

	private void showDialogVehicleType() {
		hideKeyboard();
		Context context = getContext();
		Objects.requireNonNull(context);
		Dialog dialog = new Dialog(context, R.style.ShowDialogAnimation);
		CustomDialog customDialog = new CustomDialog(dialog, R.layout.dialog_select_type);
		// Rebuilt each time the dialog opens, in the same order as vehicles, so a dialog position
		// maps straight back to vehicles.get(position).
		listVehicleType = new ArrayList<>();
		for (int i = 0; i < vehicles.size(); i++) {
			listVehicleType.add(new ListDialogObject(vehicles.get(i).getName(), false));
		}
		customDialog.setDialogList(getString(R.string.vehicle_type), position -> {
			vehicleType = vehicles.get(position).getType();
			tvVehicleType.setText(getVehicleName(vehicleType));
			changeStatusSave();
		}, listVehicleType);
		customDialog.show();
	}

	@OnClick(R.id.tvVehicleType)
	public void selectVehicleType() {
		showDialogVehicleType();
	}

	@OnClick(R.id.tvNavigation)
	public void selectNavigation() {
		showDialogNavigation();
	}

	private void showDialogNavigation() {
		hideKeyboard();
		Context context = getContext();
		Objects.requireNonNull(context);
		Dialog dialog = new Dialog(context, R.style.ShowDialogAnimation);
		CustomDialog customDialog = new CustomDialog(dialog, R.layout.dialog_select_type);
		listNavigation = new ArrayList<>();
		// Rows follow the order of the type_navigation array, matching the index that
		// getNavigation reads.
		for (int i = 0; i < getStringArray(R.array.type_navigation).length; i++) {
			listNavigation.add(new ListDialogObject(getStringArray(R.array.type_navigation)[i], false));
		}
		customDialog.setDialogList(getString(R.string.navigation), position -> {
			// Converts the 0-based row to the stored 1-based value: the first row gives 1.
			navigation = position + 1;
			tvNavigation.setText(getNavigation(navigation));
			changeStatusSave();
		}, listNavigation);
		customDialog.show();
	}

	@OnClick(R.id.tvLanguage)
	public void selectLanguage() {
		showDialogLanguage();
	}

	private void showDialogLanguage() {
		hideKeyboard();
		Context context = getContext();
		Objects.requireNonNull(context);
		Dialog dialog = new Dialog(context, R.style.ShowDialogAnimation);
		CustomDialog customDialog = new CustomDialog(dialog, R.layout.dialog_select_type);
		listLanguage = new ArrayList<>();
		for (int i = 0; i < languageTypes.size(); i++) {
			listLanguage.add(new ListDialogObject(getLanguageName(i), false));
		}
		customDialog.setDialogList(getString(R.string.language), language -> {
			// Sets edit directly rather than through changeStatusSave, so a language pick counts
			// even before bindData and leaves the Save label's color as it was.
			this.language = language;
			tvLanguage.setText(getLanguageName(language));
			edit = true;
		}, listLanguage);
		customDialog.show();
	}

	private boolean isValid() {
		String fullName = edtName.getText().toString().trim();
		String phone = edtPhone.getText().toString().trim();
		// The name needs at least two space-separated parts, so "Ann Lee" passes and "Ann" fails;
		// this also guarantees the space that getLastName searches for. Name is checked first, so
		// only one error shows at a time.
		if (StringUtil.validateName(fullName) && edtName.getText().toString().trim().split(" ").length >= 2) {
			// Length counts formatting characters: "(555) 123-4567" is exactly 14.
			if (StringUtil.validatePhoneNo(phone) && phone.length() <= 14)
				return true;
			else {
				errorEditText(edtPhone, R.string.invalid_phone_number);
				return false;
			}
		} else {
			errorEditText(edtName, R.string.invalid_full_name);
			return false;
		}
	}

	@Override
	public void onSingleImagePicked(File file) {
		// A null file is ignored and keeps any earlier pick.
		if (file != null) {
			avatar = file;
			GlideImage.loadImage(file, imgAvatar);
			changeStatusSave();
		}
	}

	@Override
	public void onMultiImagePicked(ArrayList<Image> images) {

	}

	private void saveSetting() {
		if (isValid()) {
			// Nothing changed since loading, so leave without a request.
			if (!edit) {
				goBack();
				return;
			}
			hideKeyboard();
			showProgressDialog();
			// Sends codes as strings: vehicleType as the type code, language as the code at its
			// list position, power mode as 1 or 0, and navigation as the 1-based value. The avatar
			// is null when no new image was picked.
			CallServices.editProfile(getFirstName(edtName.getText().toString().trim()), getLastName(edtName.getText().toString().trim()), edtPhone.getText().toString().trim(), String.valueOf(vehicleType), edtModelVehicle.getText().toString().trim(),
					edtColor.getText().toString().trim(), edtLicense.getText().toString().trim(), getLanguageCode(language), String.valueOf(getSaveMode()), String.valueOf(navigation), avatar, (result, isSuccess, isSessionValid) -> {
						hideProgressDialog();
						if (!isSessionValid) {
							showAlertError(String.valueOf(result));
						} else {
							if (isSuccess) {
								saveSuccess(((ProfileResponse) result).getProfile());
							} else {
								saveFail(String.valueOf(result));
							}
						}
					});
		}
	}

	private String getFirstName(String name) {
		// First token before the first space: "Ann Marie Lee" gives "Ann".
		return name.split(" ")[0].trim();
	}

	private String getLastName(String name) {
		// Everything after the first space, trimmed: "Ann Marie Lee" gives "Marie Lee". A name
		// with no space makes indexOf return -1 and substring throw; isValid rules this case out
		// before the call.
		return name.substring(name.indexOf(" ")).trim();
	}

	private void saveSuccess(Profile profile) {
		AppPreference.INSTANCE.setProfile(profile);
		// Sticky, so a subscriber that registers later still receives the update.
		EventBus.getDefault().postSticky(new EventBusListener.UpdateProfile());
		popFragment();
	}

	private void saveFail(String result) {
		showAlert(result);
	}

	private int getSaveMode() {
		return swPower.isChecked() ? 1 : 0;
	}

	@OnClick(R.id.layoutAvatar)
	public void takePhoto() {
		showDialogTakePhoto(false, true);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			Log.d("______a", "onFocusChange: ");
			EditText editText = (EditText) v;
			// Puts the cursor at the end when a field gains focus; the cast holds because
			// initFocus registers only EditTexts.
			editText.setSelection(editText.getText().length());
		}
	}

	@OnTextChanged({R.id.edtName, R.id.edtPhone, R.id.edtModelVehicle, R.id.edtLicense, R.id.edtColor})
	public void onTextChanged() {
		changeStatusSave();
	}

	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		changeStatusSave();
	}

	private void changeStatusSave() {
		// Ignores changes until the first profile response, so loading values into the fields does
		// not count as edits.
		if (!bindData) return;
		if (bindData) {
			edit = true;
			Context context = getContext();
			Objects.requireNonNull(context);
			// The label is green only when the form also passes isValid. That check calls
			// errorEditText on the failing field, so typing shows the error live. It needs navitop
			// from onNavigationTopUpdate.
			navitop.getTvRight().setTextColor(context.getResources().getColor((edit && isValid()) ? R.color.color_green : R.color.gray_text_color));
		}
	}

	private boolean enableSaveMode(int mode) {
		return mode == 1;
	}
}
