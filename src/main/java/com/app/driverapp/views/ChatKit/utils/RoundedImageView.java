/*
 * Clips the image to a rounded rectangle whose four corner radii come from dimension resources.
 * setCorners turns each resource into a radius, stores it twice in the radii array, once for x and
 * once for y, and then invalidates. onDraw rebuilds the path at the view's current size on every
 * draw and clips the canvas to it before the image is drawn, so a resize needs no extra call.
 */
package com.app.driverapp.views.ChatKit.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to a rectangle whose corners each have their own radius.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Eight values, an x and y radius per corner, in the clockwise order Path.addRoundRect expects
     * starting at top-left.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCorners(@DimenRes int leftTop, @DimenRes int rightTop,
                           @DimenRes int rightBottom, @DimenRes int leftBottom) {
        int[] ids = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < ids.length; i++) {
            // A resource id of 0 gives a square corner without a lookup; for example setCorners(r,
            // r, 0, 0) rounds only the top edge.
            float radius = ids[i] == 0 ? 0 : getResources().getDimension(ids[i]);
            radii[2 * i] = radius;
            radii[2 * i + 1] = radius;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // The clip is undone after the image draws, so it does not affect anything drawn later on
        // the same canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
