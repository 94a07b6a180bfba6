/*
 * Draws a pill-shaped track, an optional colour fill, the texts and a white thumb, and turns drags
 * into slide-complete callbacks. Dragging moves progress between 0 and 100. On release the view
 * either locks and reports a completion, or animates the thumb back to restProgress. The
 * slideFrom*Color and slideRevert* calls animate the fill and the thumb together through one
 * shared ValueAnimator. Starting any animation or any mode change cancels the one that is running,
 * and setMode resets progress, fill, drag and lock state together.
 */
package com.app.driverapp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.driverapp.utils.DimenUtils;

/**
 * Slider with a round thumb. Left mode: the thumb rests at the left end and completes when
 * released at the right end. Center mode: it rests in the middle and completes at either end.
 * Center-text mode shows only a text and does not slide. A thumb released short of an end springs
 * back. After a completion the slider stays locked until one of the changeTo*Mode calls.
 */
public class SlideView extends View {
    private static final int MODE_LEFT = 0;
    private static final int MODE_CENTER = 1;
    private static final int MODE_TEXT = 2;
    // Thumb position, in percent of the track, that counts as released at an end.
    private static final int COMPLETE_PERCENT = 90;
    /**
     * Length in milliseconds of every fill and thumb animation.
     */
    private static final long DURATION = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts in text mode, so no thumb is drawn and touches are ignored until changeToLeftMode or
     * changeToCenterMode is called.
     */
    private int mode = MODE_TEXT;
    private String leftText;
    private String rightText;
    private String centerText;
    private int slideBackgroundColor = Color.GRAY;
    private int fillColor;
    // Share of the width, 0..1, covered by fillColor from the left or from the right.
    private float fill;
    private boolean fillFromLeft = true;
    // Thumb position, 0 (left end) .. 100 (right end), and where it rests in the current mode.
    private float progress = 50;
    private float restProgress = 50;
    private boolean dragging;
    /**
     * Set on a completion and cleared only by setMode, which blocks every further touch until
     * then.
     */
    private boolean locked;
    /**
     * Distance between the finger and the thumb centre at the first touch, kept so the thumb does
     * not jump under the finger.
     */
    private float touchOffset;
    private ValueAnimator animator;
    private OnSlideCompleteListener listener;

    public interface OnSlideCompleteListener {
        void onSlideRightComplete(SlideView slideView);

        void onSlideLeftComplete(SlideView slideView);
    }

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    public void setSlideBackgroundColor(int color) {
        slideBackgroundColor = color;
        invalidate();
    }

    public void changeToLeftMode(String text, String rightText) {
        // In left mode the given text is drawn in the centre and the thumb rests at 0, so only a
        // rightward completion is possible.
        setMode(MODE_LEFT, null, rightText, text, 0);
    }

    public void changeToCenterMode(String leftText, String rightText) {
        setMode(MODE_CENTER, leftText, rightText, null, 50);
    }

    public void changeToCenterTextMode(String text) {
        setMode(MODE_TEXT, null, null, text, 50);
    }

    private void setMode(int mode, String left, String right, String center, float rest) {
        // Cancelling here stops a pending onEnd from running after the mode has changed.
        if (animator != null) animator.cancel();
        this.mode = mode;
        leftText = left;
        rightText = right;
        centerText = center;
        restProgress = rest;
        progress = rest;
        fill = 0;
        dragging = false;
        locked = false;
        invalidate();
    }

    /**
     * Shows only this text, with no thumb and no sliding.
     */
    public void setTextCenter(String text) {
        // Unlike changeToCenterTextMode, this leaves progress, fill, lock state and the side texts
        // as they are; onDraw simply stops before the side texts and thumb while in text mode.
        mode = MODE_TEXT;
        centerText = text;
        invalidate();
    }

    public void setProgress(int progress) {
        // The value is used as given, without clamping to 0..100.
        this.progress = progress;
        invalidate();
    }

    public void slideFromLeftColor(int colorRes, Runnable onEnd) {
        fillColor = ContextCompat.getColor(getContext(), colorRes);
        fillFromLeft = true;
        // The fill grows to the full width while the thumb target is its current position, so the
        // thumb stays where it is.
        animateTo(1, progress, onEnd);
    }

    public void slideFromRightColor(int colorRes, Runnable onEnd) {
        fillColor = ContextCompat.getColor(getContext(), colorRes);
        fillFromLeft = false;
        animateTo(1, progress, onEnd);
    }

    public void slideRevertLeft(Runnable onEnd) {
        fillFromLeft = true;
        // The fill shrinks to nothing and the thumb returns to its rest position in the current
        // mode.
        animateTo(0, restProgress, onEnd);
    }

    public void slideRevertRight(Runnable onEnd) {
        fillFromLeft = false;
        animateTo(0, restProgress, onEnd);
    }

    /**
     * Moves the fill and the thumb to the targets, then runs onEnd unless a mode change cancelled it.
     */
    private void animateTo(float toFill, float toProgress, Runnable onEnd) {
        if (animator != null) animator.cancel();
        // Start values are read now, so an animation that replaces a running one continues from
        // the current fill and thumb instead of jumping.
        final float fromFill = fill;
        final float fromProgress = progress;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            fill = fromFill + (toFill - fromFill) * f;
            progress = fromProgress + (toProgress - fromProgress) * f;
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel as well, so this flag
            // keeps onEnd from running when the animation was cancelled.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEnd != null) onEnd.run();
            }
        });
        animator.start();
    }

    private float thumbX() {
        float h = getHeight();
        // The thumb centre travels from h/2 to width - h/2. Example: width 300, height 56 gives 28
        // at progress 0, 150 at 50 and 272 at 100. The max(1, ...) keeps the span positive when
        // the view is no wider than it is tall.
        return h / 2 + progress / 100f * Math.max(1, getWidth() - h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are refused in text mode, after a completion and while an animation runs, so a
        // drag cannot fight an animation.
        if (mode == MODE_TEXT || locked || (animator != null && animator.isRunning())) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only when it lands within half the view's height, horizontally,
                // of the thumb centre.
                if (Math.abs(x - thumbX()) > getHeight() / 2f) return false;
                dragging = true;
                touchOffset = x - thumbX();
                // Keeps a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                float h = getHeight();
                // Inverse of thumbX. Example: width 300, height 56, offset 0 and x 150 give (150 -
                // 28) / 244 * 100 = 50.
                float percent = (x - touchOffset - h / 2) / Math.max(1, getWidth() - h) * 100f;
                progress = Math.max(0, Math.min(100, percent));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // A cancel never completes; it falls through to the spring-back branch.
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                // A right completion counts in either sliding mode at 90 or more, but a left
                // completion only in center mode at 10 or less; in left mode a release near 0 just
                // returns to rest.
                if (up && progress >= COMPLETE_PERCENT) {
                    locked = true;
                    progress = 100;
                    if (listener != null) listener.onSlideRightComplete(this);
                } else if (up && mode == MODE_CENTER && progress <= 100 - COMPLETE_PERCENT) {
                    locked = true;
                    progress = 0;
                    if (listener != null) listener.onSlideLeftComplete(this);
                } else {
                    // Keeps the current fill and moves only the thumb back.
                    animateTo(fill, restProgress, null);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 56dp unless the parent's spec constrains it, and width follows the
        // spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DimenUtils.dp2pxInt(56), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(slideBackgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (fill > 0) {
            float fillWidth = w * fill;
            rect.set(fillFromLeft ? 0 : w - fillWidth, 0, fillFromLeft ? fillWidth : w, h);
            paint.setColor(fillColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        textPaint.setTextSize(h * 0.3f);
        // Shifts the baseline by the average of ascent (negative) and descent, which centres the
        // glyphs vertically in the track.
        float baseline = h / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        if (centerText != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText, w / 2, baseline, textPaint);
        }
        // The centre text is drawn in every mode, but text mode stops here, before the side texts
        // and the thumb.
        if (mode == MODE_TEXT) return;
        if (leftText != null) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(leftText, h / 2, baseline, textPaint);
        }
        if (rightText != null) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(rightText, w - h / 2, baseline, textPaint);
        }
        paint.setColor(Color.WHITE);
        // The thumb radius is 80% of half the height, leaving a margin of track around it.
        canvas.drawCircle(thumbX(), radius, radius * 0.8f, paint);
    }
}
