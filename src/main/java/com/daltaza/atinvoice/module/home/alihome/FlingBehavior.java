/*
 * Changes how an AppBarLayout responds to a fling from its scrolling child by recomputing the
 * consumed flag before handing the fling to the standard behaviour.
 */
package com.daltaza.atinvoice.module.home.alihome;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Example: velocityY -2000 at scroll offset 0 gives false, while the same velocity at
        // offset 300, or any positive velocity, gives true; targets that are not ScrollingView
        // keep the caller's flag.
        if (target instanceof ScrollingView) {
            // The fling counts as consumed unless it goes down while the content is already at its top
            consumed = (velocityY > 0 || ((ScrollingView) target).computeVerticalScrollOffset() > 0);
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
