/*
 * Binds the map, the my-location image, both layouts, the task list and the refresh layout into
 * the fragment's fields by view id, and routes taps on the my-location image to onClickMyLocation.
 * The tapped view is also kept in imgMyLocationView, so unbind can detach its listener after
 * nulling each bound field. unbind works once and throws on any later call.
 */
package com.app.driverapp.fragments.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.HighLightImageView;
import com.google.android.gms.maps.MapView;

public class TypeTaskFragment_ViewBinding implements Unbinder {
  private TypeTaskFragment target;

  private View imgMyLocationView;

  public TypeTaskFragment_ViewBinding(TypeTaskFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    View view;
    // A plain lookup followed by castView keeps the raw view, which the click listener and unbind
    // both need.
    view = Utils.findRequiredView(source, R.id.imgMyLocation, "field 'imgMyLocation' and method 'onClickMyLocation'");
    target.imgMyLocation = Utils.castView(view, R.id.imgMyLocation, "field 'imgMyLocation'", HighLightImageView.class);
    imgMyLocationView = view;
    // The debouncing listener drops clicks that follow another one too quickly, so one tap runs
    // onClickMyLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyLocation();
      }
    });
    target.layoutCompleted = Utils.findRequiredViewAsType(source, R.id.layoutCompleted, "field 'layoutCompleted'", LinearLayout.class);
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layoutMap, "field 'layoutMap'", RelativeLayout.class);
    target.rcvTask = Utils.findRequiredViewAsType(source, R.id.rcvTasks, "field 'rcvTask'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TypeTaskFragment target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.imgMyLocation = null;
    target.layoutCompleted = null;
    target.layoutMap = null;
    target.rcvTask = null;
    target.swipeRefresh = null;

    // Detaching the listener stops a tap on the view from reaching the fragment after unbinding.
    imgMyLocationView.setOnClickListener(null);
    imgMyLocationView = null;
  }
}
