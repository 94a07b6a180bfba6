/*
 * A ViewPager that ignores swipe gestures unless paging has been turned on, and that always
 * changes pages without scroll animation. Touch events reach ViewPager's own handling only while
 * isPagingEnabled is true.
 */
package com.app.driverapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeViewPager extends ViewPager {
    /**
     * Off by default, so swiping is blocked until setPagingEnabled(true) is called.
     */
    private boolean isPagingEnabled = false;

    public NonSwipeViewPager(Context context) {
        super(context);
    }

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, the short-circuit skips ViewPager's handling and returns false,
        // leaving the touch unconsumed.
        return this.isPagingEnabled && super.onTouchEvent(event);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while paging is off means the pager never takes touches away from its
        // child pages.
        return this.isPagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int item) {
        // Calls the two-argument super method directly with animation off.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Rewrite the smoothScroll value to always be false
        super.setCurrentItem(item, false);
    }
}
