package com.daltaza.atinvoice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mask laid over the camera preview: the view is dimmed except for a centred frame the shape
 * of the document to photograph, outlined in white. setScaleAndAspect gives the frame's width as a
 * share of the view's width and its aspect as width : height.
 */
public class CoverCameraView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final Path mask = new Path();
    private float scale = 0.8f;
    private int aspectX = 1;
    private int aspectY = 1;

    public CoverCameraView(Context context) {
        this(context, null);
    }

    public CoverCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(0xffffffff);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param scale   the frame's width over the view's width, e.g. 0.4f
     * @param aspectX the frame's width in proportion to aspectY
     * @param aspectY the frame's height in proportion to aspectX
     */
    public void setScaleAndAspect(float scale, int aspectX, int aspectY) {
        this.scale = scale;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float frameWidth = width * scale;
        float frameHeight = frameWidth * aspectY / aspectX;
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
        mask.reset();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, width, height, Path.Direction.CW);
        mask.addRect(frame, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
