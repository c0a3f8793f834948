/*
 * Keeps at most one pending turnPage callback on the view's queue. schedule always removes the
 * callback before posting it again, so attaching, setting an adapter and lifting a finger never
 * stack timers. turnPage posts itself again after each run, whether or not it turned a page, and
 * detaching removes it, so the cycle runs only while the view is attached.
 */
package com.daltaza.atinvoice.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner ViewPager that turns to the next page every few seconds while it is on screen and has
 * more than one page, going back to the first after the last. A finger on it holds it still.
 */
public class RunViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    private boolean attached;
    private boolean touching;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With fewer than two pages, or while the view is touched, no page turns, but the
            // timer is still renewed.
            if (adapter != null && adapter.getCount() > 1 && !touching) {
                int next = getCurrentItem() + 1;
                // Past the last page, next equals the count and the pager jumps to page 0 without
                // animation. With 3 pages on page 2, next is 3, so the call is setCurrentItem(0,
                // false); on earlier pages it scrolls smoothly.
                setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            }
            schedule();
        }
    };

    public RunViewPager(Context context) {
        this(context, null);
    }

    public RunViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void schedule() {
        removeCallbacks(turnPage);
        // A detached view posts nothing; onAttachedToWindow starts the cycle.
        if (attached) {
            postDelayed(turnPage, INTERVAL);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        schedule();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // Rescheduling on release means the next turn comes a full INTERVAL after the finger
            // is lifted.
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
