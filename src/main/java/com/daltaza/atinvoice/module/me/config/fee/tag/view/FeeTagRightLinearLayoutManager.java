/*
 * Linear layout manager that behaves like LinearLayoutManager in all respects but one: an
 * IllegalArgumentException thrown while prefetch positions are collected during a scroll is caught
 * instead of propagated.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * LinearLayoutManager that ignores IllegalArgumentException thrown while collecting prefetch positions.
 */
public class FeeTagRightLinearLayoutManager extends LinearLayoutManager {

    public FeeTagRightLinearLayoutManager(Context context) {
        super(context);
    }

    public FeeTagRightLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FeeTagRightLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
        // If the superclass throws, that scroll step's adjacent prefetch is abandoned, a debug
        // line is logged and the scroll carries on. Any other exception type still propagates.
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (IllegalArgumentException e) {
            com.andview.refreshview.utils.LogUtils.d("catch exception");
        }
    }
}
