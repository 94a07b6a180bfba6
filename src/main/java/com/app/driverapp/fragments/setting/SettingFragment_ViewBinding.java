/*
 * Binds SettingFragment's views and handlers by id. The constructor looks up each required view
 * and stores it into the fragment field. It attaches text watchers that forward every change in
 * the five edit fields to onTextChanged, plus click listeners for the vehicle type, language,
 * navigation and avatar views. It keeps each view and watcher it attached, so unbind can detach
 * them and clear the fragment's fields. Every looked-up id must exist in source, or binding fails.
 */
package com.app.driverapp.fragments.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private SettingFragment target;

  /**
   * Each ...Ref field keeps the exact view a listener was attached to, and each ...Watcher field
   * the instance added, because removeTextChangedListener needs that same object.
   */
  private View edtNameRef;
  private TextWatcher edtNameWatcher;
  private View edtPhoneRef;
  private TextWatcher edtPhoneWatcher;
  private View tvVehicleTypeRef;
  private View edtModelVehicleRef;
  private TextWatcher edtModelVehicleWatcher;
  private View edtLicenseRef;
  private TextWatcher edtLicenseWatcher;
  private View edtColorRef;
  private TextWatcher edtColorWatcher;
  private View tvLanguageRef;
  private View tvNavigationRef;
  private View layoutAvatarRef;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is what ButterKnife puts in the error when the id is missing or has
    // the wrong type.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvTextAvatar = Utils.findRequiredViewAsType(source, R.id.tvTextAvatar, "field 'tvTextAvatar'", TextView.class);
    // One lookup serves both the field and the handler, so the view is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.edtName, "field 'edtName' and method 'onTextChanged'");
    target.edtName = Utils.castView(view, R.id.edtName, "field 'edtName'", EditText.class);
    edtNameRef = view;
    edtNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, and the other two callbacks are empty, so the fragment gets
        // one call per change with no details about it.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtNameWatcher);
    view = Utils.findRequiredView(source, R.id.edtPhone, "field 'edtPhone' and method 'onTextChanged'");
    target.edtPhone = Utils.castView(view, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    edtPhoneRef = view;
    // Also fires when the fragment's PhoneNumberFormattingTextWatcher rewrites the text, not only
    // for typed keys.
    edtPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.tvVehicleType, "field 'tvVehicleType' and method 'selectVehicleType'");
    target.tvVehicleType = Utils.castView(view, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
    tvVehicleTypeRef = view;
    // Debounced, so a rapid double tap opens the vehicle dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVehicleType();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtModelVehicle, "field 'edtModelVehicle' and method 'onTextChanged'");
    target.edtModelVehicle = Utils.castView(view, R.id.edtModelVehicle, "field 'edtModelVehicle'", EditText.class);
    edtModelVehicleRef = view;
    edtModelVehicleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtModelVehicleWatcher);
    view = Utils.findRequiredView(source, R.id.edtLicense, "field 'edtLicense' and method 'onTextChanged'");
    target.edtLicense = Utils.castView(view, R.id.edtLicense, "field 'edtLicense'", EditText.class);
    edtLicenseRef = view;
    edtLicenseWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtLicenseWatcher);
    view = Utils.findRequiredView(source, R.id.edtColor, "field 'edtColor' and method 'onTextChanged'");
    target.edtColor = Utils.castView(view, R.id.edtColor, "field 'edtColor'", EditText.class);
    edtColorRef = view;
    edtColorWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtColorWatcher);
    view = Utils.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage' and method 'selectLanguage'");
    target.tvLanguage = Utils.castView(view, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    tvLanguageRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLanguage();
      }
    });
    // Bound without a listener; the fragment attaches its own checked-change listener in
    // onFragmentReady.
    target.swPower = Utils.findRequiredViewAsType(source, R.id.swPower, "field 'swPower'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tvNavigation, "field 'tvNavigation' and method 'selectNavigation'");
    target.tvNavigation = Utils.castView(view, R.id.tvNavigation, "field 'tvNavigation'", TextView.class);
    tvNavigationRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNavigation();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // No field holds this view; it is kept only to attach and later clear the click handler.
    view = Utils.findRequiredView(source, R.id.layoutAvatar, "method 'takePhoto'");
    layoutAvatarRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call sees null.
    this.target = null;

    // Fields are nulled so the fragment holds no views after its layout is gone; fragment code
    // must not touch them after unbind.
    target.imgAvatar = null;
    target.tvTextAvatar = null;
    target.edtName = null;
    target.edtPhone = null;
    target.tvVehicleType = null;
    target.edtModelVehicle = null;
    target.edtLicense = null;
    target.edtColor = null;
    target.tvLanguage = null;
    target.swPower = null;
    target.tvNavigation = null;
    target.tvVersion = null;

    ((TextView) edtNameRef).removeTextChangedListener(edtNameWatcher);
    // Each watcher is removed from its own view before the references are dropped, so later text
    // changes no longer reach the fragment.
    edtNameWatcher = null;
    edtNameRef = null;
    ((TextView) edtPhoneRef).removeTextChangedListener(edtPhoneWatcher);
    edtPhoneWatcher = null;
    edtPhoneRef = null;
    // Clearing the click listeners drops the anonymous classes that capture target.
    tvVehicleTypeRef.setOnClickListener(null);
    tvVehicleTypeRef = null;
    ((TextView) edtModelVehicleRef).removeTextChangedListener(edtModelVehicleWatcher);
    edtModelVehicleWatcher = null;
    edtModelVehicleRef = null;
    ((TextView) edtLicenseRef).removeTextChangedListener(edtLicenseWatcher);
    edtLicenseWatcher = null;
    edtLicenseRef = null;
    ((TextView) edtColorRef).removeTextChangedListener(edtColorWatcher);
    edtColorWatcher = null;
    edtColorRef = null;
    tvLanguageRef.setOnClickListener(null);
    tvLanguageRef = null;
    tvNavigationRef.setOnClickListener(null);
    tvNavigationRef = null;
    layoutAvatarRef.setOnClickListener(null);
    layoutAvatarRef = null;
  }
}
