/*
 * Builds its two text views in code rather than from a layout. The label keeps its natural width,
 * and the right text takes all the remaining width through weight 1, aligned to the end on one
 * line, with the arrow as its end compound drawable. The setters write straight into the two
 * views, and subclasses in this package reach the right text through getRightTextView.
 */
package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * A clickable settings row: an optional icon and a label on the left, a text and a forward arrow
 * on the right.
 */
public class ViewRightGo extends LinearLayout {

    private final TextView tvLeft;
    private final TextView tvRight;

    public ViewRightGo(Context context) {
        this(context, null);
    }

    public ViewRightGo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // All sizes are given in dp and converted to pixels by dp when the view is constructed.
        setMinimumHeight(dp(50));
        setPadding(dp(15), 0, dp(15), 0);

        tvLeft = new TextView(context);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLeft.setTextColor(0xff333333);
        tvLeft.setCompoundDrawablePadding(dp(10));
        tvLeft.setGravity(Gravity.CENTER_VERTICAL);
        // WRAP_CONTENT on the label leaves the rest of the row to the weighted right text.
        addView(tvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setTextColor(0xff999999);
        tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvRight.setSingleLine(true);
        tvRight.setCompoundDrawablePadding(dp(5));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_jiantou, 0);
        // A width of 0 with weight 1 gives tvRight all the leftover space. With end gravity its
        // text sits against the arrow, and single-line keeps long text from making the row taller.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = dp(10);
        addView(tvRight, rightParams);
    }

    int dp(float value) {
        // The cast drops the fraction: dp(15) at density 1.5 is 22.5, which becomes 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    TextView getRightTextView() {
        return tvRight;
    }

    public void setLeftText(int resId) {
        tvLeft.setText(resId);
    }

    /** The icon before the label. */
    public void setLeftDrawable(int resId) {
        // Sets all four compound drawables with only the start one given, so tvLeft keeps no
        // others; resId 0 removes the icon.
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /** @param color a colour value such as 0xff999999, not a resource id */
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }
}
