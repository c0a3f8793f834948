/*
 * Draws one dot per adapter page and highlights the pager's current item. setViewPager hooks three
 * listeners. A page selection triggers a redraw, an adapter swap moves the data observer to the
 * new adapter through observe, and a data change re-measures and redraws. Both onMeasure and
 * onDraw size the row with getContentWidth, so a subclass that overrides it changes the measured
 * width and the drawn layout together.
 */
package com.daltaza.atinvoice.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.daltaza.atinvoice.R;

/**
 * A row of dots, one per page of the ViewPager given to setViewPager, the current page's dot in
 * pi_selectedColor and the others in pi_normalColor. It follows page changes and changes of the
 * pager's adapter or of its data.
 */
public class PageIndicator extends View {

    /**
     * One Paint is shared by all dots, and its colour is set before each dot is drawn.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float radius;
    protected final float gap;
    protected final int selectedColor;
    protected final int normalColor;
    private ViewPager viewPager;
    private PagerAdapter adapter;

    /**
     * When the data changes, the page count and therefore the width may change, so the view asks
     * for a new layout as well as a redraw.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    /**
     * A new selection changes only the colours, not the size, so a redraw is enough.
     */
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            observe(newAdapter);
        }
    };

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 3, 6, 0xffffffff, 0x80ffffff);
    }

    /** Subclasses pass their own defaults, used where the layout sets no pi_* attribute. */
    PageIndicator(Context context, AttributeSet attrs, float radiusDp, float gapDp, int selected, int normal) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);
        radius = a.getDimension(R.styleable.PageIndicator_pi_radius, radiusDp * density);
        gap = a.getDimension(R.styleable.PageIndicator_pi_gap, gapDp * density);
        selectedColor = a.getColor(R.styleable.PageIndicator_pi_selectedColor, selected);
        normalColor = a.getColor(R.styleable.PageIndicator_pi_normalColor, normal);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        // The listeners are taken off the previous pager, so it no longer drives this view after
        // the switch.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        this.viewPager = viewPager;
        // viewPager must be non-null, because its listeners are added without a check.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        // Observes the adapter the pager has now, which may be null; the adapter listener handles
        // later swaps.
        observe(viewPager.getAdapter());
    }

    private void observe(PagerAdapter newAdapter) {
        if (adapter != null) {
            // The observer is unregistered from the old adapter, so that adapter's changes no
            // longer redraw this view.
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        requestLayout();
        invalidate();
    }

    protected int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    protected int getCurrent() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    /** Width the dots take: count dots of 2 * radius with gap between them. */
    protected float getContentWidth(int count) {
        // For example, 3 dots with radius 3 and gap 6 give 3 * 6 + 2 * 6 = 30.
        return count <= 0 ? 0 : count * 2 * radius + (count - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ceil stops a fractional content width from clipping the last dot, and resolveSize keeps
        // the result within the parent's measure spec.
        int width = (int) Math.ceil(getContentWidth(getCount())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int current = getCurrent();
        // Centres the dot row between the paddings. If the view is narrower than the content, left
        // moves into the left padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - getContentWidth(count)) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            // The centre of dot i is left + i * (2r + gap) + r. With r = 3 and gap = 6 the centres
            // are at left + 3, 12 and 21.
            canvas.drawCircle(left + i * (2 * radius + gap) + radius, cy, radius, paint);
        }
    }
}
