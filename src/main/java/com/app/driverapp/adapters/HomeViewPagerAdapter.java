/*
 * Supplies the pages and tab headers of a ViewPager: two fixed fragments, the task page and then
 * the chat room page, both built once in the constructor. getPageTitle and getIcon map a position
 * to a string and a drawable, and getTabView inflates a custom tab layout and fills it from both.
 */
package com.app.driverapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.driverapp.R;
import com.app.driverapp.fragments.chat.RoomChatFragment;
import com.app.driverapp.fragments.task.TaskFragment;
import com.app.driverapp.utils.Constant;

import java.util.ArrayList;

public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private Context context;

    public HomeViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        if (fragments == null) {
            fragments = new ArrayList<>();
            // The order of this list fixes the page order: getItem(0) is the task fragment and
            // getItem(1) is the chat fragment.
            fragments.add(TaskFragment.newInstance());
            fragments.add(RoomChatFragment.newInstance());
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title depends on the Constant tab values, not on the list order; any position that
        // matches neither constant gets the chats title.
        if (position == Constant.ANALYTIC_TAB) {
            return context.getString(R.string.analytics);
        } else if (position == Constant.TASK_TAB) {
            return context.getString(R.string.tasks);
        } else {
            return context.getString(R.string.chats);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every page may have changed, so after
        // notifyDataSetChanged it drops and re-creates the page fragments instead of keeping the
        // old ones.
        return POSITION_NONE;
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the root layout parameters of the tab layout are not
        // applied; the caller attaches the returned view as a tab.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_home, null);
        TextView textTab = view.findViewById(R.id.tvTitleTabHome);
        textTab.setText(getPageTitle(position));
        ImageView imgTab = view.findViewById(R.id.imgTabHome);
        imgTab.setImageResource(getIcon(position));
        return view;
    }

    public int getIcon(int position) {
        // Uses the same position tests as getPageTitle, so each tab's icon matches its title.
        if (position == Constant.ANALYTIC_TAB) {
            return R.drawable.icon_analytic;
        } else if (position == Constant.TASK_TAB) {
            return R.drawable.icon_task;
        } else {
            return R.drawable.icon_chat;
        }
    }
}
