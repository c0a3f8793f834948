package com.yanzhenjie.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stands in for LoadingView of com.yanzhenjie:loading 1.0.2, the version recyclerview-swipe 1.1.4
 * is built against (its load-more footer calls setCircleColors); Maven Central serves only 1.0.0,
 * which lacks that method. The spinner is a plain image view that keeps the colours it is given.
 */
public class LoadingView extends ImageView {

    private int[] circleColors;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int color1, int color2, int color3) {
        circleColors = new int[]{color1, color2, color3};
    }
}
