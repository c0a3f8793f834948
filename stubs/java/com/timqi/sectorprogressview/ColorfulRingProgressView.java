/*
 * The XML attributes are ignored and the look is fixed in this stub. The library reads its
 * colours, stroke width, start angle and percent from attributes and paints a gradient; this one
 * draws a single orange arc from the top over a grey ring, with a stroke a tenth of the smaller
 * side.
 */
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for SectorProgressView's ColorfulRingProgressView (not served by any registry): a View
 * that draws a grey ring with an arc over it covering the percent (0 to 100) set last, starting at
 * the top and running clockwise.
 */
public class ColorfulRingProgressView extends View {

    private static final int BACKGROUND_COLOR = 0xFFE1E1E1;
    private static final int FOREGROUND_COLOR = 0xFFFF8A00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public ColorfulRingProgressView(Context context) {
        super(context);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float strokeWidth = Math.min(width, height) / 10f;
        float radius = (Math.min(width, height) - strokeWidth) / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(BACKGROUND_COLOR);
        canvas.drawArc(bounds, 0f, 360f, false, paint);
        paint.setColor(FOREGROUND_COLOR);
        canvas.drawArc(bounds, -90f, 360f * percent / 100f, false, paint);
    }
}
