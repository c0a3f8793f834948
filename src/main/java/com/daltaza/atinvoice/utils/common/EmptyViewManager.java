package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Switches between a content view and an empty-state view in the same parent. State 1 shows the
 * content, state 3 the empty view; any other state hides both. The empty view is inflated on
 * first use and added to the parent, and the views with the given ids get the click listener.
 */
public class EmptyViewManager {

    private final Context context;
    private final ViewGroup parentView;
    private final View contentView;
    private final View.OnClickListener clickListener;
    private final int emptyLayoutId;
    private final int[] emptyViewIds;
    private View emptyView;

    protected EmptyViewManager(Context context, ViewGroup parentView, View contentView,
                               View.OnClickListener clickListener, int emptyLayoutId, int[] emptyViewIds) {
        this.context = context;
        this.parentView = parentView;
        this.contentView = contentView;
        this.clickListener = clickListener;
        this.emptyLayoutId = emptyLayoutId;
        this.emptyViewIds = emptyViewIds;
    }

    public void showState(int state) {
        if (state == 3 && emptyView == null && emptyLayoutId != 0) {
            emptyView = LayoutInflater.from(context).inflate(emptyLayoutId, parentView, false);
            parentView.addView(emptyView);
            if (clickListener != null && emptyViewIds != null) {
                for (int id : emptyViewIds) {
                    View view = emptyView.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(clickListener);
                    }
                }
            }
        }
        contentView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        if (emptyView != null) {
            emptyView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        }
    }

    public void setState(int state) {
        showState(state);
    }

    public void showStatus(int state) {
        showState(state);
    }

    /**
     * The empty view; null until state 3 has been shown.
     */
    public View getStateView() {
        return emptyView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getStatusView() {
        return emptyView;
    }

    public View getView() {
        return emptyView;
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup parentView;
        private final View contentView;
        private final View.OnClickListener clickListener;
        private int emptyLayoutId;
        private int[] emptyViewIds;

        /**
         * @param parentView    the parent that holds the content view; the empty view is added to it
         * @param contentView   the view hidden while the empty view shows
         * @param clickListener receives clicks on the empty view's ids
         */
        public Builder(Context context, ViewGroup parentView, View contentView, View.OnClickListener clickListener) {
            this.context = context;
            this.parentView = parentView;
            this.contentView = contentView;
            this.clickListener = clickListener;
        }

        /**
         * The empty-state layout and the ids in it that get the click listener.
         */
        public Builder setEmptyLayout(int layoutId, int... viewIds) {
            this.emptyLayoutId = layoutId;
            this.emptyViewIds = viewIds;
            return this;
        }

        public Builder setEmptyView(int layoutId, int... viewIds) {
            return setEmptyLayout(layoutId, viewIds);
        }

        public EmptyViewManager build() {
            return new EmptyViewManager(context, parentView, contentView, clickListener, emptyLayoutId, emptyViewIds);
        }
    }
}
