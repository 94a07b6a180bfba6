/*
 * Shows delivery drops as a list and, in map mode, as a map with one coloured marker per drop; the
 * TypeTask argument decides whether today's drops or all drops are loaded. Each load goes through
 * getTodayTask or getAllTask into getDataSuccess, which replaces dropsItems and redraws the list,
 * the markers and the empty panel. EventBus events for refresh, status change, deletion, status
 * update, mode change and camera sync feed into the same state. List positions and marker tags
 * both index dropsItems, so each change to it is followed by an adapter notify and a map redraw.
 * Drawing needs both the map from getMapAsync and a first location fix, and whichever of the two
 * arrives last triggers the first draw.
 */
package com.app.driverapp.fragments.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.driverapp.R;
import com.app.driverapp.activities.TaskActivity;
import com.app.driverapp.adapters.AllTasksAdapter;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.interfaces.AlertListener;
import com.app.driverapp.interfaces.ClickItemAdapter;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.interfaces.OnChangeLocation;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.DropsItem;
import com.app.driverapp.objects.Responses.AllDropsResponse;
import com.app.driverapp.objects.TypeTask;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.DimenUtils;
import com.app.driverapp.utils.MapUtils;
import com.app.driverapp.views.HighLightImageView;
import com.app.driverapp.views.NavigationTopBar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TypeTaskFragment extends BaseFragment implements ClickItemAdapter, OnChangeLocation {
  /**
   * Zoom used to centre on the driver when there are no drops to frame.
   */
  private float defaultZoomLevel = 14f;
  /**
   * Follows the user's camera and zoom changes from fragments of another type, and is reused on
   * every programmatic camera move.
   */
  private float currentZoomLevel = defaultZoomLevel;
  /**
   * Chooses between the map layout and the list layout; HomeEvent changes it.
   */
  private int mode = Constant.LIST_MODE;

  @BindView(R.id.mapView)
  MapView mapView;
  @BindView(R.id.imgMyLocation)
  HighLightImageView imgMyLocation;
  @BindView(R.id.layoutCompleted)
  LinearLayout layoutCompleted;
  @BindView(R.id.layoutMap)
  RelativeLayout layoutMap;
  @BindView(R.id.rcvTasks)
  RecyclerView rcvTask;
  @BindView(R.id.swipeRefresh)
  SwipeRefreshLayout swipeRefresh;

  /**
   * Stays null until the first location fix; drawDataOnMapView draws nothing while it is null.
   */
  private LatLng myLocation;
  private TypeTask typeTask;
  private GoogleMap mGoogleMap;
  private AllTasksAdapter allTasksAdapter;
  private LinearLayoutManager layoutManagerTask;
  /**
   * Null until the first map tap, when clearPolyLine creates it.
   */
  private ArrayList<Polyline> polylines;
  /**
   * Sent with every TaskActivity launch as the drop_ids extra.
   */
  private ArrayList<Integer> dropIds = new ArrayList<>();
  private ArrayList<DropsItem> dropsItems;

  private String TAG = getClass().getSimpleName();

  /**
   * TODAY_TASK loads today's drops. Any other type loads all drops. The type is kept in the
   * arguments, which onCreate reads, so a fragment the system rebuilds gets it back.
   */
  public static TypeTaskFragment newInstance(TypeTask type) {
    TypeTaskFragment typeTaskFragment = new TypeTaskFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("type_task", type);
    typeTaskFragment.setArguments(bundle);
    return typeTaskFragment;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCameraUpdate(EventBusListener.CameraUpdate event) {
    // Camera events carry the sender's type, and events under this fragment's own type are
    // ignored, so this fragment does not react to the moves it broadcasts itself.
    if(event.typeTask == typeTask) return;
    this.currentZoomLevel = event.zoomLevel;
    if(mGoogleMap != null) {
      mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(event.target, currentZoomLevel));
    }
  }

  @Subscribe
  public void onEventChangeModeView(EventBusListener.HomeEvent event){
    // The new mode is stored first because initView reads it to choose which layout to show.
    mode = event.mode;
    initView();
  }

  /**
   * Sticky delivery means the latest UpdateDropStatus posted before this fragment registers is
   * still delivered when it registers.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventUpdateDropItem(EventBusListener.UpdateDropStatus event) {
    updateDropStatus(event.dropsItem);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventNewAssign(EventBusListener.RefreshTask event) {
    // Only events with isRefresh set trigger a reload, and the reload runs in refresh mode without
    // the progress dialog.
    if (!event.isRefresh) return;
    if (typeTask == TypeTask.TODAY_TASK) {
      getTodayTask(true);
    }else getAllTask(true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventChangeDropStatus(EventBusListener.NotifyDropStatus event){
    // Any drop status notification reloads this fragment's source in refresh mode.
    if (typeTask == TypeTask.TODAY_TASK) {
      getTodayTask(true);
    }else getAllTask(true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventDeletedDrop(EventBusListener.DeletedDrop event){
    // A deleted drop also reloads this fragment's source in refresh mode.
    if (typeTask == TypeTask.TODAY_TASK) {
      getTodayTask(true);
    }else getAllTask(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requireArguments throws if no arguments were set, so the fragment must be created through
    // newInstance.
    typeTask = (TypeTask) requireArguments().getSerializable("type_task");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // MapView needs each host lifecycle call forwarded to it. onCreate is here; start, resume,
    // pause, stop, low memory and destroy follow below.
    mapView.onCreate(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Forwarded so that the map's own state is saved along with the fragment's.
    mapView.onSaveInstanceState(outState);
  }

  @Override
  public void onFragmentReady(View v) {
    // The map is set up only when both location permissions are granted. Otherwise an alert is
    // shown, and the list below is still built and loaded.
    if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        && checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
      initMapView();
    } else {
      showAlert(getString(R.string.location_require));
    }
    // The adapter and dropsItems survive view recreation, while the layout manager is created anew
    // on each call.
    if(allTasksAdapter == null) allTasksAdapter = new AllTasksAdapter(Constant.ADAPTER_TASK, this);
    if(dropsItems == null) dropsItems = new ArrayList<>();
    layoutManagerTask = new LinearLayoutManager(getContext());
    rcvTask.setHasFixedSize(true);
    rcvTask.setLayoutManager(layoutManagerTask);
    rcvTask.setAdapter(allTasksAdapter);
    swipeRefresh.setOnRefreshListener(() -> {
      if (typeTask == TypeTask.TODAY_TASK) {
        getTodayTask(true);
      }else getAllTask(true);
    });
    // Runs before the load, so the empty panel first reflects whatever dropsItems already holds.
    initView();
    // The first load shows the progress dialog; later reloads pass true.
    if (typeTask == TypeTask.TODAY_TASK) {
      getTodayTask(false);
    } else {
      getAllTask(false);
    }
  }

  private void initView() {
    // Map mode shows the map and hides the empty panel. Other modes hide the map and show the panel
    // only when there are no drops.
    if(mode == Constant.MAP_MODE){
      layoutMap.setVisibility(View.VISIBLE);
      layoutCompleted.setVisibility(View.GONE);
    }else {
      layoutMap.setVisibility(View.GONE);
      changeEmptyTask();
    }
  }

  private void initMapView() {
    // The callback runs once the map is ready. mGoogleMap is only set here, which is why the rest
    // of the fragment checks it for null.
    mapView.getMapAsync(googleMap -> {
      imgMyLocation.setVisibility(View.VISIBLE);
      TypeTaskFragment.this.mGoogleMap = googleMap;
      configGoogleMap();
      // Draws at once if a location has already arrived; otherwise onLocationChanged draws on the
      // first fix.
      drawDataOnMapView();
    });
  }

  @OnClick(R.id.imgMyLocation)
  void onClickMyLocation() {
    // With GPS off, the driver is asked to open settings and the camera is not moved.
    if (!isEnableGPS()) {
      turnOnGPSSetting();
      return;
    }

    // Before the first fix there is no position to move to. After the move, the position is
    // broadcast so fragments of other types move their cameras too.
    if(myLocation != null){
      mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, currentZoomLevel));
      EventBus.getDefault().post(new EventBusListener.CameraUpdate(typeTask, myLocation, currentZoomLevel));
    }
  }

  @Override
  public void onLocationChanged(Location location) {
    // Only the first fix centres the camera and draws the markers. Later fixes just update
    // myLocation, so the camera does not follow the driver.
    if (myLocation == null) {
      myLocation = new LatLng(location.getLatitude(), location.getLongitude());
      if (mGoogleMap != null) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, currentZoomLevel));
        drawDataOnMapView();
      }
    } else {
      myLocation = new LatLng(location.getLatitude(), location.getLongitude());
    }
  }

  @Override
  public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {

  }

  private void configGoogleMap() {
    mGoogleMap.getUiSettings().setCompassEnabled(false);
    // Showing the location layer needs the location permission, which onFragmentReady checks
    // before initMapView is called.
    mGoogleMap.setMyLocationEnabled(true);
    mGoogleMap.setTrafficEnabled(true);
    mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
    mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
    mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
    mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
    mGoogleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
    mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
    // Clears the map, removing any markers, before the first draw.
    mGoogleMap.clear();
    if (myLocation != null) mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, currentZoomLevel));

    // Marker tags hold the index of the drop in dropsItems
    mGoogleMap.setOnMarkerClickListener(marker -> {
      // Each tag is the int loop index set in drawDataOnMapView, turned into a string and parsed
      // back; a tag of 2 opens dropsItems.get(2).
      int position = Integer.parseInt(marker.getTag().toString());
      openTaskActivity(Constant.TASK_DETAIL, dropsItems.get(position));
      // Returning false keeps the map's default marker-click behaviour as well.
      return false;
    });

    // Every camera move stores the new zoom and broadcasts the target and zoom, which the
    // onCameraUpdate handlers of other-type fragments apply.
    mGoogleMap.setOnCameraMoveListener(() -> {
      currentZoomLevel = mGoogleMap.getCameraPosition().zoom;
      EventBus.getDefault().post(new EventBusListener.CameraUpdate(typeTask, mGoogleMap.getCameraPosition().target, mGoogleMap.getCameraPosition().zoom));
    });

    mGoogleMap.setOnMapClickListener(latLng -> {
      clearPolyLine();
    });
  }

  @Override
  public void onFailedGetLocation() {
    logCat("location", "failed");
  }

  private void addMarker(DropsItem dropsItem, int tag) {
    // The marker is placed at the order's location, and its icon is chosen by delivery status; a
    // status matching no case keeps the map's default marker icon.
    LatLng latLng = dropsItem.getOrder().getOrderLocation();
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.position(latLng);
    switch (dropsItem.getDeliveryStatus()){
      case Constant.STATUS_ACCEPTED:
        //blue
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker_blue), DimenUtils.dp2pxInt(16f), DimenUtils.dp2pxInt(21f), false)));
        break;
      case Constant.STATUS_PROCESSING:
      case Constant.STATUS_ARRIVED:
        //orange
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker_orange), DimenUtils.dp2pxInt(16f), DimenUtils.dp2pxInt(21f), false)));
        break;
      case Constant.STATUS_SUCCESS:
        //green
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker_green), DimenUtils.dp2pxInt(16f), DimenUtils.dp2pxInt(21f), false)));
        break;
      case Constant.STATUS_FAILED:
      case Constant.STATUS_CANCELED:
        //red
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker_red), DimenUtils.dp2pxInt(16f), DimenUtils.dp2pxInt(21f), false)));
        break;
      default:break;
    }
    // The tag is the drop's index in dropsItems, which the marker click listener reads back.
    mGoogleMap.addMarker(markerOptions).setTag(tag);
  }

  @Override
  public void onStart() {
    super.onStart();
    mapView.onStart();
    // The location receiver and EventBus are registered here and released in onDestroy, not in
    // onStop.
    registerLocationReceiver(this);
    registerEventBus();
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    mapView.onStop();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mapView.onLowMemory();
  }

  @Override
  public void onDestroyView() {
    // The map is destroyed together with the view, before the base class runs its own view
    // teardown.
    mapView.onDestroy();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    unRegisterEventBus();
    unRegisterLocationReceiver();
    super.onDestroy();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_type_task;
  }

  @Override
  public void updateData() {

  }

  private void getTodayTask(boolean isRefresh){
    if(!isRefresh) showProgressDialog();
    CallServices.getDropToday((object, isSuccess, isSessionValid) -> {
      // Both indicators are cleared whichever one was shown. A failed call leaves dropsItems and
      // the screen unchanged.
      hideProgressDialog();
      swipeRefresh.setRefreshing(false);
      if(isSuccess){
        AllDropsResponse response = (AllDropsResponse) object;
        getDataSuccess(response.getDrops());
      }
    });
  }

  private void getAllTask(boolean isRefresh){
    if(!isRefresh) showProgressDialog();
    // Same flow as getTodayTask, but it asks for all drops.
    CallServices.getAllDrops((object, isSuccess, isSessionValid) -> {
      hideProgressDialog();
      swipeRefresh.setRefreshing(false);
      if(isSuccess){
        AllDropsResponse response = (AllDropsResponse) object;
        getDataSuccess(response.getDrops());
      }
    });
  }

  /**
   * A linear search by drop id; an update for a drop not in the list changes nothing. Example:
   * with ids [7, 9, 12], an update for 9 with STATUS_SUCCESS removes index 1, leaving [7, 12], and
   * the redraw gives the markers tags 0 and 1.
   */
  private void updateDropStatus(DropsItem dropsItem) {
    DropsItem localItem = null;
    int position = -1;
    for(int i = 0; i < dropsItems.size(); i++){
      if(dropsItems.get(i).getDropId() == dropsItem.getDropId()){
        position = i;
        localItem = dropsItems.get(i);
        break;
      }
    }
    if(position != -1) {
      // Statuses 4 and 5 remove the drop from this list; redrawing the map then re-indexes the
      // marker tags. Other statuses redraw it for the new marker colour.
      if(dropsItem.getDeliveryStatus() == Constant.STATUS_FAILED || dropsItem.getDeliveryStatus() == Constant.STATUS_SUCCESS){
        dropsItems.remove(position);
        allTasksAdapter.notifyItemRemoved(position);
        changeEmptyTask();
        drawDataOnMapView();
      }else {
        // Only the status is copied onto the local item, so its other local fields are kept.
        localItem.setDeliveryStatus(dropsItem.getDeliveryStatus());
        dropsItems.set(position, localItem);
        allTasksAdapter.notifyItemChanged(position);
        drawDataOnMapView();
      }
    }
  }

  private void getDataSuccess(ArrayList<DropsItem> dropsItemsCallApi) {
    // clear plus addAll replaces the contents of the same list object, so other code holding
    // dropsItems sees the new drops.
    dropsItems.clear();
    dropsItems.addAll(dropsItemsCallApi);
    allTasksAdapter.addData(dropsItems);
    drawDataOnMapView();
    changeEmptyTask();
  }

  private void drawDataOnMapView(){
    // Needs both the ready map and a first location fix; until both exist the call does nothing.
    if(mGoogleMap != null && myLocation != null) {
      mGoogleMap.clear();
      ArrayList<LatLng> routeList = new ArrayList<>();
      for (int i = 0; i < dropsItems.size(); i++) {
        DropsItem item = dropsItems.get(i);
        routeList.add(item.getOrder().getOrderLocation());
        addMarker(item, i);
      }
      // With drops, the camera frames them all together with the driver. With none, the zoom is
      // reset to the default and the camera centres on the driver.
      if (routeList.size() > 0) showLatLngBound(routeList);
      else {
        currentZoomLevel = defaultZoomLevel;
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, currentZoomLevel));
      }
    }
  }

  @Override
  public void item(int position) {
    // The adapter position indexes dropsItems, the same list the markers use.
    openTaskActivity(Constant.TASK_DETAIL, dropsItems.get(position));
  }

  private void openTaskActivity(int screen, DropsItem dropsItem){
    Intent intent = new Intent(getContext(), TaskActivity.class);
    // TaskActivity receives the screen code under key_screen, the drop under drop_item and the id
    // list under drop_ids.
    intent.putExtra("key_screen", screen);
    intent.putExtra("drop_item", dropsItem);
    intent.putExtra("drop_ids", dropIds);
    startActivity(intent);
  }

  private void showLatLngBound(ArrayList<LatLng> latLngArrayList) {
    // The driver's position is added to the list passed in, so the bounds include both the driver
    // and every drop; 100 is passed to MapUtils as the padding argument.
    latLngArrayList.add(myLocation);
    MapUtils.showLatLngBounds(mGoogleMap, latLngArrayList, 100);
  }

  private void drawStraightLine(ArrayList<LatLng> latLngArrayList) {
    for(LatLng latLng : latLngArrayList){
      // Adds to polylines, so clearPolyLine must have created the list first.
      polylines.add(MapUtils.drawStraightLine(mGoogleMap, myLocation, latLng));
    }
  }

  private void clearPolyLine(){
    // Empties the list if it exists, or creates it on first use.
    if(polylines != null) polylines.clear();
    else polylines = new ArrayList<>();
  }

  private void changeEmptyTask() {
    // The panel is visible only when dropsItems is empty.
    if (dropsItems.size() == 0) layoutCompleted.setVisibility(View.VISIBLE);
    else layoutCompleted.setVisibility(View.GONE);
  }

  private boolean isEnableGPS() {
    LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    // requireNonNull throws if the location service is unavailable.
    return Objects.requireNonNull(locationManager).isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  public void turnOnGPSSetting() {
    // OK opens the system location settings and Cancel does nothing; onClickMyLocation must be
    // pressed again after GPS is turned on.
    showAlert(getString(R.string.title_message),
        "Can't get location because GPS is off. Do you want turn on GPS?", getString(R.string.ok), getString(R.string.cancel),
        new AlertListener() {
          @Override
          public void onClickedOk() {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
          }

          @Override
          public void onClickedCancel() {
          }
        });
  }
}
