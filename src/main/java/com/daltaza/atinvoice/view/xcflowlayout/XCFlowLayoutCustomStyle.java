package com.daltaza.atinvoice.view.xcflowlayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.daltaza.atinvoice.model.TagItem;

import java.util.List;

/**
 * A flow of removable tags, one per TagItem: each shows the item's text with a small cross and
 * carries the item's key as its view tag. A tap on a tag goes to the OnTagClickListener.
 */
public class XCFlowLayoutCustomStyle extends XCFlowLayout {

    public interface OnTagClickListener {
        void onTagClick(XCFlowLayoutCustomStyle flowLayout, View child);
    }

    private OnTagClickListener onTagClickListener;

    public XCFlowLayoutCustomStyle(Context context) {
        this(context, null);
    }

    public XCFlowLayoutCustomStyle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCFlowLayoutCustomStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /** Replaces the tags with one per item. */
    public void setTextList(List<TagItem> items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        for (TagItem item : items) {
            SelectAbleTextView tag = createTag(item.getShowText());
            tag.setTag(item.getKey());
            Drawable cross = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel).mutate();
            int size = (int) tag.getTextSize();
            cross.setBounds(0, 0, size, size);
            tag.setCompoundDrawables(null, null, cross, null);
            tag.setCompoundDrawablePadding(dp(4));
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(this, v);
                }
            });
            addView(tag);
        }
    }

    /** Removes the tags showing label. */
    public void remove(String label) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof SelectAbleTextView
                    && TextUtils.equals(((SelectAbleTextView) child).getText(), label)) {
                removeViewAt(i);
            }
        }
    }
}
