package com.daltaza.atinvoice.view.businessview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rows of the about page: a ViewRightGo whose right text comes from a string resource.
 */
public class ViewRightGoAbout extends ViewRightGo {

    public ViewRightGoAbout(Context context) {
        this(context, null);
    }

    public ViewRightGoAbout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightText(int resId) {
        getRightTextView().setText(resId);
    }
}
