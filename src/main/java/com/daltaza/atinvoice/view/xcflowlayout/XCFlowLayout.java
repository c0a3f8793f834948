/*
 * Places visible children in rows. onMeasure and onLayout walk the children in order with the same
 * wrap rule: a child starts a new row when it would pass the right edge of a row that already
 * holds something. Rows are as tall as their tallest child. It only accepts MarginLayoutParams.
 * createTag builds tags styled by attributes read once in the constructor.
 */
package com.daltaza.atinvoice.view.xcflowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.R;

/**
 * Lays its children out left to right, wrapping to a new line when a child no longer fits, with
 * each child's margins kept around it. Gone children take no room. The XCFlowLayoutCustomStyle
 * attributes style the tags that subclasses create (see createTag).
 */
public class XCFlowLayout extends ViewGroup {

    /** Tag accent colour: selected tags' background and the default selected text colour. */
    private static final int ACCENT_COLOR = 0xffffb300;

    /**
     * Used for unselected tags.
     */
    private final int tagTextColor;
    /**
     * Used for selected tags.
     */
    private final int tagSelectedTextColor;
    /**
     * Stored in pixels; createTag passes it on with COMPLEX_UNIT_PX.
     */
    private final float tagTextSize;
    /**
     * 0 means no resource was given, so defaultTagBackground is used.
     */
    private final int tagBackgroundRes;

    public XCFlowLayout(Context context) {
        this(context, null);
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults apply when an attribute is absent: grey text, white selected text, 13dp size
        // and no background resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XCFlowLayoutCustomStyle, defStyleAttr, 0);
        tagTextColor = a.getColor(R.styleable.XCFlowLayoutCustomStyle_xcf_textColor, 0xff666666);
        tagSelectedTextColor = a.getColor(R.styleable.XCFlowLayoutCustomStyle_xcf_selectedTextColor, 0xffffffff);
        tagTextSize = a.getDimension(R.styleable.XCFlowLayoutCustomStyle_xcf_textSize, dp(13));
        tagBackgroundRes = a.getResourceId(R.styleable.XCFlowLayoutCustomStyle_xcf_tagBackground, 0);
        a.recycle();
    }

    /**
     * Converts dp to pixels, truncating; at density 2, dp(13) is 26.
     */
    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A tag styled by the XCFlowLayoutCustomStyle attributes, with its margins set; its look
     * changes when it is selected.
     */
    SelectAbleTextView createTag(String text) {
        SelectAbleTextView tag = new SelectAbleTextView(getContext());
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
        // The selected state comes first because the empty state set matches every state and would
        // otherwise always win.
        tag.setTextColor(new android.content.res.ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{tagSelectedTextColor, tagTextColor}));
        tag.setPadding(dp(12), dp(5), dp(12), dp(5));
        if (tagBackgroundRes != 0) {
            tag.setBackgroundResource(tagBackgroundRes);
        } else {
            tag.setBackgroundDrawable(defaultTagBackground());
        }
        // Margin params are needed because onMeasure and onLayout cast each child's params to
        // MarginLayoutParams.
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(5), dp(5), dp(5), dp(5));
        tag.setLayoutParams(lp);
        return tag;
    }

    private Drawable defaultTagBackground() {
        StateListDrawable background = new StateListDrawable();
        // The same order rule as the text colours: the selected entry goes before the catch-all
        // entry.
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(ACCENT_COLOR));
        background.addState(new int[]{}, roundRect(0xfff2f2f2));
        return background;
    }

    private Drawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit there is no wrapping, and every child goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width minus this view's padding and the
            // child's margins, as if it were alone on a row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than a row on its own row instead of
            // leaving an empty row. With a 300 limit and three 120-wide children, the rows are 240
            // and 120.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row, which the loop never ends itself.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is used as given. Otherwise the widest row plus padding is resolved
        // against the spec.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so the right limit is the width minus the right
        // padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Mirrors the wrap rule in onMeasure so the rows laid out match the height that was
            // measured.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Each child sits at its measured size, inset by its margins, at the top of its row.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * These overrides make sure every child, whether inflated, added without params or added with
     * other params, gets MarginLayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
