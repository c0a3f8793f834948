/*
 * Overlays the camera preview. Each draw recomputes the square scan frame from the view's current
 * size, dims the four bands around it, marks each corner with an L of two yellow bars, and centres
 * a non-empty tip below the frame. setQrText and drawViewfinder only request a redraw, so all the
 * geometry lives in onDraw and follows size changes.
 */
package com.daltaza.atinvoice.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: the area outside the centred square scan frame is dimmed, the
 * frame's corners are marked, and the caller's tip, if any, is written below it.
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFFFFCC00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private String qrText;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQrText(String qrText) {
        this.qrText = qrText;
        invalidate();
    }

    /**
     * Draws the viewfinder again.
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The side is three fifths of the shorter dimension. A 1080x1920 view gives 648, so the
        // frame spans 216..864 across and 636..1284 down.
        int side = Math.min(width, height) * 3 / 5;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Each corner bar is a tenth of the side long and at least 4 px thick. With side 648 that
        // is 64 long and 10 thick.
        int corner = side / 10;
        int thick = Math.max(4, side / 60);
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // Null or empty text draws nothing. Otherwise the baseline sits an eighth of the side
        // below the frame, at a text size of a sixteenth of the side.
        if (!TextUtils.isEmpty(qrText)) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(side / 16f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(qrText, width / 2f, frame.bottom + side / 8f, paint);
        }
    }
}
