/*
 * Runs the driver's main screen: a bottom-tab ViewPager whose task, chat and analytic tabs each
 * set up the top bar's right icon, a side drawer menu, and a top-bar switch for the driver's
 * online status. On view creation it syncs device, profile and app data with the server,
 * identifies the driver to Intercom, sends the stored online status over REST and opens a
 * WebSocket-only socket. Going online binds LocationUpdatesService, schedules a repeating alarm
 * and joins tracking on the socket; going offline undoes these, and isConnected keeps either step
 * from running twice. Location broadcasts from the service are emitted to the socket while online
 * and stored as tracking logs while tracking. A Timer summarizes those logs every 10 seconds and
 * posts the summary once per tracking item, and StartTracking events rebuild that item list and
 * restart the timer.
 */
package com.app.driverapp.activities;

import com.app.driverapp.BuildConfig;
import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.driverapp.R;
import com.app.driverapp.adapters.HomeViewPagerAdapter;
import com.app.driverapp.bases.BaseActivity;
import com.app.driverapp.bases.BaseSocket;
import com.app.driverapp.fragments.chat.RoomChatFragment;
import com.app.driverapp.interfaces.AlertListener;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.interfaces.NavigationTopBarListener;
import com.app.driverapp.interfaces.SocketInterface;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.managers.BatteryReceiver;
import com.app.driverapp.managers.GPSReceiver;
import com.app.driverapp.managers.UpdateTrackingReceiver;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.Profile;
import com.app.driverapp.objects.Responses.AppDataResponse;
import com.app.driverapp.objects.Responses.ProfileResponse;
import com.app.driverapp.objects.Responses.TrackingListResponse;
import com.app.driverapp.objects.ResultTracking;
import com.app.driverapp.objects.Tracking;
import com.app.driverapp.objects.TrackingItem;
import com.app.driverapp.utils.AppDevice;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.DateUtils;
import com.app.driverapp.utils.MapUtils;
import com.app.driverapp.utils.ObjectUtils;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.utils.location.LocationUpdatesService;
import com.app.driverapp.views.GlideImage;
import com.app.driverapp.views.NavigationTopBar;
import com.app.driverapp.views.NonSwipeViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.intercom.android.sdk.push.IntercomPushClient;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements NavigationTopBarListener {

    /**
     * Set in changeToOnline and cleared in changeToOffline, so binding, the repeating alarm and
     * the socket join or leave happen once per transition even if a step is asked for twice.
     */
    private boolean isConnected;
    private NavigationTopBar navigationTopBar;
    /**
     * Built in initSocket. It stays null if the socket host URI fails to parse.
     */
    private Socket socket;
    /**
     * Used both as a logical tab id and as the ViewPager page index, so the Constant tab values
     * must match the adapter's page order.
     */
    private int selectedTab = Constant.TASK_TAB;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;
    private ActionBarDrawerToggle drawerToggle;
    @BindView(R.id.topViewLine)
    View topViewLine;
    @BindView(R.id.viewPagerMain)
    NonSwipeViewPager viewPagerMain;
    private HomeViewPagerAdapter homeViewPagerAdapter;
    @BindView(R.id.tabLayoutBottom)
    TabLayout tabLayoutBottom;
    private BatteryReceiver batteryReceiver;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvTextAvatar)
    TextView tvTextAvatar;
    /**
     * Flipped only by the task tab's right icon while online, and broadcast as a HomeEvent so
     * listeners can switch between map and list.
     */
    private boolean isMapMode = false;
    // The BroadcastReceiver used to listen from broadcasts from the service.
    private LocationReceiver locationReceiver;
    /**
     * Set once the bind connects and cleared on disconnect. startTrackingMove and stopTrackingMove
     * do nothing while it is null.
     */
    private LocationUpdatesService mService = null;
    /**
     * requestUpdateLocation relies on this flag before it dereferences mService.
     */
    private boolean mBound = false;
    /**
     * Last fix received from the service broadcast. It is overwritten by each broadcast, including
     * with null when the extra is missing.
     */
    private Location mCurrentLocation;
    // Monitors the state of the connection to the service.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes an in-process binding where the service hands back its own
            // LocalBinder.
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            // Location updates start only when both location permissions are granted.
            if (isEnabledPermisson(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, Constant.PERMISSION_LOCATION))
                mService.requestLocationUpdates();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the connection is lost, not on unbindService, so the
            // explicit unbind paths reset mBound themselves.
            mService = null;
            mBound = false;
        }
    };

    /**
     * Each drawer entry below closes the drawer before it starts its screen. The ParentActivity
     * entries differ only in the key_screen value they pass.
     */
    @OnClick(R.id.imgTaskHistory)
    void onClickTaskHistory() {
        closeDrawer();
        openTaskActivity();
    }

    @OnClick(R.id.imgTutorial)
    void onClickTutorial() {
        closeDrawer();
        openParentActivity(Constant.TUTORIAL_SCREEN);
    }

    @OnClick(R.id.imgProfile)
    void onClickSetting() {
        closeDrawer();
        openParentActivity(Constant.SETTING_SCREEN);
    }

    @OnClick(R.id.imgTerm)
    void onClickTerm() {
        closeDrawer();
        openParentActivity(Constant.TERM_SCREEN);
    }

    @OnClick(R.id.imgSignOut)
    void onClickSignOut() {
        closeDrawer();
        showProgressDialog(HomeActivity.this);
        // onLogout runs whatever the result is, so a failed or rejected server logout still signs
        // the driver out locally.
        CallServices.logout(AppDevice.getDeviceId(HomeActivity.this), (result, isSuccess, isSessionValid) -> {
            hideProgressDialog();
            onLogout();
        });
    }

    /**
     * Handed to the base class through initStack, which recreates it if it is null.
     */
    private Stack<Fragment> backStack = new Stack<>();

    @Override
    public void initStack() {
        if (backStack == null) backStack = new Stack<>();
        initData(backStack);
    }

    @Override
    public void onViewCreated(View view) {
        // navigationTopBar must exist before initHomeView, because initHomeView calls
        // onCurrentTab, which configures the top bar's right icon.
        setBackPressListener(true);
        navigationTopBar = new NavigationTopBar(view, HomeActivity.this, this);
        drawerLayout.setDrawerElevation(0);
        setToggleDrawer();
        initHomeView();
        updateDevice();
        initData();
        // initSocket reads isOnline, which was loaded from AppPreference when the activity was
        // constructed.
        initSocket();
        // The divider line under the top bar shows only while offline. onCurrentTab sets it again
        // for each tab.
        topViewLine.setVisibility(isOnline ? View.GONE : View.VISIBLE);
        // The launching intent goes through onNewIntent so that chat-notification and task-assign
        // deep links work on first launch as well as on later ones.
        if (getIntent() != null) onNewIntent(getIntent());
        if (!isEnableGPS()) turnOnGPSSetting();

        getAppData();

        // Identifies the driver to Intercom by driver id, then sends name, email and a Dispensary
        // attribute that is left blank when no dispensary or dispensary name is stored.
        Registration registration = Registration.create().withUserId(String.valueOf(AppPreference.INSTANCE.getProfile().getDriverId()));
        Intercom.client().registerIdentifiedUser(registration);
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withName(AppPreference.INSTANCE.getProfile().getFullName())
                .withEmail(AppPreference.INSTANCE.getProfile().getEmail())
                .withCustomAttribute("Dispensary", AppPreference.INSTANCE.getDispensary() != null &&
                        AppPreference.INSTANCE.getDispensary().getDispName() != null ? AppPreference.INSTANCE.getDispensary().getDispName() : "")
                .build();
        Intercom.client().updateUser(userAttributes);

        // The Firebase instance token is forwarded to Intercom's push client so the driver can
        // receive Intercom pushes.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            if (instanceIdResult != null) {
                new IntercomPushClient().sendTokenToIntercom(getApplication(), instanceIdResult.getToken());
            }
        });
        Intercom.client().handlePushMessage();

        // The receiver is only created here. registerLocationReceiver in onResume skips
        // registration while this field is still null.
        locationReceiver = new LocationReceiver();
    }

    /**
     * Receiver for broadcasts sent by {@link LocationUpdatesService}.
     */
    private class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This extra key has to match the one LocationUpdatesService puts on its broadcast, or
            // every fix reads as null and is ignored.
            mCurrentLocation = intent.getParcelableExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.location");
            if (mCurrentLocation != null) {
                // handle send tracking to socket
                if (isOnline) {
                    logCat("__locationUpdate", mCurrentLocation.getLatitude() + "/" + mCurrentLocation.getLongitude());
                    // Live position goes to the socket with an empty list and a callback that
                    // ignores the reply.
                    BaseSocket.emitTrackingLocation(new ArrayList<>(), mCurrentLocation.getLatitude(),
                            mCurrentLocation.getLongitude(), (data, ok) -> {
                            });
                }

                // While tracking, each fix is appended to the stored log. Otherwise the first fix
                // after a stop requests new tracking ids once, because the flag is cleared before
                // the call and only stopTrackingMove sets it again.
                if (isTracking) {
                    logTracking(mCurrentLocation);
                } else if (mNeedGetTrackingId) {
                    mNeedGetTrackingId = false;
                    // update New Tracking
                    getTrackingIdV2(mCurrentLocation);
                }
            }
        }
    }

    /**
     * Starts tracking on success but leaves mTrackingItems as it is, so processLogsTracking sends
     * updates only for items that are already in the list.
     */
    public void getTrackingId(Location location) {
        logCat("__tracking", "get tracking id");
        showProgressDialog(this);
        CallServices.getTrackingId(location.getLatitude(), location.getLongitude(), (result, isSuccess, isSessionValid) -> {
            hideProgressDialog();
            if (isSessionValid && isSuccess) {
                startTrackingMove();
            }
        });
    }

    /**
     * The tracking ids are requested for the given position. On success the server's list replaces
     * mTrackingItems before the timer starts.
     */
    public void getTrackingIdV2(Location location) {
        logCat("__tracking", "get tracking id");
        showProgressDialog(this);
        CallServices.getTrackingIdV2(location.getLatitude(), location.getLongitude(), (result, isSuccess, isSessionValid) -> {
            hideProgressDialog();
            if (isSessionValid && isSuccess) {
                // processLogsTracking sends one update per item in this list.
                mTrackingItems = ((TrackingListResponse) result).getTrackings();
                startTrackingMove();
            }
        });
    }

    /**
     * Fills the drawer header from the stored profile and is run again for each UpdateProfile
     * event. The player id is submitted even when no profile is stored.
     */
    private void initData() {
        if (!ObjectUtils.isNullObject(AppPreference.INSTANCE.getProfile())) {
            Profile profile = AppPreference.INSTANCE.getProfile();
            // An empty first or last name adds no letter. For example, "ann" and "lee" give "AL".
            tvTextAvatar.setText(StringUtil.getInitials(profile.getFirstName(), profile.getLastName()));
            GlideImage.loadImage(profile.getAvatar(), imgAvatar, R.color.transparent, R.color.transparent);
            tvName.setText(profile.getFullName());
        }

        submitPlayer();
    }

    private void initHomeView() {
        // The adapter is created once and reused if this runs again.
        if (homeViewPagerAdapter == null)
            homeViewPagerAdapter = new HomeViewPagerAdapter(HomeActivity.this, getSupportFragmentManager());
        viewPagerMain.setAdapter(homeViewPagerAdapter);
        tabLayoutBottom.setupWithViewPager(viewPagerMain);
        // Tabs get their custom views from the adapter. changeHighLightTab later assumes each tab
        // has one.
        for (int i = 0; i < tabLayoutBottom.getTabCount(); i++) {
            Objects.requireNonNull(tabLayoutBottom.getTabAt(i)).setCustomView(homeViewPagerAdapter.getTabView(i));
        }
        // The initial tab is set up here because the page listener is attached afterwards and does
        // not fire for the starting page.
        onCurrentTab(selectedTab);
        viewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onCurrentTab(position);
                // Must run after onCurrentTab, since it compares each tab against the selectedTab
                // that onCurrentTab has just stored.
                changeHighLightTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerMain.setCurrentItem(selectedTab);
        // Keeps up to three pages on each side of the current one alive, so tab fragments are not
        // destroyed when the driver switches tabs.
        viewPagerMain.setOffscreenPageLimit(3);
    }

    private void changeHighLightTab() {
        for (int i = 0; i < tabLayoutBottom.getTabCount(); i++) {
            // The selected tab is drawn fully opaque and the others at 0.8. For example, with
            // selectedTab 1, tabs 0 and 2 get 0.8.
            Objects.requireNonNull(tabLayoutBottom.getTabAt(i)).getCustomView().setAlpha(i == selectedTab ? 1f : 0.8f);
        }
    }

    @Override
    public void onLeftClicked() {
        openDrawer();
    }

    /**
     * Left empty because each tab installs its own click listener on the right icon in
     * onCurrentTab.
     */
    @Override
    public void onRightClicked() {

    }

    @Override
    public void onSwitchChanged(boolean isOnline) {
        // Nothing is sent when the switch repeats the current state. The socket emit goes out at
        // once, but local state only changes once the REST call answers with the session valid.
        if (this.isOnline != isOnline) {
            BaseSocket.emitUpdateStatusDriver(isOnline, (data, ok) -> {
            });
            // The REST status uses 1 for online and 0 for offline.
            CallServices.updateDriveStatus(isOnline ? 1 : 0, (result, isSuccess, isSessionValid) -> {
                if (isSessionValid) {
                    this.isOnline = isOnline;
                    AppPreference.INSTANCE.setOnline(isOnline);
                    if (isOnline) changeToOnline();
                    else changeToOffline();
                    // The status event and the tab refresh are posted to the main thread, and the
                    // tab refresh updates the divider and the right icon for the new state.
                    runOnUiThread(() -> {
                        EventBus.getDefault().post(new EventBusListener.ChangeStatus(isOnline));
                        onCurrentTab(selectedTab);
                    });
                } else runOnUiThread(() -> navigationTopBar.switchStatus(this.isOnline));
            });
        }
    }

    /**
     * function open/close drawer
     */

    public void openDrawer() {
        // Opens the start-side drawer only if it is not already showing.
        if (!drawerLayout.isDrawerVisible(GravityCompat.START)) drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void setToggleDrawer() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 0, 0) {
            @Override
            public void onDrawerSlide(View drawerView, float offset) {
                super.onDrawerSlide(drawerView, offset);
                // The expression reduces to drawerView.getWidth() times offset. For example, a 300
                // px drawer at offset 0.5 shifts the main layout 150 px, so content slides along
                // with the drawer.
                float moveFactor = (layoutMain.getWidth() - (layoutMain.getWidth() - drawerView.getWidth())) * offset;
                layoutMain.setTranslationX(moveFactor);
                // The scrim color is set again on every slide callback.
                drawerLayout.setScrimColor(ContextCompat.getColor(HomeActivity.this, R.color.dim_black));
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * function open parent
     **/

    private void openParentActivity(int screen) {
        // ParentActivity chooses which screen to show from the key_screen extra.
        Intent intent = new Intent(HomeActivity.this, ParentActivity.class);
        intent.putExtra("key_screen", screen);
        startActivity(intent);
    }

    private void openChatActivity() {
        Intent intent = new Intent(HomeActivity.this, ChatActivity.class);
        intent.putExtra("key_screen", Constant.LIST_CHAT_SCREEN);
        startActivity(intent);
    }

    private void openTaskActivity() {
        Intent intent = new Intent(HomeActivity.this, TaskActivity.class);
        intent.putExtra("key_screen", Constant.TASK_HISTORY_SCREEN);
        startActivity(intent);
    }

    private void openTaskDetail(int dropId) {
        Intent intent = new Intent(HomeActivity.this, TaskActivity.class);
        // TASK_ASSIGN with a drop_id opens the detail of that drop in TaskActivity.
        intent.putExtra("key_screen", Constant.TASK_ASSIGN);
        intent.putExtra("drop_id", dropId);
        startActivity(intent);
    }

    /**
     * Records the tab and sets up the top bar's right icon for it. The task and chat tabs configure
     * the icon, the analytic tab hides it, and any other value only updates selectedTab.
     */
    public void onCurrentTab(int currentTab) {
        // Stored before the switch, so the analytic tab and unlisted values still update
        // selectedTab.
        this.selectedTab = currentTab;
        switch (currentTab) {
            case Constant.TASK_TAB:
                topViewLine.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                navigationTopBar.showIconRight(isOnline);
                navigationTopBar.changeIconRight(isMapMode ? R.drawable.icon_stroke : R.drawable.icon_task);
                // The previous tab's listener is cleared first so only one click behavior is
                // active at a time.
                navigationTopBar.getImgRight().setOnClickListener(null);
                navigationTopBar.changePaddingView(navigationTopBar.getImgRight(), NavigationTopBar.DEFAULT_PADDING_ICON);
                // Toggling does nothing while offline.
                navigationTopBar.getImgRight().setOnClickListener(v -> {
                    if (!isOnline) return;
                    isMapMode = !isMapMode;
                    navigationTopBar.changeIconRight(isMapMode ? R.drawable.icon_stroke : R.drawable.icon_task);
                    EventBus.getDefault().post(new EventBusListener.HomeEvent(isMapMode ? Constant.MAP_MODE : Constant.LIST_MODE));
                });
                break;
            case Constant.CHAT_TAB:
                // The chat tab shows the divider and the add icon whether or not the driver is
                // online.
                topViewLine.setVisibility(View.VISIBLE);
                navigationTopBar.changeIconRight(R.drawable.icon_add);
                navigationTopBar.showIconRight(true);
                navigationTopBar.getImgRight().setOnClickListener(v -> openChatActivity());
                navigationTopBar.changePaddingView(navigationTopBar.getImgRight(), NavigationTopBar.ICON_ADD_PADDING_ICON);
                break;
            case Constant.ANALYTIC_TAB:
                topViewLine.setVisibility(View.VISIBLE);
                navigationTopBar.showIconRight(false);
                navigationTopBar.getImgRight().setOnClickListener(null);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    // handle Permission
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. On success requestUpdateLocation still does
        // nothing unless the service is bound.
        if (requestCode == Constant.PERMISSION_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                requestUpdateLocation();
            else showAlert(getString(R.string.missing_permission));
        }
    }

    /**
     * Sticky, so it also receives the last UpdateProfile posted before registration, such as the
     * one from updateDevice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusListener.UpdateProfile updateProfile) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestUpdateLocation(EventBusListener.RequestUpdateLocation update) {
        requestUpdateLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTurnGpsSetting(EventBusListener.TurnOnGpsSetting turnGpsSetting) {
        turnOnGPSSetting();
    }

    private void initSocket() {
        // Status is sent over REST before the socket exists. Going online here needs both a stored
        // online state and a call that answers with the session valid.
        CallServices.updateDriveStatus(isOnline ? 1 : 0, (result, isSuccess, isSessionValid) -> {
            // Going online depends on both the stored status and a valid session. An offline start
            // does nothing here.
            if (isOnline && isSessionValid) changeToOnline();
        });

        try {
            IO.Options optSocket = new IO.Options();
            // Only the WebSocket transport is allowed, so the client never falls back to HTTP
            // polling.
            optSocket.transports = new String[]{WebSocket.NAME};
            // A malformed SOCKET_HOST is only logged. The socket then stays null and no
            // verification callbacks run.
            socket = IO.socket(new URI(BuildConfig.SOCKET_HOST), optSocket);
            BaseSocket.connectSocket(socket, AppPreference.INSTANCE.getAccessToken(), new SocketInterface.verifySocket() {
                @Override
                public void verifySuccess() {
                    // After verification the current status is sent again, and the driver goes
                    // online only if the socket acknowledges it.
                    BaseSocket.emitUpdateStatusDriver(isOnline, (data, ok) -> {
                        if (isOnline && ok) changeToOnline();
                    });
                    // instantiateItem returns the fragment already held at the chat tab's index,
                    // and the cast assumes that page is a RoomChatFragment, so its data refreshes
                    // once the socket is verified.
                    runOnUiThread(() -> ((RoomChatFragment) viewPagerMain.getAdapter().instantiateItem(viewPagerMain, Constant.CHAT_TAB)).updateData());
                }

                @Override
                public void verifyFailure(String message) {
                    // The message from the failed verification is shown as an error alert.
                    showAlertError(message);
                }
            });
        } catch (URISyntaxException e) {
            logCat("initSocket", e.getMessage());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus is registered on every start and, in this class, unregistered only in
        // onDestroy.
        registerEventBus();

        // Binding on each start makes onServiceConnected restart location updates whenever the
        // permissions are granted.
        bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Unbinding does not trigger onServiceDisconnected, so mBound is reset here. mService
        // keeps its old reference.
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Does its teardown only if the driver was connected. It stops tracking, unbinds the
        // service, cancels the alarm and leaves tracking on the socket.
        changeToOffline();
        // Offline or unbound, stopTrackingMove left the timer's thread running
        if (timer != null) timer.cancel();
        unRegisterEventBus();
        unRegisterGPSReceiver();
        unregisterLocationReceiver();
        unregisterBatteryReceiver();
        // The socket is closed after the leave-tracking emit from changeToOffline.
        BaseSocket.disconnectSocket();
        // mService is null until the bind has connected, and again once the connection is lost
        if (mService != null) mService.removeLocationUpdates();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The battery and GPS receivers sit on the application context and are guarded by null
        // checks, so repeated resumes do not register them twice. They are unregistered in
        // onDestroy.
        registerGPSReceiver();
        registerLocationReceiver();
        registerBatteryReceiver();
        Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
        // The launcher is raised by 300 while the screen is visible and hidden again in onPause.
        Intercom.client().setBottomPadding(300);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
    }

    private void initNotification(Intent intent) {
        // Opens the chat message screen only when key_open_noti is true, and forwards the room id
        // and room name from the notification intent.
        if (intent.getBooleanExtra("key_open_noti", false)) {
            Intent intentNew = new Intent(HomeActivity.this, ChatActivity.class);
            intentNew.putExtra("key_screen", Constant.CHAT_MESSAGE_SCREEN);
            intentNew.putExtra("key_room_chat", intent.getStringExtra("key_room_chat"));
            intentNew.putExtra("key_name_room", intent.getStringExtra("key_name_room"));
            startActivity(intentNew);
        }
    }

    private boolean isEnableGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network-only location still counts as off.
        return Objects.requireNonNull(locationManager).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void turnOnGPSSetting() {
        // OK opens the system location settings. Cancel stops LocationUpdatesService.
        showAlert(getString(R.string.title_message), "Can't get location because GPS is off. Do you want turn on GPS?", getString(R.string.ok), getString(R.string.cancel), new AlertListener() {
            @Override
            public void onClickedOk() {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            @Override
            public void onClickedCancel() {
                stopService(new Intent(HomeActivity.this, LocationUpdatesService.class));
            }
        });
    }

    /**
     * Field initializers run at construction, before onCreate, so initSocket and onCurrentTab see
     * the stored status even though the field is declared this far down.
     */
    private boolean isOnline = AppPreference.INSTANCE.isOnline();

    private void changeToOffline() {
        // handle if is offline
        if (isConnected) {
            stopTrackingMove();
            // Going off duty before the bind has connected leaves mService unset
            if (mService != null) mService.removeLocationUpdates();
            if (mBound) {
                unbindService(mServiceConnection);
                mBound = false;
            }
            isConnected = false;
            cancelUpdateTask();
            // Leaving tracking on the socket is skipped when no profile is stored.
            if (AppPreference.INSTANCE.getProfile() != null)
                BaseSocket.emitLeftTracking(AppPreference.INSTANCE.getProfile().getDriverId());
        }
    }

    private void changeToOnline() {
        if (!isConnected) {
            // This bind is what starts location updates through onServiceConnected. It also
            // repeats the bind made in onStart.
            bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection,
                    Context.BIND_AUTO_CREATE);
            isConnected = true;
            // Arms the repeating UpdateTrackingReceiver alarm, which cancelUpdateTask removes on
            // the way offline.
            startUpdateTask();
            BaseSocket.emitJoinTracking(AppPreference.INSTANCE.getProfile().getDriverId(), (data, isSuccess) -> {
            });
        }
    }

    private void updateDevice() {
        // Sends the device id, player id, OS, OS version, app version and battery level.
        CallServices.updateDevice(AppDevice.getDeviceId(HomeActivity.this),
                AppPreference.INSTANCE.getPlayerId(),
                Constant.DEVICE_OS, AppDevice.getDeviceVersion(),
                AppDevice.getVersionName(), getBattery(),
                (result, isSuccess, isSessionValid) -> {
                    if (isSessionValid) {
                        // A failed update leaves the stored profile unchanged.
                        if (isSuccess) {
                            ProfileResponse response = (ProfileResponse) result;
                            AppPreference.INSTANCE.setProfile(response.getProfile());
                            // Posted sticky so the drawer header refreshes even if the subscriber
                            // registers later.
                            EventBus.getDefault().postSticky(new EventBusListener.UpdateProfile());
                        }
                    } else {
                        // Tracking is stopped whenever the session is no longer valid.
                        stopTrackingMove();
                        // Stopping tracking here also cancels the 10-second timer if the service
                        // is bound.
                        showAlertError(String.valueOf(result));
                    }
                });
    }

    private void registerBatteryReceiver() {
        if (batteryReceiver == null) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
            // battery state right after it registers.
            batteryReceiver = new BatteryReceiver();
            getApplicationContext()
                    .registerReceiver(batteryReceiver,
                            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    private void unregisterBatteryReceiver() {
        if (batteryReceiver != null) {
            getApplicationContext()
                    .unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    private void registerLocationReceiver() {
        // The action string has to match the one LocationUpdatesService broadcasts on.
        if (locationReceiver != null)
            LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
                    new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
    }

    private void unregisterLocationReceiver() {
        if (locationReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
    }

    private GPSReceiver gpsReceiver;

    private void registerGPSReceiver() {
        if (gpsReceiver == null) {
            // Listens for location provider changes, such as GPS being turned on or off.
            gpsReceiver = new GPSReceiver();
            getApplicationContext()
                    .registerReceiver(gpsReceiver,
                            new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    private void unRegisterGPSReceiver() {
        if (gpsReceiver != null) {
            getApplicationContext()
                    .unregisterReceiver(gpsReceiver);
            gpsReceiver = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to 7 when key_screen is missing. Any value other than the two handled screens
        // does nothing.
        int keyScreen = intent.getIntExtra("key_screen", 7);
        if (keyScreen == Constant.CHAT_MESSAGE_SCREEN) {
            initNotification(intent);
        } else if (keyScreen == Constant.TASK_ASSIGN) {
            // The -1 default means no drop id. The task list is told to refresh before the drop's
            // detail screen opens.
            int dropId = intent.getIntExtra("drop_id", -1);
            if (dropId != -1) {
                EventBus.getDefault().post(new EventBusListener.RefreshTask(true, dropId));
                openTaskDetail(dropId);
            }
        }
    }

    /**
     * Pairs of drop id and tracking id. A null drop id marks a general item that is not tied to a
     * drop.
     */
    private List<TrackingItem> mTrackingItems;
    /**
     * True until the first fix after a stop has started the tracking-id request.
     */
    private boolean mNeedGetTrackingId = true;
    /**
     * Decides whether incoming fixes are written to the stored log.
     */
    private boolean isTracking;
    /**
     * Created at construction. stopTrackingMove sets it to null, and startTrackingMove makes a new
     * one, because a cancelled Timer cannot be scheduled again.
     */
    Timer timer = new Timer();

    private void startTrackingMove() {
        // Without a bound service nothing starts and isTracking stays false, so fixes are not
        // logged.
        if (mService != null) {
            logCat("__tracking", "startTracking");

            isTracking = true;
            // Clears the stored log so each tracking session starts from an empty log.
            AppPreference.INSTANCE.clearLogTracking();

            if (timer == null) {
                timer = new Timer();
            }
            // The first run is 10 seconds after start and the next ones follow every 10 seconds on
            // the timer thread, handing the work to the main thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // mTrackingItems is only read and changed on the main thread
                    runOnUiThread(() -> processLogsTracking());
                }
            }, 10 * 1000, 10 * 1000);
        }
    }

    private void stopTrackingMove() {
        if (mService != null) {
            logCat("__tracking", "stopTracking");
            // Flushes whatever is in the log to the current items before tracking state is reset.
            processLogsTracking();

            isTracking = false;
            mNeedGetTrackingId = true;
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
        }
    }

    private void startUpdateTask() {
        // Request code 2891 is reused in cancelUpdateTask, so both calls resolve to the same
        // PendingIntent and the cancel matches this alarm.
        PendingIntent intent = PendingIntent.getBroadcast(this,
                2891, new Intent(this, UpdateTrackingReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // The first alarm goes off two minutes from now and then repeats every 120000 ms, which is
        // two minutes. RTC_WAKEUP wakes the device for it.
        calendar.add(Calendar.MINUTE, 2);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 120000L, intent);
    }

    private void cancelUpdateTask() {
        Intent intent = new Intent(this, UpdateTrackingReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(this, 2891, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    private void logTracking(Location location) {
        // Each record holds the current time, the coordinates, the speed and whether the fix
        // actually carried a speed.
        Tracking tracking = new Tracking(DateUtils.getCurrentTime(), location.getLatitude(),
                location.getLongitude(), location.getSpeed(), location.hasSpeed());
        AppPreference.INSTANCE.logTracking(tracking);
        logCat("__tracking", tracking.toString());
    }

    private void processLogsTracking() {
        ArrayList<Tracking> trackingLogs = AppPreference.INSTANCE.getLogsTracking();
        // Nothing is sent while the log is empty.
        if (trackingLogs.size() == 0) return;

        // The summary is rebuilt from the whole stored log each time. In this class that log is
        // cleared only when tracking starts, so the figures build up over the session.
        ResultTracking resultTracking = MapUtils.calculateResultTracking(trackingLogs,
                1, 300);
        // The newest record gives the position reported with the summary.
        Tracking lastRecord = trackingLogs.get(trackingLogs.size() - 1);


        if (!ObjectUtils.isNullArray(mTrackingItems)) {
            // Every item receives the same summary and position. Only items that have a tracking
            // id get their own request.
            for (TrackingItem item : mTrackingItems) {
                CallServices.updateDriverTracking(item.getTrackingId(), resultTracking.getDistance(),
                        resultTracking.getTimeMove(), resultTracking.getLastMove(), resultTracking.getTimeStop(),
                        resultTracking.getLastStop(), lastRecord.getLat(), lastRecord.getLng(), "", (result, isSuccess, isSessionValid) -> {
                            if (isSessionValid && isSuccess) Log.d("__tracking", "processLogsTracking: done!");
                        });
            }
        }
    }

    public void submitPlayer() {
        // Registers the stored player id with the device id and OS. The result is only logged.
        CallServices.submitPlayer(AppPreference.INSTANCE.getPlayerId(), AppDevice.getDeviceId(this),
                Constant.DEVICE_OS,
                (data, isSuccess, isSessionValid) -> logCat("__onesignal", "submitPlayerId" + String.valueOf(data)));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusListener.StartTracking event) {
        // Stopping first flushes the log under the old items and cancels the timer, so the restart
        // below does not add a second schedule.
        stopTrackingMove();
        // A non-positive tracking id removes the item for that drop. A starting drop adds a
        // drop-specific item and drops the one with no drop id. Any other status replaces the
        // whole list with a single item that has no drop id.
        if (event.trackingId <= 0) {
            if (ObjectUtils.isNullArray(mTrackingItems)) mTrackingItems = new ArrayList<>();
            for (TrackingItem item : mTrackingItems) {
                if (item.getDropId() == event.dropId) {
                    // The loop breaks right after removing, so the for-each loop never advances
                    // over a changed list, which would throw ConcurrentModificationException.
                    mTrackingItems.remove(item);
                    break;
                }
            }
        } else if (event.status == Constant.STATUS_STARTING) {

            if (ObjectUtils.isNullArray(mTrackingItems)) mTrackingItems = new ArrayList<>();
            for (TrackingItem item : mTrackingItems) {
                // The general item, with no drop id, is replaced once a drop starts, which leaves
                // only drop-specific items.
                if (item.getDropId() == null) {
                    mTrackingItems.remove(item);
                    break;
                }
            }
            // For example, [(null, 5)] with a starting event for drop 12 and tracking id 9 becomes
            // [(12, 9)].
            mTrackingItems.add(new TrackingItem(event.dropId, event.trackingId));
        } else {
            // Any other status with a positive id resets the list to one general item. For
            // example, id 4 gives [(null, 4)].
            mTrackingItems = new ArrayList<>();
            mTrackingItems.add(new TrackingItem(null, event.trackingId));
        }
        // Restarts tracking even when the list ended up empty, though updates are only posted for
        // items that exist.
        startTrackingMove();
    }

    private void getAppData() {
        CallServices.getAppData((data, isSuccess, isSessionValid) -> {
            if (isSessionValid) {
                // A failed call shows its message to the user instead of storing anything.
                if (isSuccess) {
                    // The app data is stored in AppPreference for other screens to read.
                    AppPreference.INSTANCE.setAppData((AppDataResponse) data);
                } else showAlert(getString(R.string.title_message), String.valueOf(data));
            }
        });
    }

    @Override
    public int animationIn() {
        // Zero enter and exit animations are passed to the base class for this screen.
        return 0;
    }

    @Override
    public int animationOut() {
        return 0;
    }

    private void requestUpdateLocation() {
        // Updates start only once the service connection has been made.
        if (mBound) mService.requestLocationUpdates();
    }

}
