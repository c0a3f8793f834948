/*
 * Draws the picture through baseMatrix, which fits and centres it, and then userMatrix, which
 * holds the pinch zoom and drag in view coordinates. Touches go to a scale detector and, when no
 * pinch is in progress, to a gesture detector; both change userMatrix and call apply. apply
 * corrects userMatrix so the picture stays centred or covers the view, then sets the combined
 * matrix. A new drawable or a new size calls fit, which rebuilds baseMatrix.
 */
package com.daltaza.atinvoice.view.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView whose picture, fitted and centred at first, can be zoomed by pinching (up to
 * MAX_SCALE times), moved by dragging while zoomed, and put back by a double tap. A single tap is a
 * click.
 */
public class GestureImageView extends AppCompatImageView {

    /**
     * The highest zoom above the fitted size that userMatrix may reach.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array for reading matrix values, so no array is allocated per gesture.
     */
    private final float[] values = new float[9];
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is required for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = userScale();
                // Clamps the factor so the total user scale stays between 1 and MAX_SCALE; at
                // scale 3 a factor of 1.5 becomes 4/3, which lands exactly on 4.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging only moves a zoomed picture. The distances are previous minus current
                // position, so they are negated.
                if (userScale() > 1f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                userMatrix.reset();
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor sets the first drawable before the matrices exist.
        if (userMatrix != null) {
            // A new picture starts unzoomed.
            userMatrix.reset();
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits to the new size. The user zoom is kept, and apply corrects its position.
        fit();
    }

    private float userScale() {
        userMatrix.getValues(values);
        // Only scaling and translation reach userMatrix, so the x scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    /** The picture fitted into the view and centred. */
    private void fit() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // Drawables without an intrinsic size, or a view not yet laid out, leave baseMatrix at
        // identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // Fits the whole picture: a 1000x500 picture in a 400x400 view scales by 0.4 to
            // 400x200, then moves down by 100.
            float scale = Math.min(getWidth() / dw, getHeight() / dh);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        }
        apply();
    }

    /** Shows base then user matrix, keeping a zoomed picture over the view without gaps it need not leave. */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(userMatrix);
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            // The correction goes into userMatrix so that later gestures start from the corrected
            // position.
            userMatrix.postTranslate(correction(bounds.left, bounds.right, getWidth()),
                    correction(bounds.top, bounds.bottom, getHeight()));
        }
        // Rebuilt so the matrix shown includes the correction just applied.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shift along one axis. If the content fits, it is centred: start 50, end 250 and
     * size 400 give 50, moving it to 100–300. If it does not fit, a gap at either edge is closed.
     */
    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. The gesture detector is skipped during a pinch so
        // that a pinch does not also pan.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always claims the event so the whole gesture stream keeps arriving here.
        return true;
    }
}
