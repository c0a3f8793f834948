package com.daltaza.atinvoice.view.scrollview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The bill account pages' ScrollView. It leaves mostly sideways moves to its children, so the
 * swipe-to-delete rows of the list inside it can be swiped, and smoothScrollBy1 scrolls more slowly
 * than smoothScrollBy.
 */
public class BillAccountScrollview extends ScrollView {

    private static final int SCROLL_DURATION = 400;

    private float downX;
    private float downY;

    public BillAccountScrollview(Context context) {
        super(context);
    }

    public BillAccountScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls by dy (dx is ignored, the view scrolls only vertically) within the content. */
    public void smoothScrollBy1(int dx, int dy) {
        if (getChildCount() == 0) {
            return;
        }
        int max = Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int target = Math.max(0, Math.min(getScrollY() + dy, max));
        ObjectAnimator.ofInt(this, "scrollY", getScrollY(), target).setDuration(SCROLL_DURATION).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
