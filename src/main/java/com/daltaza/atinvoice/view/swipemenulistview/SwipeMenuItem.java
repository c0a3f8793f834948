package com.daltaza.atinvoice.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One button of a row's swipe menu. Either a titled button (background, title, colour, size and
 * width), optionally topped by a head line view, or a whole view of the caller's given through
 * setSwipeView, which then replaces the titled button.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleColor;
    private int titleSize;
    private View swipeView;
    private View headLine;
    private boolean showHeadLine;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /** Width in pixels; 0 leaves the item as wide as its content. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(int resId) {
        this.title = context.getString(resId);
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** Size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setSwipeView(View swipeView) {
        this.swipeView = swipeView;
    }

    /** A view drawn above the title, e.g. the strip beside a row's date header. */
    public void setHeadLine(View headLine) {
        this.headLine = headLine;
    }

    public void setShowHeadLine(boolean showHeadLine) {
        this.showHeadLine = showHeadLine;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    String getTitle() {
        return title;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getTitleSize() {
        return titleSize;
    }

    View getSwipeView() {
        return swipeView;
    }

    View getHeadLine() {
        return headLine;
    }

    boolean isShowHeadLine() {
        return showHeadLine;
    }
}
