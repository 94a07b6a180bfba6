/*
 * Binds NavigationTopBar's fields to views in a source layout. The constructor looks up each
 * required view by ID, casts it to the field's type, assigns it to the target and attaches
 * debounced click listeners. The left icon calls onLeftClick, and both the right icon and the
 * right text call onRightClick. unbind reverses this by clearing the target's view fields and
 * removing the listeners, and a second call throws.
 */
package com.app.driverapp.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.driverapp.R;

public class NavigationTopBar_ViewBinding implements Unbinder {
  private NavigationTopBar target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View imgLeftClickView;
  private View imgRightClickView;
  private View tvRightClickView;

  public NavigationTopBar_ViewBinding(NavigationTopBar target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type fails here, and the description string names the
    // field in the error.
    target.rootTopBar = Utils.findRequiredViewAsType(source, R.id.rootTopBar, "field 'rootTopBar'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgleft' and method 'onLeftClick'");
    target.imgleft = Utils.castView(view, R.id.imgLeft, "field 'imgleft'", HighLightImageView.class);
    imgLeftClickView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so quick double taps call onLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onRightClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", HighLightImageView.class);
    imgRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightClick();
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.swButton, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onRightClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", HighLightTextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTopbarTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationTopBar target = this.target;
    // The target is cleared first, so a second unbind call fails on this check instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootTopBar = null;
    target.imgleft = null;
    target.imgRight = null;
    target.switchButton = null;
    target.tvRight = null;
    target.tvTitle = null;

    imgLeftClickView.setOnClickListener(null);
    imgLeftClickView = null;
    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
