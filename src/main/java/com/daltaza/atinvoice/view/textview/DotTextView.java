/*
 * Draws a separate string, given through setText(String), in white 12sp text on top of the normal
 * TextView drawing. The string starts at the left padding and is centred vertically. The view
 * sizes itself to that string's bounds plus padding, with a minimum height of 14dp. onMeasure
 * stores the text bounds in mBound, and onDraw uses them for vertical placement, so setText
 * requests a layout before it redraws.
 */
package com.daltaza.atinvoice.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.daltaza.atinvoice.utils.common.DensityUtils;

public class DotTextView extends AppCompatTextView {

    private Rect mBound;
    private String mText;
    int width, height;
    private Paint mPaint;
    private Context mContext;

    public DotTextView(Context context) {
        this(context, null);
    }

    public DotTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBound = new Rect();
        mText = "";
        mContext = context;
        mPaint = new Paint();
        mPaint.setTextSize(DensityUtils.spToPx(mContext, 12));
        mPaint.setColor(0xffffffff);
        //去除字体间距，以使gravity对齐
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offset is 0dp, so x equals the left padding.
        int offset = DensityUtils.dpToPx(mContext, 0);
        int x = getPaddingLeft() - offset;

        // The baseline sits half the text height below the centre; for example, with a height of
        // 40 and text bounds 10 high, y = 20 + 5 = 25.
        int y = getHeight() / 2 + mBound.height() / 2;
        canvas.drawText(mText, x, y, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bounds are refreshed on every measure, so onDraw works with the current string's
        // size.
        mPaint.getTextBounds(mText, 0, mText.length(), mBound);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = getPaddingLeft() + mBound.width() + getPaddingRight();
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = getPaddingTop() + mBound.height() + getPaddingBottom();
        }
        // A height below 14dp is raised to 14dp, even when the parent gave an exact smaller size.
        int item_bottom_bar_height = DensityUtils.dpToPx(mContext, 14);
        if (height < item_bottom_bar_height) {
            height = item_bottom_bar_height;
        }

        setMeasuredDimension(width, height);
    }

    public void setText(String text) {
        mText = text;
        // requestLayout makes onMeasure recompute mBound and the size, and invalidate redraws the
        // new string.
        requestLayout();
        invalidate();
    }
}
