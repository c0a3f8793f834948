/*
 * Keeps one close icon and puts it in or takes it out of the right compound-drawable slot from
 * updateClearIcon, which runs on every text change, every focus change and every setUseClearIcon
 * call. onTouchEvent treats a finger lifted over that slot as a request to empty the field. The
 * emoji switch works through the InputFilter list, so it also applies to text set in code, with
 * the nested EmojiFilter doing the dropping.
 */
package com.daltaza.atinvoice.view.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that, while focused and not empty, shows a clear icon at its right end; a tap on the
 * icon empties the field. setUseClearIcon(false) turns the icon off, and setSupportEmoJi(false)
 * keeps emoji out of the text.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * The icon counts as shown exactly when the right compound drawable is this very instance;
     * updateClearIcon and onTouchEvent test that by identity.
     */
    private Drawable clearDrawable;
    private boolean useClearIcon = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mutate() gives this icon its own state apart from other users of the same resource; it
        // is made square, as tall as the text size in pixels.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel).mutate();
        int size = (int) getTextSize();
        // Bounds must be set by hand, since setCompoundDrawables uses them as they are rather than
        // the intrinsic size.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    public void setUseClearIcon(boolean useClearIcon) {
        this.useClearIcon = useClearIcon;
        updateClearIcon();
    }

    /** false keeps emoji (characters outside the basic plane and the symbol blocks) from being typed or pasted. */
    public void setSupportEmoJi(boolean supportEmoJi) {
        // Any EmojiFilter already present is removed first, so repeated calls never stack filters,
        // and the other filters, such as a length limit, keep their order.
        InputFilter[] filters = getFilters();
        List<InputFilter> kept = new ArrayList<>();
        for (InputFilter filter : filters) {
            if (!(filter instanceof EmojiFilter)) {
                kept.add(filter);
            }
        }
        if (!supportEmoJi) {
            kept.add(new EmojiFilter());
        }
        setFilters(kept.toArray(new InputFilter[0]));
    }

    private void updateClearIcon() {
        // Focus or text may change while the superclass constructor runs, before the icon exists.
        if (clearDrawable == null) {
            return;
        }
        boolean show = useClearIcon && isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // setCompoundDrawables is called only when visibility changes, keeping the left, top and
        // bottom drawables and sparing a relayout on each keystroke.
        if ((drawables[2] == clearDrawable) != show) {
            setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from where the right padding plus drawable begin to where the plain
        // right padding starts, that is the icon and the gap before it.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // The TextWatcher then hides the icon; returning true keeps this event from the text
            // view.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Drops emoji from typed, pasted or set text; ClearTextView uses it too. */
    public static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null leaves the source as typed; a builder is made only at the first
            // dropped character, holding what came before it. For source "ab", then a surrogate
            // pair, then "c", kept becomes "ab" at index 2 and ends as "abc". Spans on the kept
            // text are not carried over.
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        }

        private static boolean isEmojiChar(char c) {
            // Both halves of a surrogate pair are dropped, so every character outside the basic
            // plane goes; 0x2600 to 0x27BF are the Miscellaneous Symbols and Dingbats blocks,
            // 0xFE0F is variation selector 16 and 0x200D the zero width joiner.
            return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
        }
    }
}
