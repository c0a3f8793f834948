/*
 * Lets list rows be swiped left to reveal menus. It does this by wrapping the adapter and
 * intercepting touches in dispatchTouchEvent before ListView sees them. A down event records where
 * the gesture starts. If a menu is open and the touch is off that menu, the whole gesture is spent
 * closing it. A move past the touch slop then decides between a horizontal swipe, which drags the
 * touched row's offset, and a vertical scroll, which is left to ListView. On up or cancel, a
 * swiped row snaps open past half its menu width and closed otherwise. openLayout tracks the one
 * row whose menu is open. bindMenu and onMenuItemClick are called back by the adapter and the
 * rows.
 */
package com.daltaza.atinvoice.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows reveal a menu when swiped left. The menu of each row comes from the
 * SwipeMenuCreator; a tap on a menu item reaches the OnMenuItemClickListener with the row's adapter
 * position and the item's index. A tap outside an open menu only closes it.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SCROLL = 2;
    /** The gesture began outside the open menu; it only closes the menu. */
    private static final int TOUCH_CLOSE = 3;

    /**
     * The platform's touch slop in pixels. Movement within it decides nothing.
     */
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;
    private OnSwipeListener onSwipeListener;
    /**
     * The row under the current gesture's down event, or null for header views and empty space.
     */
    private SwipeMenuLayout touchLayout;
    /**
     * The row whose menu was last opened by a swipe. It is cleared when that row closes or is
     * rebound.
     */
    private SwipeMenuLayout openLayout;
    private int touchState;
    private float downX;
    private float downY;
    /**
     * The touched row's offset at the down event, so dragging an already open row continues from
     * its open position.
     */
    private int downOffset;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null passes through unwrapped, so clearing the adapter works as in ListView.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    /** Rows already shown are rebuilt, so a null creator takes their menus away. */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        if (getAdapter() != null) {
            // Rebuilding visible rows runs bindMenu again for each of them under the new creator.
            invalidateViews();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener onMenuStateChangeListener) {
        this.onMenuStateChangeListener = onMenuStateChangeListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    private void menuClosed(SwipeMenuLayout layout) {
        if (onMenuStateChangeListener != null) {
            onMenuStateChangeListener.onMenuClose(layout.getPosition());
        }
    }

    /**
     * Gives the row at position its menu. A menu built by a SwipeMenuCreator2 is kept when its row
     * is reused, and the creator refreshes each item's swipe view for the new position; otherwise
     * the menu is built anew.
     */
    void bindMenu(SwipeMenuLayout layout, int position) {
        // The layout is being rebound, possibly to another row, and was already closed by the
        // adapter, so it no longer counts as open.
        if (layout == openLayout) {
            openLayout = null;
        }
        if (menuCreator == null) {
            layout.setMenu(null, null);
            return;
        }
        // The menu is reused only when this same creator built it. In that case the stored menu is
        // non-null, because setMenu receives a non-null creator only together with a new menu.
        if (menuCreator instanceof SwipeMenuCreator2 && layout.getMenuCreator() == menuCreator) {
            for (SwipeMenuItem item : layout.getMenu().getMenuItems()) {
                if (item.getSwipeView() != null) {
                    ((SwipeMenuCreator2) menuCreator).refreshMenuView(item.getSwipeView(), position);
                }
            }
            return;
        }
        SwipeMenu menu = new SwipeMenu(getContext());
        menuCreator.create(menu, position);
        layout.setMenu(menu, menuCreator);
    }

    void onMenuItemClick(SwipeMenuLayout layout, int index) {
        // With no listener, keepOpen is false and every click closes the menu.
        boolean keepOpen = onMenuItemClickListener != null
                && onMenuItemClickListener.onMenuItemClick(layout.getPosition(), layout.getMenu(), index);
        if (!keepOpen) {
            layout.smoothClose();
            // onMenuClose is only reported for the row tracked as open.
            if (layout == openLayout) {
                openLayout = null;
                menuClosed(layout);
            }
        }
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives a list position, and subtracting the first visible position turns
        // it into a child index. Header or footer children are not SwipeMenuLayouts and yield
        // null.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_NONE;
                touchLayout = rowAt(downX, downY);
                // The open row's left edge is subtracted to turn list coordinates into row
                // coordinates for isOnMenu.
                if (openLayout != null && (touchLayout != openLayout
                        || !openLayout.isOnMenu(downX - openLayout.getLeft()))) {
                    openLayout.smoothClose();
                    menuClosed(openLayout);
                    openLayout = null;
                    touchState = TOUCH_CLOSE;
                    // The down event is consumed here, and the moves and up of this gesture are
                    // swallowed below, so the tap only closes the menu.
                    return true;
                }
                downOffset = touchLayout != null ? touchLayout.getOffset() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_CLOSE) {
                    return true;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The gesture is classified once. After that the state stays fixed until up or
                // cancel.
                if (touchState == TOUCH_NONE) {
                    // For example, with a slop of 24, dx -30 and dy 10 start a swipe, while dx 5
                    // and dy 30 start a scroll.
                    if (touchLayout != null && touchLayout.hasMenu() && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(dy)) {
                        touchState = TOUCH_SWIPE;
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeStart(touchLayout.getPosition());
                        }
                        ViewParent parent = getParent();
                        if (parent != null) {
                            // Stops enclosing scrollers from taking the gesture over while the row
                            // is dragged.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        // The list and the row stop treating this gesture as a tap or a scroll.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        // A copy is cancelled, so the real event stays intact for its caller.
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(dy) > touchSlop) {
                        // Once scrolling, every later move falls through to ListView.
                        touchState = TOUCH_SCROLL;
                    }
                }
                if (touchState == TOUCH_SWIPE) {
                    // A leftward drag makes dx negative. For example, downOffset 0 and dx -120
                    // give an offset of 120, which setOffset then clamps to the menu width.
                    touchLayout.setOffset((int) (downOffset - dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_CLOSE) {
                    touchState = TOUCH_NONE;
                    return true;
                }
                if (touchState == TOUCH_SWIPE) {
                    touchState = TOUCH_NONE;
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchLayout.getPosition());
                    }
                    // With a 300 px menu, an offset of 160 opens it and an offset of 140 closes
                    // it.
                    if (touchLayout.getOffset() > touchLayout.getMenuWidth() / 2) {
                        touchLayout.smoothOpen();
                        openLayout = touchLayout;
                        if (onMenuStateChangeListener != null) {
                            onMenuStateChangeListener.onMenuOpen(touchLayout.getPosition());
                        }
                    } else {
                        touchLayout.smoothClose();
                        openLayout = null;
                    }
                    // Consuming the up event keeps the swipe from also counting as a click on the
                    // row.
                    return true;
                }
                break;
        }
        // Every event not consumed above, and every event of a scroll or a plain tap, reaches
        // ListView unchanged.
        return super.dispatchTouchEvent(ev);
    }
}
