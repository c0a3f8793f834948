/*
 * Shows a clear icon at the right end of a text view only while it has text and the icon is
 * enabled, and empties the view when an ACTION_UP lands on that icon. Every text change, and every
 * call to setUseClearIcon, goes through updateClearIcon to show or hide the icon. setSupportEmoJi
 * rebuilds the input filter list, keeping at most one ClearEditText.EmojiFilter.
 */
package com.daltaza.atinvoice.view.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daltaza.atinvoice.view.edittext.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView that, while it has text, shows a clear icon at its right end; a tap on the icon
 * empties it. setUseClearIcon(false) turns the icon off, and setSupportEmoJi(false) keeps emoji out
 * of the text it is given.
 */
public class ClearTextView extends AppCompatTextView {

    /**
     * The one drawable shown as the right compound drawable; the code checks by identity (==)
     * whether the icon is showing.
     */
    private Drawable clearDrawable;
    private boolean useClearIcon = true;

    public ClearTextView(Context context) {
        this(context, null);
    }

    public ClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate() gives this view its own drawable state, apart from other drawables loaded from
        // the same resource.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel).mutate();
        int size = (int) getTextSize();
        // setCompoundDrawables uses the drawable's own bounds, so they must be set; a 42px text
        // size gives a 42x42 icon.
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    public void setUseClearIcon(boolean useClearIcon) {
        this.useClearIcon = useClearIcon;
        updateClearIcon();
    }

    public void setSupportEmoJi(boolean supportEmoJi) {
        // Any EmojiFilter already present is dropped first, so repeated calls never stack filters;
        // all other filters keep their order.
        List<InputFilter> kept = new ArrayList<>();
        for (InputFilter filter : getFilters()) {
            if (!(filter instanceof ClearEditText.EmojiFilter)) {
                kept.add(filter);
            }
        }
        if (!supportEmoJi) {
            kept.add(new ClearEditText.EmojiFilter());
        }
        setFilters(kept.toArray(new InputFilter[0]));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // onTextChanged already runs while the superclass constructor sets the first text.
        if (clearDrawable == null) {
            return;
        }
        boolean show = useClearIcon && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only calls setCompoundDrawables when the shown state must change, and keeps the left,
        // top and bottom drawables as they are.
        if ((drawables[2] == clearDrawable) != show) {
            setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon's column lies between the total right padding, which includes the drawable and
        // its padding, and the plain right padding. With width 300, padding 10 and a 42px icon, x
        // from 248 to 290 counts. Only ACTION_UP is handled here; other actions go to the
        // superclass.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
