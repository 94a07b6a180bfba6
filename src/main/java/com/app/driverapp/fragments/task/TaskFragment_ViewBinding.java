/*
 * Fills the tab strip, pager, online container and offline label of the task screen from the
 * inflated view, and clears them again in unbind. There are no click bindings, so this binding
 * holds no view fields of its own.
 */
package com.app.driverapp.fragments.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.driverapp.R;
import com.app.driverapp.views.NonSwipeViewPager;
import com.google.android.material.tabs.TabLayout;

public class TaskFragment_ViewBinding implements Unbinder {
    private TaskFragment target;



    public TaskFragment_ViewBinding(TaskFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPagerTask = Utils.findRequiredViewAsType(source, R.id.viewPagerTask, "field 'viewPagerTask'", NonSwipeViewPager.class);
        target.layoutOnline = Utils.findRequiredViewAsType(source, R.id.layoutOnline, "field 'layoutOnline'", LinearLayout.class);
        target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tvOffline, "field 'tvOffline'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskFragment target = this.target;
        // A second unbind call throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPagerTask = null;
        target.layoutOnline = null;
        target.tvOffline = null;

    }
}
