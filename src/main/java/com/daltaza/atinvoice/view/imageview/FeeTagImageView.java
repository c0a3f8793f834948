/*
 * An image view that takes every touch it receives and, as each press begins, asks the nearest
 * enclosing SwipeRefreshLayout not to intercept the gesture, so drags that start on the image stay
 * with it instead of starting a pull-to-refresh.
 */
package com.daltaza.atinvoice.view.imageview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

public class FeeTagImageView extends AppCompatImageView {


    public FeeTagImageView(Context context) {
        super(context);
    }

    public FeeTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeeTagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks up the parent chain recursively and passes the flag only to the first
     * SwipeRefreshLayout found; the walk ends with no effect at a null parent or at a parent that
     * is not a ViewGroup, such as the top of the hierarchy.
     */
    private void requestDisallowInterceptTouchEvent(ViewParent parent, boolean disallow, boolean need) {
        if (parent != null && parent instanceof ViewGroup) {
            if (parent instanceof SwipeRefreshLayout) {
                parent.requestDisallowInterceptTouchEvent(disallow);
            } else {
                requestDisallowInterceptTouchEvent(parent.getParent(), disallow, need);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestDisallowInterceptTouchEvent(getParent(), true, false);
                break;
        }
        // Returning true for every action claims the whole gesture, so the following move and up
        // events are delivered here too.
        return true;
    }
}
