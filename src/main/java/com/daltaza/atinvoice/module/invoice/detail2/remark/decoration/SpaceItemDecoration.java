/*
 * Adds the same spacing on every side of each RecyclerView item.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbours therefore sit 2 × spacing apart; with spacing 8 the gap between two items is
        // 16 pixels.
        outRect.left = this.spacing;
        outRect.right = this.spacing;
        outRect.bottom = this.spacing;
        outRect.top = this.spacing;
    }
}
