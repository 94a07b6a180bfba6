/*
 * Shows the driver's task history in a list with pull-to-refresh, and opens a detail screen for
 * the tapped entry. onFragmentReady wires the list, then makes a first load under a progress
 * dialog. A swipe reloads the list and stops the swipe spinner instead of using the dialog. A
 * successful response's drops are stored in dropsItems and handed to the adapter. Item taps index
 * into that same list, so adapter positions and dropsItems must stay in the same order.
 */
package com.app.driverapp.fragments.task;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.adapters.AllTasksAdapter;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.interfaces.ClickItemAdapter;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.DropsItem;
import com.app.driverapp.objects.Responses.AllDropsResponse;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.views.NavigationTopBar;

import java.util.ArrayList;

public class TaskHistoryFragment extends BaseFragment implements ClickItemAdapter {

    @BindView(R.id.rvAllTasks)
    RecyclerView rvAllTasks;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private AllTasksAdapter allTasksAdapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<DropsItem> dropsItems;

    @Override
    public void onFragmentReady(View v) {
        initView();
        getAllTasksHistory(false);
    }

    private void initView() {
        // The null checks keep one manager and one adapter for the fragment's lifetime, so a
        // repeated onFragmentReady reuses the adapter and the data it already holds.
        if (layoutManager == null) layoutManager = new LinearLayoutManager(getContext());
        if (allTasksAdapter == null) allTasksAdapter = new AllTasksAdapter(Constant.ADAPTER_TASK_HISTORY, this);
        rvAllTasks.setHasFixedSize(true);
        rvAllTasks.setLayoutManager(layoutManager);
        rvAllTasks.setAdapter(allTasksAdapter);
        // A pull passes true, so no dialog is shown; the callback ends the spinner instead.
        swipeRefresh.setOnRefreshListener(() -> getAllTasksHistory(true));
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
        navigationTopBar.changeMode(NavigationTopBar.TITLE_MODE);
        navigationTopBar.setTitle(R.string.past_7_days);
    }

    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        goBack();
    }

    private void getAllTasksHistory(boolean isRefresh) {
        // The indicator started here is the one the callback clears: the dialog for a first load,
        // the swipe spinner for a refresh.
        if (!isRefresh) showProgressDialog();
        CallServices.getTaskHistory((object, isSuccess, isSessionValid) -> {
            if (!isRefresh) hideProgressDialog();
            else swipeRefresh.setRefreshing(false);

            // When isSessionValid is false, object is shown as an error text and isSuccess is never
            // checked.
            if (!isSessionValid) {
                showAlertError(String.valueOf(object));
                return;
            }

            if (isSuccess) {
                // On success the object is expected to be an AllDropsResponse; any other type
                // fails this cast.
                AllDropsResponse response = (AllDropsResponse) object;
                getAllTasksSuccess(response.getDrops());
            } else {
                getAllTaskFail(String.valueOf(object));
            }
        });
    }

    private void getAllTasksSuccess(ArrayList<DropsItem> dropsItems) {
        // The list is kept because item(position) reads from it when a row is tapped.
        this.dropsItems = dropsItems;
        allTasksAdapter.addData(this.dropsItems);
    }

    private void getAllTaskFail(String data) {
        showAlert(data);
    }

    @Override
    public void updateData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tasks_history;
    }

    @Override
    public void item(int position) {
        // The adapter position indexes dropsItems directly, e.g. tapping the third row opens
        // dropsItems.get(2).
        pushFragment(TaskHistoryDetailFragment.newInstance(dropsItems.get(position)));
    }
}
