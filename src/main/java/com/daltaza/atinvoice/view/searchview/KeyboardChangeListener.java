package com.daltaza.atinvoice.view.searchview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window of a view for the soft keyboard opening or closing, judged from how much of
 * the window's root view the visible frame leaves uncovered.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        /**
         * @param isShow         whether the keyboard is now showing
         * @param keyboardHeight its height in pixels, 0 when hidden
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View view;
    private KeyBoardListener keyBoardListener;
    private boolean showing;

    public KeyboardChangeListener(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        View root = view.getRootView();
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int covered = root.getHeight() - visible.bottom;
        // Less than a quarter of the root covered is taken for system bars, not a keyboard.
        boolean show = covered > root.getHeight() / 4;
        if (show != showing) {
            showing = show;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(show, show ? covered : 0);
            }
        }
    }
}
