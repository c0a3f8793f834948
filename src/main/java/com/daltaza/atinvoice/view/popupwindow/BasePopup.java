/*
 * A PopupWindow that shows a second, full-screen window holding a translucent black view behind
 * its own content. Every show method first shows that background centered over the given view's
 * window and only then shows the content. The popup is its own dismiss listener, so dismissing the
 * content also dismisses the background and then calls any listener the caller set through
 * setOnDismissListener.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daltaza.atinvoice.R;

/**
 * 基本的popupWindow,具备显示背景的功能
 *
 */
public class BasePopup extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * ARGB color: alpha 0x55 (85 of 255, about one third opaque) over black.
     */
    protected int BACKGROUND = 0x55000000;

    /**
     * Called from the constructor, so an override in a subclass runs before that subclass's own
     * fields are initialised.
     */
    public int getBACKGROUND() {
        return BACKGROUND;
    }

    private PopupWindow mBackground;

    private OnDismissListener mListener;
    private boolean mOutsideTouchable;
    private boolean mFocusable;

    public BasePopup(Context context) {
        super(context);
        mBackground = new PopupWindow(context);
        View background = new View(context);
        background.setBackgroundColor(getBACKGROUND());
        mBackground.setContentView(background);
        mBackground.setAnimationStyle(R.style.anim_popup_bg);
        mBackground.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBackground.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mBackground.setBackgroundDrawable(new PaintDrawable(0));
        // Both flags still hold their default false at this point, so the background window
        // neither takes focus nor is outside-touchable.
        mBackground.setOutsideTouchable(mOutsideTouchable);
        mBackground.setFocusable(mFocusable);
        // Registered through super because the override below only stores the caller's listener;
        // this ties the background's dismissal to every dismissal of the content.
        super.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        if (mBackground != null) {
            mBackground.dismiss();
        }
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * Stores the listener instead of registering it, so it runs after the background is dismissed
     * and never displaces this class as the window's own listener.
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mListener = onDismissListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        //先显示背景再显示自己内容
        mBackground.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mBackground.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        super.showAsDropDown(anchor, xoff, yoff);

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        mBackground.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The background always fills the screen from the center, whatever gravity and offsets the
        // content is shown with.
        mBackground.showAtLocation(parent, Gravity.CENTER, 0, 0);
        super.showAtLocation(parent, gravity, x, y);
    }
}
