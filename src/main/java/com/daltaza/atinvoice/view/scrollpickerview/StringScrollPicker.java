/*
 * Draws each picker item as centred text whose size and colour come from its distance to the
 * middle, capped at one item width.
 */
package com.daltaza.atinvoice.view.scrollpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A ScrollPickerView of texts: the middle one larger and white, the others smaller and fading to
 * grey the farther they are from the middle.
 */
public class StringScrollPicker extends ScrollPickerView<String> {

    private static final int SELECTED_COLOR = 0xffffffff;
    private static final int NORMAL_COLOR = 0xff999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        maxTextSize = 16 * scaledDensity;
        minTextSize = 13 * scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawItem(Canvas canvas, String item, float distance, float centerX, float centerY) {
        // Capped at 1, so items a full width or more away share the 13 sp size and the colour
        // given for a fraction of 1; half a width away the size is 14.5 sp.
        float fraction = Math.min(distance, 1f);
        paint.setColor(ColorUtil.computeGradientColor(SELECTED_COLOR, NORMAL_COLOR, fraction));
        paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * fraction);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so shifting the baseline by half their sum puts
        // the middle of the text box on centerY.
        canvas.drawText(item, centerX, centerY - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
