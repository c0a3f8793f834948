/*
 * Lays out a label, two images and an arrow in one horizontal row built in code. The label has
 * width 0 and weight 1, so it takes the leftover space and pushes the two 20 dp images and the
 * arrow to the right end. The two images stay empty until setImage1 and setImage2 give them
 * resources, while the arrow is fixed when the row is built.
 */
package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * A clickable row with a label on the left and, on the right, two small images before a forward
 * arrow (e.g. the logos of the accounts that can be bound).
 */
public class ViewRightGoImage extends LinearLayout {

    private final TextView tvLeft;
    private final ImageView image1;
    private final ImageView image2;

    public ViewRightGoImage(Context context) {
        this(context, null);
    }

    public ViewRightGoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(50));
        setPadding(dp(15), 0, dp(15), 0);

        tvLeft = new TextView(context);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLeft.setTextColor(0xff333333);
        // Because of its weight the label fills whatever the images and the arrow leave, and a
        // long label wraps instead of pushing them out.
        addView(tvLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // Both images are squares of the same size. Image 1 keeps 8 dp from image 2, and image 2
        // keeps 5 dp from the arrow.
        int imageSize = dp(20);
        image1 = new ImageView(context);
        LayoutParams image1Params = new LayoutParams(imageSize, imageSize);
        image1Params.rightMargin = dp(8);
        addView(image1, image1Params);
        image2 = new ImageView(context);
        LayoutParams image2Params = new LayoutParams(imageSize, imageSize);
        image2Params.rightMargin = dp(5);
        addView(image2, image2Params);

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.item_jiantou);
        // The arrow is shown at its drawable's own size.
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        // The cast truncates, so a fractional pixel size is rounded down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLeftText(int resId) {
        tvLeft.setText(resId);
    }

    public void setImage1(int resId) {
        image1.setImageResource(resId);
    }

    public void setImage2(int resId) {
        image2.setImageResource(resId);
    }
}
