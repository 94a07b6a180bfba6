package com.app.driverapp.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseActivity;
import com.app.driverapp.fragments.task.TaskDetailFragment;
import com.app.driverapp.fragments.task.TaskHistoryDetailFragment;
import com.app.driverapp.fragments.task.TaskHistoryFragment;
import com.app.driverapp.objects.DropsItem;
import com.app.driverapp.utils.Constant;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Hosts task screens as fragments and picks the first from the key_screen extra, which defaults to
 * the task history list. onViewCreated reads the drop ID, the drop item and the drop ID list from
 * the intent up front. It then passes whichever of them the chosen screen needs to that fragment's
 * factory. An unknown screen value pushes nothing.
 */
public class TaskActivity extends BaseActivity {

    private Stack<Fragment> backStack;

    @Override
    public void initStack() {
        if (backStack == null) {
            backStack = new Stack<>();
        }
        initData(backStack);
    }

    @Override
    public void onViewCreated(View view) {
        Intent intent = getIntent();
        int screen = intent.getIntExtra("key_screen", Constant.TASK_HISTORY_SCREEN);
        // Becomes -1 when the extra is missing, and is passed on unchanged for TASK_ASSIGN.
        int dropId = intent.getIntExtra("drop_id", -1);
        // Both optional extras are null when they are absent.
        DropsItem dropsItem = intent.hasExtra("drop_item") ? intent.getParcelableExtra("drop_item") : null;
        ArrayList<Integer> dropIds = intent.hasExtra("drop_ids") ? intent.getIntegerArrayListExtra("drop_ids") : null;
        switch (screen) {
            case Constant.TASK_HISTORY_SCREEN: {
                pushFragment(new TaskHistoryFragment());
                break;
            }
            case Constant.TASK_HISTORY_DETAIL: {
                if (dropsItem == null) {
                    // With no item, no fragment is pushed and the activity shows nothing.
                    return;
                }
                pushFragment(TaskHistoryDetailFragment.newInstance(dropsItem));
                break;
            }
            case Constant.TASK_DETAIL: {
                // dropsItem and dropIds may be null here, and they are passed as they are.
                pushFragment(TaskDetailFragment.newInstance(dropsItem, dropIds));
                break;
            }
            case Constant.TASK_ASSIGN: {
                pushFragment(TaskDetailFragment.newInstance(dropId));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only forwards to the base class.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public int animationIn() {
        return 0;
    }

    @Override
    public int animationOut() {
        return R.anim.slide_up;
    }
}
