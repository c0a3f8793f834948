package com.daltaza.atinvoice.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A TabLayout whose indicator is drawn by the caller's page scroll: redrawIndicator(position,
 * offset) places it between tab position and the next one, offset (0..1) of the way across. The
 * indicator is a short rounded bar, half a tab wide, in the tabs' selected text colour.
 */
public class SlidingTabLayout extends TabLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float indicatorHeight;
    private int position;
    private float offset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = 3 * getResources().getDisplayMetrics().density;
        setSelectedTabIndicatorHeight(0);
        setWillNotDraw(false);
    }

    public void redrawIndicator(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        View tab = strip.getChildAt(position);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = strip.getChildAt(position + 1);
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        float quarter = (right - left) / 4;
        float bottom = strip.getBottom();
        rect.set(strip.getLeft() + left + quarter, bottom - indicatorHeight, strip.getLeft() + right - quarter, bottom);
        paint.setColor(getTabTextColors() == null ? 0xffffffff
                : getTabTextColors().getColorForState(SELECTED_STATE_SET, 0xffffffff));
        canvas.drawRoundRect(rect, indicatorHeight / 2, indicatorHeight / 2, paint);
    }
}
