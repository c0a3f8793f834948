package com.daltaza.atinvoice.view.customcrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView showing a RotateBitmap fitted into the view (the base matrix) and then zoomed and
 * moved by a second matrix (scale 1 when not zoomed). A bitmap it stops showing goes to the
 * Recycler, if one is set.
 */
public class ImageViewTouchBase extends AppCompatImageView {

    public interface Recycler {
        void recycle(Bitmap b);
    }

    private static final float MAX_FIT_ZOOM = 3f;

    /** Fits the rotated picture into the view. */
    private final Matrix fitMatrix = new Matrix();
    /** Rotates the bitmap upright, then fits it: where the bitmap lands before any zoom. */
    private final Matrix baseMatrix = new Matrix();
    /** The zoom and move on top of the fit. */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private RotateBitmap rotateBitmap;
    private Recycler recycler;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(Recycler recycler) {
        this.recycler = recycler;
    }

    /**
     * Shows bitmap fitted into the view; resetSupp also drops any zoom. The bitmap shown before goes
     * to the Recycler.
     */
    public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
        Bitmap old = rotateBitmap == null ? null : rotateBitmap.getBitmap();
        rotateBitmap = bitmap;
        Bitmap shown = bitmap == null ? null : bitmap.getBitmap();
        super.setImageBitmap(shown);
        if (old != null && old != shown && recycler != null) {
            recycler.recycle(old);
        }
        if (getWidth() > 0) {
            fitBase();
        }
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    /** The rotated picture fitted, centred, into the view, enlarged at most MAX_FIT_ZOOM times. */
    private void fitBase() {
        fitMatrix.reset();
        baseMatrix.reset();
        if (rotateBitmap == null || rotateBitmap.getBitmap() == null) {
            return;
        }
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float width = rotateBitmap.getWidth();
        float height = rotateBitmap.getHeight();
        float scale = Math.min(Math.min(viewWidth / width, viewHeight / height), MAX_FIT_ZOOM);
        fitMatrix.postScale(scale, scale);
        fitMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
        baseMatrix.set(rotateBitmap.getRotateMatrix());
        baseMatrix.postConcat(fitMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && rotateBitmap != null) {
            fitBase();
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Where the points of the rotated picture (0, 0 to its getWidth, getHeight) land in the view,
     * zoom included.
     */
    public Matrix getUnrotatedMatrix() {
        Matrix matrix = new Matrix(fitMatrix);
        matrix.postConcat(suppMatrix);
        return matrix;
    }

    /** Base and zoom together: where the bitmap's pixels land in the view. */
    private Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** The zoom, 1 when the picture is just fitted into the view. */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /** Moves the picture back into the middle of the view where it is smaller than the view. */
    public void center() {
        if (rotateBitmap == null || rotateBitmap.getBitmap() == null) {
            return;
        }
        RectF rect = new RectF(0, 0, rotateBitmap.getBitmap().getWidth(), rotateBitmap.getBitmap().getHeight());
        getImageViewMatrix().mapRect(rect);
        float dx = centerDelta(rect.left, rect.right, getWidth());
        float dy = centerDelta(rect.top, rect.bottom, getHeight());
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    private static float centerDelta(float start, float end, int size) {
        float length = end - start;
        if (length < size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
