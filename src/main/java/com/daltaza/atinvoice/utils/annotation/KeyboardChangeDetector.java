package com.daltaza.atinvoice.utils.annotation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing over the window of a root view, judged from how
 * much of the window the visible frame leaves covered. Call release when the screen goes away.
 */
public class KeyboardChangeDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardChangeListener {
        /**
         * @param visible        whether the keyboard now shows
         * @param keyboardHeight its height in pixels, 0 when hidden
         */
        void onKeyboardChange(boolean visible, int keyboardHeight);
    }

    private final View rootView;
    private OnKeyboardChangeListener listener;
    private boolean visible;

    public KeyboardChangeDetector(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stops watching and drops the listener.
     */
    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int windowHeight = rootView.getRootView().getHeight();
        int covered = windowHeight - frame.bottom;
        // Less than a quarter of the window covered is taken for system bars, not a keyboard.
        boolean nowVisible = covered > windowHeight / 4;
        if (nowVisible != visible) {
            visible = nowVisible;
            if (listener != null) {
                listener.onKeyboardChange(nowVisible, nowVisible ? covered : 0);
            }
        }
    }
}
