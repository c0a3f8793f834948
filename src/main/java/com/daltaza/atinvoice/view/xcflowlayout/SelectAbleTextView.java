package com.daltaza.atinvoice.view.xcflowlayout;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A tag of the flow layouts: a text whose look follows its selected state.
 */
public class SelectAbleTextView extends AppCompatTextView {

    public SelectAbleTextView(Context context) {
        this(context, null);
    }

    public SelectAbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
