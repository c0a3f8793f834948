/*
 * Keeps two positions: selectedPosition, the last item reported to the listener, and
 * scrollPosition, a fractional item index that drawing follows. A gesture moves scrollPosition
 * directly while dragging; on release settleAt animates it to a whole index and selects that index
 * when the animation ends uncancelled. onDraw places the items around the middle from
 * scrollPosition, so a subclass's drawItem deals with one item, its distance and its centre only.
 */
package com.daltaza.atinvoice.view.scrollpickerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal picker showing VISIBLE_COUNT items at a time with the selected one in the middle.
 * Dragging or flinging scrolls the items and the nearest one to the middle becomes selected; a tap
 * on an item selects it. Every selection, including setSelectedPosition, reaches the
 * OnSelectedListener. Subclasses draw the items.
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    /**
     * Each item is a fifth of the view width, so the middle item is centred 2.5 item widths from
     * the left edge.
     */
    private static final int VISIBLE_COUNT = 5;
    private static final int DEFAULT_HEIGHT_DP = 40;

    private final List<T> data = new ArrayList<>();
    private final int touchSlop;
    private final int minFlingVelocity;
    private OnSelectedListener onSelectedListener;
    private int selectedPosition;
    /** Scroll position in items: the item at this index sits in the middle. */
    private float scrollPosition;
    private float downX;
    /**
     * downX and downPosition are the finger's x and scrollPosition at ACTION_DOWN; a drag is
     * measured from them, not step by step.
     */
    private float downPosition;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // Keeps the selection within the new list, 0 when it is empty; the listener is not told
        // and the view jumps there without animation.
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        scrollPosition = selectedPosition;
        invalidate();
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions, and so every position of an empty list, are ignored without a
        // callback.
        if (position < 0 || position >= data.size()) {
            return;
        }
        // Stops a running settle so its end cannot select its own target over this one.
        if (animator != null) {
            animator.cancel();
        }
        scrollPosition = position;
        select(position);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    private void select(int position) {
        selectedPosition = position;
        invalidate();
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(this, position);
        }
    }

    private float itemWidth() {
        return (float) getWidth() / VISIBLE_COUNT;
    }

    /**
     * Draws one item centred on (centerX, centerY). distance is how many item widths it is from the
     * middle, 0 for the item in the middle.
     */
    protected abstract void drawItem(Canvas canvas, T item, float distance, float centerX, float centerY);

    /** Unless given a height, the picker is one row of DEFAULT_HEIGHT_DP high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40 dp of content plus vertical padding; resolveSize keeps an exact height and caps this
        // one at an AT_MOST limit.
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemWidth = itemWidth();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float distance = i - scrollPosition;
            // VISIBLE_COUNT / 2 + 1 is 3 in integer arithmetic, so items up to 3 widths from the
            // middle are drawn, which covers those only partly in view at the edges during a
            // scroll.
            if (Math.abs(distance) > VISIBLE_COUNT / 2 + 1) {
                continue;
            }
            drawItem(canvas, data.get(i), Math.abs(distance), getWidth() / 2f + distance * itemWidth, centerY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a settle freezes the list where it is, and that settle's
                // selection is dropped.
                if (animator != null) {
                    animator.cancel();
                }
                downX = event.getX();
                downPosition = scrollPosition;
                dragging = false;
                // Stops a scrolling parent from taking the gesture over once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Movement within touchSlop keeps the gesture a tap; after that dx still counts
                // from downX, so the slop distance is included.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger right lowers the position, bringing earlier items in from
                    // the left: with 60 px items, dx 90 from position 4 gives 2.5, clamped between
                    // the first and last index.
                    scrollPosition = clamp(downPosition - dx / itemWidth());
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    // Adds 0.2 s of the release velocity, in items, opposite to the finger: at
                    // -1500 px/s with 60 px items that is +5 items.
                    float fling = Math.abs(velocity) > minFlingVelocity ? -velocity * 0.2f / itemWidth() : 0;
                    target = Math.round(clamp(scrollPosition + fling));
                } else {
                    // A tap picks the item under the finger: width 300, items 60, scroll 2, tap at
                    // x 280 gives 2 + 130 / 60, about 4.17, so item 4; taps past either end pick
                    // the end item.
                    target = Math.round(clamp(scrollPosition + (event.getX() - getWidth() / 2f) / itemWidth()));
                }
                settleAt(target);
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles on the nearest item.
                settleAt(Math.round(scrollPosition));
                recycleVelocityTracker();
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming here.
        return true;
    }

    private float clamp(float position) {
        // The upper bound is -1 for an empty list, which max lifts to 0.
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private void settleAt(final int target) {
        // Runs even when target equals scrollPosition, so the listener is still told of the target
        // after 250 ms.
        animator = ValueAnimator.ofFloat(scrollPosition, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            scrollPosition = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well, so this per-animator
            // flag keeps a cancelled settle from selecting.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    select(target);
                }
            }
        });
        animator.start();
    }
}
