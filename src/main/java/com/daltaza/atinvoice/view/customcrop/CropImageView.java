package com.daltaza.atinvoice.view.customcrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * The picture of the crop screen with its crop frames (HighlightViews) drawn over it; the frames
 * follow the picture when the view moves it.
 */
public class CropImageView extends ImageViewTouchBase {

    public ArrayList<HighlightView> highlightViews = new ArrayList<>();
    /** The activity showing this view; the crop screen sets it. */
    public Context context;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(HighlightView highlightView) {
        highlightViews.add(highlightView);
        invalidate();
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        // The superclass constructor may get here before the list exists.
        if (highlightViews != null) {
            Matrix unrotated = getUnrotatedMatrix();
            for (HighlightView highlightView : highlightViews) {
                highlightView.setMatrix(unrotated);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView highlightView : highlightViews) {
            highlightView.draw(canvas);
        }
    }
}
