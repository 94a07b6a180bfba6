/*
 * Draws a rounded track coloured by state, with a white circle at the left end when off and at the
 * right end when on; the default size is 51x31dp. setClickable in the constructor routes taps to
 * performClick, which flips the state through setChecked. That single path repaints the view and
 * notifies the listener. Calling setChecked with the current value does nothing.
 */
package com.app.driverapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.driverapp.R;
import com.app.driverapp.utils.DimenUtils;

/**
 * On/off switch drawn as a track with a round thumb. A click toggles it.
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears only a real change of state.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        // The listener also fires for setChecked calls made from code, not only for taps.
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so an OnClickListener already sees the new
        // value.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(DimenUtils.dp2pxInt(51), widthMeasureSpec),
                resolveSize(DimenUtils.dp2pxInt(31), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(ContextCompat.getColor(getContext(), checked ? R.color.color_green : R.color.gray_text_color));
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        // The circle is 2dp smaller than half the height, leaving a thin ring of track visible
        // around it.
        float radius = h / 2 - DimenUtils.dp2pxInt(2);
        paint.setColor(Color.WHITE);
        // The circle centre sits h/2 in from the left or the right edge, so the thumb touches the
        // rounded end of the track.
        canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, radius, paint);
    }
}
