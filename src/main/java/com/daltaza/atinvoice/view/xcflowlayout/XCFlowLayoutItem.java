package com.daltaza.atinvoice.view.xcflowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.daltaza.atinvoice.model.TagItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A flow of tags, one per TagItem, any number of which can be selected by tapping them. The
 * selection is kept by key (the item's key as a String), in the order the tags were selected.
 */
public class XCFlowLayoutItem extends XCFlowLayout {

    private final Map<String, TagItem> mSelectedMap = new LinkedHashMap<>();

    public XCFlowLayoutItem(Context context) {
        this(context, null);
    }

    public XCFlowLayoutItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCFlowLayoutItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the tags with one per item; the selection is cleared. */
    public void setTextList(List<TagItem> items) {
        removeAllViews();
        mSelectedMap.clear();
        if (items == null) {
            return;
        }
        for (final TagItem item : items) {
            final SelectAbleTextView tag = createTag(item.getShowText());
            tag.setTag(item);
            tag.setOnClickListener(v -> setChecked(tag, !tag.isSelected()));
            addView(tag);
        }
    }

    /** Selects the tags whose keys are in keys, in addition to those already selected. */
    public void setTextSelectedList(List<String> keys) {
        if (keys == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            SelectAbleTextView tag = (SelectAbleTextView) getChildAt(i);
            if (keys.contains(keyOf((TagItem) tag.getTag()))) {
                setChecked(tag, true);
            }
        }
    }

    /** Selects the tags whose keys are the given numbers, in addition to those already selected. */
    public void setTextSelectedIntegerList(List<Integer> keys) {
        if (keys == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            SelectAbleTextView tag = (SelectAbleTextView) getChildAt(i);
            for (Integer key : keys) {
                if (String.valueOf(key).equals(keyOf((TagItem) tag.getTag()))) {
                    setChecked(tag, true);
                }
            }
        }
    }

    /** Clears the selection. */
    public void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            setChecked((SelectAbleTextView) getChildAt(i), false);
        }
    }

    /** The selected items by key. */
    public Map<String, TagItem> getmSelectedMap() {
        return mSelectedMap;
    }

    private static String keyOf(TagItem item) {
        return String.valueOf(item.getKey());
    }

    private void setChecked(SelectAbleTextView tag, boolean checked) {
        TagItem item = (TagItem) tag.getTag();
        tag.setSelected(checked);
        if (checked) {
            mSelectedMap.put(keyOf(item), item);
        } else {
            mSelectedMap.remove(keyOf(item));
        }
    }
}
