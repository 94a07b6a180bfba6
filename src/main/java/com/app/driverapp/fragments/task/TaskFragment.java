/*
 * Shows the task tabs when the driver is online and an offline message otherwise. The first state
 * comes from AppPreference when the view is ready, and later changes arrive as ChangeStatus events
 * on the main thread. A granted location permission result also re-runs the check, and all three
 * paths go through initView. Tabs are built only when both location permissions are held.
 */
package com.app.driverapp.fragments.task;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.adapters.TaskViewPagerAdapter;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.views.NavigationTopBar;
import com.app.driverapp.views.NonSwipeViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment {

    @BindView(R.id.layoutOnline)
    LinearLayout layoutOnline;
    @BindView(R.id.tvOffline)
    TextView tvOffline;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPagerTask)
    NonSwipeViewPager viewPagerTask;

    /**
     * Created on the first successful initView and reused afterwards, so repeated status changes
     * rebind the same adapter instead of building a new one.
     */
    private TaskViewPagerAdapter taskViewPagerAdapter;

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration starts in onStart and ends in onDestroy, so events can still arrive while
        // the fragment is stopped but not yet destroyed.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN is needed because initView changes view visibility, which must happen on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUpdate(EventBusListener.ChangeStatus changeStatus) {
        initView(changeStatus.isOnline);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void updateData() {

    }

    @Override
    public void onFragmentReady(View view) {
        initView(AppPreference.INSTANCE.isOnline());
    }

    private void initView(boolean isOnline) {

        // The two views are exclusive: online shows layoutOnline and hides tvOffline, and offline
        // does the reverse.
        layoutOnline.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        tvOffline.setVisibility(isOnline ? View.GONE : View.VISIBLE);
        // Going offline only hides the container; the adapter and pager keep their state.
        if (isOnline) {
            //make sure have location permission
            if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                initTasksTabs();
            } else {
                showAlert(getString(R.string.location_require));
            }
        }
    }

    private void initTasksTabs() {

        if (taskViewPagerAdapter == null) {
            taskViewPagerAdapter = new TaskViewPagerAdapter(getContext(), getChildFragmentManager());
        }
        // Keeps two pages on each side of the current one in memory.
        viewPagerTask.setOffscreenPageLimit(2);
        viewPagerTask.setAdapter(taskViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPagerTask);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after it on every call. requireNonNull throws if an index has no tab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(taskViewPagerAdapter.getTabView(i));
        }
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code is handled, and only the first result is checked.
        if (requestCode == Constant.PERMISSION_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-reads the stored online flag rather than assuming online, since the status
                // may have changed during the request.
                initView(AppPreference.INSTANCE.isOnline());
            } else {
                showAlert(getString(R.string.missing_permission));
            }
        }
    }
}
