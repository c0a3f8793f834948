/*
 * Reuses PageIndicator's pager tracking, counting and measuring, but draws every page as a rounded
 * rectangle 2 * radius high. The current page is barLength() long and the others are 2 * radius
 * long, so those show as circles.
 */
package com.daltaza.atinvoice.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Dots for the current page as a rounded bar three dots long and the other pages as round dots,
 * grey on a light background by default.
 */
public class RoundRectPageIndicator extends PageIndicator {

    private final RectF rect = new RectF();

    public RoundRectPageIndicator(Context context) {
        this(context, null);
    }

    public RoundRectPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 3, 5, 0xff999999, 0xffdddddd);
    }

    private float barLength() {
        return 6 * radius;
    }

    @Override
    protected float getContentWidth(int count) {
        // The selected slot is longer than a dot by barLength() - 2 * radius, which is 4 * radius.
        // With 3 pages, radius 3 and gap 5 the width is 18 + 10 + 12 = 40.
        return count <= 0 ? 0 : super.getContentWidth(count) + barLength() - 2 * radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int current = getCurrent();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - getContentWidth(count)) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // x moves forward by each slot's own length plus the gap, so the bar pushes every dot
        // after it to the right.
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            float length = selected ? barLength() : 2 * radius;
            paint.setColor(selected ? selectedColor : normalColor);
            rect.set(x, cy - radius, x + length, cy + radius);
            // The corner radius is half the height, which makes the ends fully round.
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += length + gap;
        }
    }
}
