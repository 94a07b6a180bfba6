/*
 * Binds HomeActivity's view fields and click handlers to views found by ID, and later undoes that
 * binding. The constructor looks up each required view in the source hierarchy and assigns it to
 * the matching target field. It attaches a debouncing click listener to five views, each
 * forwarding to one target method, and keeps those views here so unbind can detach their
 * listeners. unbind clears the target fields and the listeners and may be called only once.
 */
package com.app.driverapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.NonSwipeViewPager;
import com.google.android.material.tabs.TabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeActivity target;

  /**
   * This field and the four below keep the clickable views, so their listeners can be removed
   * without another lookup.
   */
  private View viewTaskHistory;

  private View viewTutorial;

  private View viewSetting;

  private View viewTerm;

  private View viewSignOut;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the ID is absent or the view has another type. The quoted
    // string names the field in that failure's message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    target.topViewLine = Utils.findRequiredView(source, R.id.topViewLine, "field 'topViewLine'");
    target.tvTextAvatar = Utils.findRequiredViewAsType(source, R.id.tvTextAvatar, "field 'tvTextAvatar'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'viewPagerMain'", NonSwipeViewPager.class);
    target.tabLayoutBottom = Utils.findRequiredViewAsType(source, R.id.tabLayoutBottom, "field 'tabLayoutBottom'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTaskHistory, "method 'onClickTaskHistory'");
    viewTaskHistory = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTaskHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTutorial, "method 'onClickTutorial'");
    viewTutorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClickSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermCondition, "method 'onClickTerm'");
    viewTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTerm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignOut, "method 'onClickSignOut'");
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignOut();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call finds null here.
    this.target = null;

    target.drawerLayout = null;
    target.layoutMain = null;
    target.topViewLine = null;
    target.tvTextAvatar = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.viewPagerMain = null;
    target.tabLayoutBottom = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewTaskHistory.setOnClickListener(null);
    viewTaskHistory = null;
    viewTutorial.setOnClickListener(null);
    viewTutorial = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewTerm.setOnClickListener(null);
    viewTerm = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
  }
}
