/*
 * Opens one drawer screen as the bottom fragment of a stack that this activity owns.
 * BaseActivity.onCreate calls initStack before onViewCreated, so the stack is handed over before
 * the first fragment is pushed.
 */
package com.app.driverapp.activities;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseActivity;
import com.app.driverapp.fragments.setting.SettingFragment;
import com.app.driverapp.fragments.setting.TermsConditionsFragment;
import com.app.driverapp.fragments.setting.TutorialFragment;
import com.app.driverapp.utils.Constant;

import java.util.Stack;

/**
 * Drawer screens on a fragment stack, chosen by the "key_screen" extra: tutorial, settings or
 * terms and conditions.
 */
public class ParentActivity extends BaseActivity {

    private Stack<Fragment> backStack;

    @Override
    public void initStack() {
        // An existing stack is kept if initStack runs again, and either way BaseActivity gets this
        // same object, so pushes and pops from here and from the base share it.
        if (backStack == null) {
            backStack = new Stack<>();
        }
        initData(backStack);
    }

    @Override
    public void onViewCreated(View view) {
        // Without the extra, the settings screen opens. An unknown value pushes nothing and leaves
        // the stack empty, so the first back press finishes the activity.
        switch (getIntent().getIntExtra("key_screen", Constant.SETTING_SCREEN)) {
            case Constant.TUTORIAL_SCREEN: {
                pushFragment(new TutorialFragment());
                break;
            }
            case Constant.SETTING_SCREEN: {
                pushFragment(new SettingFragment());
                break;
            }
            case Constant.TERM_SCREEN: {
                pushFragment(new TermsConditionsFragment());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parent;
    }

    @Override
    public int animationIn() {
        // 0 means pushed fragments enter with no animation, while slide_up serves as the exit for
        // pushes, pops and finishing.
        return 0;
    }

    @Override
    public int animationOut() {
        return R.anim.slide_up;
    }
}
