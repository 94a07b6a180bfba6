/*
 * Drives SlideView with synthetic touch events after laying it out at a fixed size, and records
 * which completion callback fires. A drag past the right end in left mode fires "right", and a
 * drag past the left end in center mode fires "left". A short drag fires nothing and the thumb
 * returns to rest. Center text mode does not take the touch at all.
 */
package com.app.driverapp.views;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SlideViewTest {
    // laid out 600 x 100: the thumb rests at x=50 in left mode, x=300 in center mode
    private final SlideView view = new SlideView(RuntimeEnvironment.getApplication());
    /**
     * Callback names are kept in firing order, so the assertions check the sequence as well as the
     * count.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void layOut() {
        view.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideRightComplete(SlideView slideView) {
                calls.add("right");
            }

            @Override
            public void onSlideLeftComplete(SlideView slideView) {
                calls.add("left");
            }
        });
        // Measure and layout must both happen, because the thumb's rest positions depend on the
        // view's size.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 100);
    }

    private boolean touch(int action, float x) {
        // y=50 is the vertical middle of the 100-pixel-high view; the event's down time and event
        // time are both 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 50, 0);
        boolean handled = view.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch, so it must not be used again.
        event.recycle();
        return handled;
    }

    private boolean drag(float from, float to) {
        boolean down = touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
        // Only the ACTION_DOWN result is returned, because it shows whether the view takes the
        // gesture at all.
        return down;
    }

    @Test
    public void slideToAnEndCompletes() {
        view.changeToLeftMode("Start", "Slide");
        // The drag starts at the left-mode rest position and ends at 700, beyond the 600-pixel
        // width.
        drag(50, 700);
        assertEquals(Arrays.asList("right"), calls);

        view.changeToCenterMode("Fail", "Done");
        // The drag starts at the center-mode rest position and ends at -100, past the left edge.
        drag(300, -100);
        assertEquals(Arrays.asList("right", "left"), calls);
    }

    @Test
    public void shortDragSpringsBackAndTextModeDoesNotSlide() {
        view.changeToLeftMode("Start", "Slide");
        // The view accepts the down, but stopping at 250 is not a complete slide.
        assertTrue(drag(50, 250));
        assertTrue(calls.isEmpty());
        // Advancing the main looper by 400 ms lets the return to rest run before the next drag
        // starts.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // the thumb is back at rest: a drag from there completes
        drag(50, 700);
        assertEquals(Arrays.asList("right"), calls);

        view.changeToCenterTextMode("Delivered");
        // In text mode the down is not handled, so a drag in either direction fires nothing.
        assertFalse(drag(300, 700));
        assertFalse(drag(300, -100));
        assertEquals(Arrays.asList("right"), calls);
    }
}
