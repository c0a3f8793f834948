/*
 * Passes touch events to an optional listener, calling onTouchScreen when the first finger goes
 * down and onReleaseScreen when the gesture ends or is cancelled. Every event then goes to
 * WebView's own handling.
 */
package com.daltaza.atinvoice.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that tells an OnTouchScreenListener when a finger goes down on it and when the touch
 * ends.
 */
public class MyWebView extends WebView {

    public interface OnTouchScreenListener {
        void onTouchScreen();

        void onReleaseScreen();
    }

    /**
     * Holds at most one listener; null means no calls are made.
     */
    private OnTouchScreenListener onTouchScreenListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchScreenListener(OnTouchScreenListener onTouchScreenListener) {
        this.onTouchScreenListener = onTouchScreenListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchScreenListener != null) {
            // The masked action ignores pointer indices, so a second finger going down
            // (ACTION_POINTER_DOWN) triggers no call.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchScreenListener.onTouchScreen();
                    break;
                case MotionEvent.ACTION_UP:
                // A cancel, for example when a parent takes over the gesture, also counts as a
                // release, so each down is followed by a release.
                case MotionEvent.ACTION_CANCEL:
                    onTouchScreenListener.onReleaseScreen();
                    break;
            }
        }
        // The listener never consumes the event; the result is WebView's.
        return super.onTouchEvent(event);
    }
}
