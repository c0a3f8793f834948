/*
 * A configurable popup built from a Builder: the caller supplies the layout, an optional size and
 * one click listener for a list of view ids. create() passes the builder to the constructor, which
 * inflates the layout, binds ButterKnife fields, applies size and window settings, sets the
 * content and finally attaches the listener to each listed view. Builder.showAtLocation creates
 * and shows the popup in one call, and as a BasePopup it brings up the dim background first.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;

public class BottomToInPop extends BasePopup {
    private View mView;
    private int mHeight;
    private int mWidth;
    private Context mContext;
    private int[] mClickIds;
    private View.OnClickListener mOnClickListener;
    private int mLayoutId;

    /**
     * All builder values are used here at construction, so later changes to the builder do not
     * reach a popup already created.
     */
    public BottomToInPop(Builder builder) {
        super(builder.mContext);
        this.mOnClickListener = builder.mOnClickListener;
        this.mContext = builder.mContext;
        this.mClickIds = builder.mClickIds;
        // setLayoutId must be called before create(); with the default id 0 the inflater finds no
        // resource and throws.
        mView = LayoutInflater.from(mContext).inflate(builder.mLayoutId, null);
        // Binds any annotated fields of this class to views inside the inflated layout, so it has
        // to follow the inflate.
        ButterKnife.bind(this, mView);
        setProperty(builder);
        setContentView(mView);
        initView();
    }

    /**
     * 事件初始化
     */
    private void initView() {
        setClickIds(mView, mOnClickListener, mClickIds);
    }

    /**
     * 添加点击事件
     *
     * @param view
     * @param onClickListener
     * @param ids
     */
    private void setClickIds(View view, View.OnClickListener onClickListener, @IdRes int... ids) {
        // With no ids nothing is wired; ids missing from the layout, or a null listener, are
        // skipped silently rather than failing.
        if (null == ids || ids.length == 0) {
            return;
        }
        for (int id : ids) {
            View targetView = view.findViewById(id);
            if (targetView != null && onClickListener != null) {
                targetView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 设置对话框属性
     *
     * @param builder
     */
    private void setProperty(Builder builder) {
        // Zero stands for unset, so an explicit size of 0 cannot be requested; negative layout
        // constants pass through, e.g. setWidthAndHeight(WRAP_CONTENT, 600) gives width
        // WRAP_CONTENT and height 600 px.
        setWidth(builder.mWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : builder.mWidth);
        setHeight(builder.mHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.mHeight);
        // When the builder sets no size, these two calls replace the fallback above, so the popup
        // ends up MATCH_PARENT in both directions.
        setWidth(builder.mWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : builder.mWidth);
        setHeight(builder.mHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : builder.mHeight);
        setFocusable(true);
        setBackgroundDrawable(new PaintDrawable(0));
        setAnimationStyle(R.style.pickerview_dialogAnim);
        setOutsideTouchable(true);
    }


    /**
     * Width, height and layout id all start at 0, so setLayoutId is the only call required before
     * create().
     */
    public static class Builder {
        private Context mContext;
        private int mWidth;
        private int mHeight;
        private View.OnClickListener mOnClickListener;
        private int[] mClickIds;
        private int mLayoutId;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 调用build 生成对象
         *
         * @return
         */
        public BottomToInPop create() {
            // Each call builds a new, independent popup from the current settings, so one builder
            // can produce several.
            return new BottomToInPop(this);
        }

        public Builder setLayoutId(@LayoutRes int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /**
         * 设置宽高
         *
         * @param width
         * @param height
         * @return
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * 设置点击事件
         *
         * @param onClickListener
         * @param ids
         * @return
         */
        public Builder setOnClickListener(View.OnClickListener onClickListener, @IdRes int... ids) {
            // A later call replaces both the listener and the id list rather than adding to them.
            mOnClickListener = onClickListener;
            mClickIds = ids;
            return this;
        }

        /**
         * 显示在指定view位置
         *
         * @param parent
         * @param gravity
         * @param x
         * @param y
         * @return
         */
        public BottomToInPop showAtLocation(View parent, int gravity, int x, int y) {
            // The popup is returned so the caller can dismiss it later.
            BottomToInPop pop = create();
            pop.showAtLocation(parent, gravity, x, y);
            return pop;
        }


    }

}
