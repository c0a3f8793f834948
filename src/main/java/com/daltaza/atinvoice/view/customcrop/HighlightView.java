package com.daltaza.atinvoice.view.customcrop;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop frame drawn over a CropImageView: a rectangle of the picture, outlined, with the rest
 * of the view dimmed while the frame has the focus. The frame stays where setup puts it.
 */
public class HighlightView {

    private final View view;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outsidePaint = new Paint();
    private final Path outside = new Path();
    private final RectF drawRect = new RectF();
    private Matrix matrix = new Matrix();
    private RectF cropRect;
    private boolean focused;

    public HighlightView(View context) {
        view = context;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(0xffffffff);
        outlinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        outsidePaint.setColor(0x88000000);
    }

    /**
     * @param m                   maps the picture's points into the view (CropImageView.getUnrotatedMatrix())
     * @param imageRect           the whole picture (the frame is not moved, so not kept within it)
     * @param cropRect            the part of the picture to frame
     * @param maintainAspectRatio whether the frame's aspect is fixed (it is not resized either way)
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean maintainAspectRatio) {
        this.matrix = new Matrix(m);
        this.cropRect = cropRect;
        view.invalidate();
    }

    /** Follows the picture after the view moved or zoomed it. */
    void setMatrix(Matrix m) {
        matrix = new Matrix(m);
    }

    public void setFocus(boolean focus) {
        focused = focus;
        view.invalidate();
    }

    void draw(Canvas canvas) {
        if (cropRect == null) {
            return;
        }
        matrix.mapRect(drawRect, cropRect);
        if (focused) {
            outside.reset();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, view.getWidth(), view.getHeight(), Path.Direction.CW);
            outside.addRect(drawRect, Path.Direction.CW);
            canvas.drawPath(outside, outsidePaint);
        }
        canvas.drawRect(drawRect, outlinePaint);
    }
}
