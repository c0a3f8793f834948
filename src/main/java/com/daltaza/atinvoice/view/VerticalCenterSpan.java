/*
 * Draws its characters at a fixed pixel size and centres them vertically on the canvas. getSize
 * and draw each copy the line's paint and apply that size, so the reported width matches what is
 * drawn. draw centres on the canvas height, not on the line's top and bottom.
 */
package com.daltaza.atinvoice.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class VerticalCenterSpan extends ReplacementSpan {
    private float fontSizePx;

    /**
     *@param fontSizePx 单位px
     */
    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint tp = new TextPaint(srcPaint);
        tp.setTextSize(fontSizePx);
        return tp;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence content = text.subSequence(start, end);
        Paint tp = getCustomTextPaint(paint);
        tp.getFontMetricsInt();
        // Places the baseline so the glyphs' middle sits at half the canvas height; with height
        // 100, ascent -30 and descent 10 this gives 50 - (-20)/2 = 60. The height division is
        // integer division.
        float transY = canvas.getHeight() / 2 - (tp.descent() + tp.ascent()) / 2;
        canvas.drawText(content.toString(), x, transY, tp);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence content = text.subSequence(start, end);
        return (int) getCustomTextPaint(paint).measureText(content.toString());
    }

}
