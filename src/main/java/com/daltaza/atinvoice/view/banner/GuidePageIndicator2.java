package com.daltaza.atinvoice.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Dots under the first-run guide pages: larger, dark grey for the current page on a light page.
 */
public class GuidePageIndicator2 extends PageIndicator {

    public GuidePageIndicator2(Context context) {
        this(context, null);
    }

    public GuidePageIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs, 4, 10, 0xff666666, 0xffcccccc);
    }
}
