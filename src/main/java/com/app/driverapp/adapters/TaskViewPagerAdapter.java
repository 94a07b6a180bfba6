/*
 * Supplies the two pages of a task pager, today's tasks and all tasks, each a TypeTaskFragment
 * created once in the constructor. It also builds a custom tab view that shows each page's title.
 */
package com.app.driverapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.driverapp.R;
import com.app.driverapp.fragments.task.TypeTaskFragment;
import com.app.driverapp.objects.TypeTask;

import java.util.ArrayList;

public class TaskViewPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList<TypeTaskFragment> fragments;

    public TaskViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(TypeTaskFragment.newInstance(TypeTask.TODAY_TASK));
            fragments.add(TypeTaskFragment.newInstance(TypeTask.ALL_TASK));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so it removes and rebuilds the pages rather than keeping the old
        // ones.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled today's tasks and every other position all tasks, which matches the
        // order the fragments were added.
        if (position == 0) {
            return context.getString(R.string.today_task);
        } else {
            return context.getString(R.string.all_task);
        }
    }

    public View getTabView(int position) {
        // The view is inflated without a parent, so the returned view is not yet attached to any
        // tab.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_title, null);
        TextView tv = view.findViewById(R.id.tvTabTitle);
        tv.setText(getPageTitle(position));
        return view;
    }
}
