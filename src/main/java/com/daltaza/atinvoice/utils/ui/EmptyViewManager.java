package com.daltaza.atinvoice.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The same manager as utils.common.EmptyViewManager, under the package some screens import. Its
 * Builder builds this type.
 */
public class EmptyViewManager extends com.daltaza.atinvoice.utils.common.EmptyViewManager {

    protected EmptyViewManager(Context context, ViewGroup parentView, View contentView,
                               View.OnClickListener clickListener, int emptyLayoutId, int[] emptyViewIds) {
        super(context, parentView, contentView, clickListener, emptyLayoutId, emptyViewIds);
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup parentView;
        private final View contentView;
        private final View.OnClickListener clickListener;
        private int emptyLayoutId;
        private int[] emptyViewIds;

        public Builder(Context context, ViewGroup parentView, View contentView, View.OnClickListener clickListener) {
            this.context = context;
            this.parentView = parentView;
            this.contentView = contentView;
            this.clickListener = clickListener;
        }

        /**
         * The empty-state layout and the ids in it that get the click listener.
         */
        public Builder setNoDataLayout(int layoutId, int... viewIds) {
            this.emptyLayoutId = layoutId;
            this.emptyViewIds = viewIds;
            return this;
        }

        /**
         * The empty-state layout and the ids in it that get the click listener.
         */
        public Builder setLayout(int layoutId, int... viewIds) {
            this.emptyLayoutId = layoutId;
            this.emptyViewIds = viewIds;
            return this;
        }

        public EmptyViewManager build() {
            return new EmptyViewManager(context, parentView, contentView, clickListener, emptyLayoutId, emptyViewIds);
        }
    }
}
