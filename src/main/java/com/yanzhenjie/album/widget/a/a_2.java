/*
 * Item decoration that pads each RecyclerView item by half the requested gap on every side, then
 * passes each attached child to a drawer built with the same colour and half-offsets.
 */
package com.yanzhenjie.album.widget.a;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>Gives every item half of the spacing on each side and lets the drawer paint the gaps.</p>
 */
public class a_2 extends c_2 {

    private final int horizontalOffset;
    private final int verticalOffset;
    private final d drawer;

    public a_2(int color, int horizontalOffset, int verticalOffset) {
        // Halving means two neighbouring items together make the full gap; an odd value rounds up,
        // so 5 gives Math.round(2.5F) = 3 per side, 6 in total.
        this.horizontalOffset = Math.round(horizontalOffset / 2F);
        this.verticalOffset = Math.round(verticalOffset / 2F);
        this.drawer = new b_2(color, this.horizontalOffset, this.verticalOffset);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // save and restore keep any canvas state the drawer changes from leaking into later
        // drawing.
        canvas.save();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only the children currently attached to the layout manager are visited.
        int childSize = layoutManager.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = layoutManager.getChildAt(i);
            drawer.a(child, canvas);
            drawer.b(child, canvas);
            drawer.c(child, canvas);
            drawer.d(child, canvas);
        }
        canvas.restore();
    }
}
