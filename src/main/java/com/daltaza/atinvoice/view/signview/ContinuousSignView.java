/*
 * Shows a horizontal strip of sign-in days. setList turns each Day into an inflated item, and its
 * credit text and inner content are styled by the Day's state, using sizes, colors and layouts
 * read from XML attributes in init. onMeasure makes the strip as tall as its tallest item.
 * onLayout spreads the items with equal gaps and centers them on a line at half that height.
 * onDraw draws a thick line across the full width at that height, reading the rect that onLayout
 * wrote, so the line follows the latest layout.
 */
package com.daltaza.atinvoice.view.signview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

import java.util.ArrayList;
import java.util.List;

public class ContinuousSignView extends ViewGroup {

    /**
     * Paint for the connecting line; drawLine always strokes, so the 15 px stroke width sets the
     * line's thickness whatever the FILL style says.
     */
    private Paint paint1 = new Paint();
    /**
     * Endpoints of the line, set in onLayout; until the first layout it is empty, so onDraw draws
     * a zero-length line.
     */
    Rect rect = new Rect();
    /**
     * Copy of the days last given to setList; children are built from it in order.
     */
    private List<Day> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Style values from XML attributes; zero means the attribute was not set, and addView then
     * leaves the item layout's own look.
     */
    private int mGiftLayout;
    private int mNormalTextColor;
    private float mNormalTextSize;
    private int mSignedLayout;
    private int mSignedTextColor;
    private float mSignedTextSize;
    private int mTodayTextColor;
    private float mTodayTextSize;
    private int mUnSignedLayout;
    /**
     * Y of the center line, half the tallest child's measured height.
     */
    private int height;

    public ContinuousSignView(Context context) {
        this(context, null);
    }

    public ContinuousSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinuousSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflates one item for a day and appends it as the last child. Only the first matching state
     * applies, in the order signed, today, gift, normal, so a day that is both signed and today
     * gets the signed styling. Inflating with a null root drops the item root's layout params, so
     * the child gets the ViewGroup defaults.
     */
    private void addView(Day day) {

        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.sign_item_layout, null);
        TextView tvCredit = (TextView) view.findViewById(R.id.tvCredit);
        ViewGroup flContent = (ViewGroup) view.findViewById(R.id.flContent);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);

        tvCredit.setText(day.getCredit());
        tvDate.setText(day.getDate());

        if (day.signed()) {

            // getDimension returns pixels, hence COMPLEX_UNIT_PX.
            if (mSignedTextSize != 0) {
                tvCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSignedTextSize);
            }
            if (mSignedTextColor != 0) {
                tvCredit.setTextColor(mSignedTextColor);
            }
            if (mSignedLayout != 0) {
                // The extra layout is added inside flContent, next to anything it already holds.
                flContent.addView(LayoutInflater.from(mContext).inflate(mSignedLayout, null));
            }
        } else if (day.today()) {

            if (mTodayTextSize != 0) {
                tvCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTodayTextSize);
            }
            if (mTodayTextColor != 0) {
                tvCredit.setTextColor(mTodayTextColor);
            }

        } else if (day.gift()) {
            if (mGiftLayout != 0) {
                flContent.addView(LayoutInflater.from(mContext).inflate(mGiftLayout, null));
            }
        } else {
            if (mNormalTextSize != 0) {
                tvCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
            }
            if (mNormalTextColor != 0) {
                tvCredit.setTextColor(mNormalTextColor);
            }
            if (mUnSignedLayout != 0) {
                flContent.addView(LayoutInflater.from(mContext).inflate(mUnSignedLayout, null));
            }
        }

        // This resolves to ViewGroup.addView(View), not the private overload, because the
        // argument's type is a ViewGroup rather than a Day.
        this.addView(view);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // ViewGroups skip onDraw by default; without this the line would never be drawn.
        setWillNotDraw(false);
        paint1.setAntiAlias(true);
        paint1.setColor(ContextCompat.getColor(context, R.color.line_color));
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(15.0F);


        // getIndexCount covers only attributes actually present, so fields for missing attributes
        // stay at 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ContinuousSignView, defStyleAttr, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case R.styleable.ContinuousSignView_mGiftLayout:
                    mGiftLayout = typedArray.getResourceId(index, 14);
                    break;
                case R.styleable.ContinuousSignView_mNormalTextColor:
                    mNormalTextColor = typedArray.getColor(index, 14);
                    break;
                case R.styleable.ContinuousSignView_mNormalTextSize:
                    mNormalTextSize = typedArray.getDimension(index, 14);
                    break;
                case R.styleable.ContinuousSignView_mSignedLayout:
                    mSignedLayout = typedArray.getResourceId(index, 14);
                    break;
                case R.styleable.ContinuousSignView_mSignedTextColor:
                    mSignedTextColor = typedArray.getColor(index, 14);
                    break;
                case R.styleable.ContinuousSignView_mSignedTextSize:
                    mSignedTextSize = typedArray.getDimension(index, 14);
                    break;
                case R.styleable.ContinuousSignView_mTodayTextColor:
                    mTodayTextColor = typedArray.getColor(index, 14);
                    break;
                case R.styleable.ContinuousSignView_mTodayTextSize:
                    mTodayTextSize = typedArray.getDimension(index, 14);
                    break;
                case R.styleable.ContinuousSignView_mUnSignedLayout:
                    mUnSignedLayout = typedArray.getResourceId(index, 14);
                    break;
            }
        }
        // Returns the TypedArray to the shared pool; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * Removes every item view and empties the stored list; setList calls it first so a new list
     * replaces the old one rather than adding to it.
     */
    public void clear() {
        removeAllViews();
        if (null != mList && 0 != mList.size()) {
            mList.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // onDraw runs before the children are drawn, so the line appears behind the items.
        canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, paint1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // With no items the rect keeps its previous value and nothing is positioned.
        if (this.getChildCount() == 0) {
            return;
        }
        int maxWidth = getMeasuredWidth();
        int childTotalWidth = 0;
        int childMaxHeight = 0;
        int horizontalSpace;

        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            childTotalWidth += child.getMeasuredWidth();
            if (child.getMeasuredHeight() > childMaxHeight) {
                childMaxHeight = child.getMeasuredHeight();
            }
        }

        // Free width is split evenly, with half a share at each end. Example: width 1000 and five
        // items 100 wide leave 500 free and a space of 100, giving lefts of 50, 250, 450, 650 and
        // 850.
        horizontalSpace = (maxWidth - childTotalWidth) / this.getChildCount();

        height = childMaxHeight / 2;

        rect.set(0, height, getMeasuredWidth(), height);

        int start = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // Half a space of margin, one full space per earlier item, plus the widths of the
            // earlier items accumulated in start.
            int leftOffset = horizontalSpace / 2 + i * horizontalSpace + start;
            // Each child is centered vertically on the line, so shorter items sit at the middle of
            // the tallest one.
            child.layout(leftOffset,
                    height - child.getMeasuredHeight() / 2,
                    leftOffset + child.getMeasuredWidth(),
                    height + child.getMeasuredHeight() / 2);
            start += child.getMeasuredWidth();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childMaxHeight = 0;
        // 如果没有子View，非精确模式下高度为0
        if (this.getChildCount() == 0) {
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : Integer.MIN_VALUE, heightMode == MeasureSpec.EXACTLY ? heightSize : 0);
            return;
        }

        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // Children are measured against this view's own specs, so each may take up to the full
            // width offered.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            if (child.getMeasuredHeight() > childMaxHeight) {
                childMaxHeight = child.getMeasuredHeight();
            }
        }

        // Width always takes the spec size; height is the tallest item unless the parent fixes it.
        setMeasuredDimension(widthSize, heightMode == MeasureSpec.EXACTLY ? heightSize : childMaxHeight);
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show, and null leaves the
     * strip empty. requestLayout re-measures for the new items and invalidate redraws the line.
     */
    public void setList(List<Day> list) {

        clear();

        if (null != list) {
            mList.addAll(list);
        }

        for (Day day : mList) {
            addView(day);
        }

        requestLayout();
        invalidate();
    }
}
