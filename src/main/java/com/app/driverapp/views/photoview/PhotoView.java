/*
 * Displays an image with the MATRIX scale type, built from a fit-centre matrix followed by a zoom
 * matrix driven by pinch gestures. applyMatrix recomputes the fit from the current view and
 * drawable sizes and then appends zoomMatrix. It runs on a size change, after a new image and on
 * every scale step. Setting a drawable or URI resets the zoom to the fitted size. Every touch goes
 * only to the scale detector and is consumed, so the view offers no panning or click.
 */
package com.app.driverapp.views.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms with a pinch around the fingers' focus, from the fitted size up to 5x.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 5f;
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Total zoom relative to the fitted size, held between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // The step actually applied after clamping. Example: scale 4 and a gesture factor
                // of 1.5 clamp to 5, so the step is 1.25.
                float factor = newScale / scale;
                scale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at scale 1 the matrix is cleared, which drops the translations built up
                // around earlier focus points and returns the image to the exact fit.
                if (scale == 1f) zoomMatrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    private void resetZoom() {
        // The super constructor may set a drawable before the fields exist.
        if (zoomMatrix == null) return;
        zoomMatrix.reset();
        scale = 1f;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }

    // Fits the image centred in the view, then applies the pinch zoom.
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0; onSizeChanged calls this again once the view has a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) return;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        drawMatrix.reset();
        // A drawable with no intrinsic size gets no fit, only the zoom.
        if (dw > 0 && dh > 0) {
            // Example: a 1000x500 view and a 2000x2000 image give fit min(0.5, 0.25) = 0.25, so
            // the image becomes 500x500 and is shifted 250 to the right and 0 down.
            float fit = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
            drawMatrix.postScale(fit, fit);
            drawMatrix.postTranslate((getWidth() - dw * fit) / 2f, (getHeight() - dh * fit) / 2f);
        }
        // The zoom is applied after the fit, so the pinch focus given in view coordinates matches
        // the image as it appears on screen.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
