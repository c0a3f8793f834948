/*
 * Lays out one list row as two children: the adapter's content view, full width, and a horizontal
 * menu strip just past its right edge, at the content's height. A single offset drives both, and
 * setOffset, the drag code of the list view, and the animators all go through it, clamped to the
 * menu's measured width. setMenu rebuilds the strip's item views, and each item's click goes back
 * to the list view with that item's index. Because the menu width comes from measurement, offsets
 * only take effect once the row has been measured.
 */
package com.daltaza.atinvoice.view.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a SwipeMenuListView: the adapter's row view with the row's menu laid out just past
 * its right edge. Swiping moves both left by the offset, which runs from 0 (closed) to the menu's
 * width (open).
 */
class SwipeMenuLayout extends ViewGroup {

    private static final int ANIMATION_DURATION = 200;

    private View contentView;
    private final LinearLayout menuView;
    private final SwipeMenuListView listView;
    private SwipeMenu menu;
    private SwipeMenuCreator menuCreator;
    private int position;
    /**
     * Pixels the row is shifted left, from 0 (closed) to the menu's measured width (open).
     */
    private int offset;
    /**
     * Any running animation is cancelled before a new one starts, so two animators never move the
     * row at once.
     */
    private ValueAnimator animator;

    SwipeMenuLayout(Context context, View contentView, SwipeMenuListView listView) {
        super(context);
        this.listView = listView;
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView);
        setContentView(contentView);
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        // The old content view is removed first, so the row never holds two of them.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed positive height is kept. Anything else, MATCH_PARENT included, becomes
        // WRAP_CONTENT. For example, 120 stays 120 and -1 becomes wrap content.
        int height = lp != null && lp.height > 0 ? lp.height : LayoutParams.WRAP_CONTENT;
        // Index 0 keeps the content before the menu strip in child order.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    /**
     * The list view only starts a swipe when this is true, so a null or empty menu makes the row
     * unswipeable.
     */
    boolean hasMenu() {
        return menu != null && !menu.getMenuItems().isEmpty();
    }

    /** Replaces the menu views with those of menu (null for none); creator is the one that built it. */
    void setMenu(SwipeMenu menu, SwipeMenuCreator creator) {
        this.menu = menu;
        this.menuCreator = creator;
        menuView.removeAllViews();
        if (menu == null) {
            return;
        }
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            View itemView = item.getSwipeView() != null ? item.getSwipeView() : createItemView(item);
            // A view can have only one parent, and addView would throw if a caller's swipe view
            // were still inside another row's strip.
            ViewParent parent = itemView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(itemView);
            }
            // The index is captured for the click. The position is read from the layout when the
            // click happens, so a rebound row reports its current position.
            final int index = i;
            itemView.setOnClickListener(v -> listView.onMenuItemClick(this, index));
            // A width of 0 means wrap content.
            int width = item.getWidth() > 0 ? item.getWidth() : LinearLayout.LayoutParams.WRAP_CONTENT;
            menuView.addView(itemView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private View createItemView(SwipeMenuItem item) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        View headLine = item.getHeadLine();
        if (headLine != null) {
            ViewParent parent = headLine.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(headLine);
            }
            // GONE hides the head line without leaving space for it.
            headLine.setVisibility(item.isShowHeadLine() ? VISIBLE : GONE);
            layout.addView(headLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(item.getTitle());
        title.setTextColor(item.getTitleColor());
        // A size of 0 keeps the TextView's default size.
        if (item.getTitleSize() > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
        }
        Drawable background = item.getBackground();
        if (background != null) {
            // Callers may hand the same drawable to every row, so each button draws its own copy.
            Drawable.ConstantState state = background.getConstantState();
            title.setBackgroundDrawable(state != null ? state.newDrawable() : background);
        }
        // Ten dp converted to pixels, for example 30 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        title.setPadding(padding, 0, padding, 0);
        // Zero height with weight 1 makes the title fill whatever height the head line leaves.
        layout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    int getMenuWidth() {
        // This is 0 until the menu has been measured, so setOffset clamps everything to 0 before
        // the first measure.
        return menuView.getMeasuredWidth();
    }

    int getOffset() {
        return offset;
    }

    /** Moves the row to offset, kept within 0 and the menu's width. */
    void setOffset(int offset) {
        // With a 300 px menu, 350 becomes 300 and -20 becomes 0.
        this.offset = Math.max(0, Math.min(offset, getMenuWidth()));
        // The children are moved directly rather than through requestLayout, so dragging never
        // triggers a re-measure.
        layoutChildren();
        invalidate();
    }

    void smoothOpen() {
        animateTo(getMenuWidth());
    }

    void smoothClose() {
        animateTo(0);
    }

    void closeNow() {
        if (animator != null) {
            animator.cancel();
        }
        setOffset(0);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current offset lets an interrupted animation carry on from where the
        // row is.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    /** Whether x, in this row's coordinates, falls on the revealed part of the menu. */
    boolean isOnMenu(float x) {
        // With a width of 1080 and an offset of 300, x values from 780 upward lie on the menu.
        return offset > 0 && x >= getWidth() - offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = contentView.getLayoutParams();
        // A fixed positive height is measured exactly. Otherwise the content takes its natural
        // height, which becomes the row's height.
        int contentHeightSpec = lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
        int height = contentView.getMeasuredHeight();
        // The menu takes its natural width and is forced to the content's height, so items with
        // MATCH_PARENT height fill the row.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        int height = getHeight();
        // With width 1080, offset 300 and a 300 px menu, the content spans -300 to 780 and the
        // menu spans 780 to 1080.
        contentView.layout(-offset, 0, width - offset, height);
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
    }
}
