/*
 * Shows a static tutorial layout under a titled top bar; there is no data to load, and the left
 * button returns to the previous screen.
 */
package com.app.driverapp.fragments.setting;

import android.view.View;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.views.NavigationTopBar;

public class TutorialFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial;
    }

    @Override
    public void onFragmentReady(View view) {

    }

    @Override
    public void updateData() {

    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
        navigationTopBar.changeMode(NavigationTopBar.TITLE_MODE);
        navigationTopBar.setTitle(R.string.tutorial);
    }

    @Override
    public void onLeftClicked() {
        // Base handling runs first, then goBack leaves this screen.
        super.onLeftClicked();
        goBack();
    }
}
