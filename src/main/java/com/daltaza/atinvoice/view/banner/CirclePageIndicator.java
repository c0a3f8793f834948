package com.daltaza.atinvoice.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round dots under a banner, a little larger than PageIndicator's.
 */
public class CirclePageIndicator extends PageIndicator {

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 3.5f, 7, 0xffffffff, 0x66ffffff);
    }
}
