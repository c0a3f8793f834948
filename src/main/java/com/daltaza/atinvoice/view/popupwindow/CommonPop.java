/*
 * Generic popup assembled through a Builder. The caller supplies a layout, a ViewBridge that fills
 * the inflated view, one click listener for a set of view ids, and an id whose click closes the
 * popup. Builder.build runs the bridge and wires the click ids on the builder's view. create then
 * wraps that same view in a CommonPop, which applies size, focus and outside-touch settings and
 * hooks up the close view. Calls must go setLayoutId, setViewValue, build, then create or
 * showAtLocation, since build needs both the view and the bridge.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;

public class CommonPop extends BasePopup {

    private Context mContext;
    private View    mView;
    private int     mCloseId;
    private boolean mFocusable;
    private boolean mOutsideTouchable;

    public CommonPop(Builder builder) {
        super(builder.mContext);
        this.mContext = builder.mContext;
        this.mCloseId = builder.mCloseId;
        this.mView = builder.mView;
        this.mFocusable = builder.mFocusable;
        this.mOutsideTouchable = builder.mOutsideTouchable;

        ButterKnife.bind(this, mView);
        setProperty(builder);
        setContentView(mView);
        initView();
    }

    private void initView() {
        // findViewById gives null for a closeId of 0 or one not in the layout, and then no close
        // view is wired.
        View closeView = mView.findViewById(mCloseId);
        if (closeView != null) {
            // This runs after build has wired the click ids. If closeId is also in that list, its
            // shared listener is replaced by dismiss.
            closeView.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * 设置view的监听器
     */
    public static void setClickIds(View view, View.OnClickListener l, int... viewId) {
        // A missing id list, ids not found in the view and a null listener are all skipped rather
        // than failing.
        if (viewId == null || viewId.length == 0) {
            return;
        }
        for (int resId : viewId) {
            View v = view.findViewById(resId);
            if (v != null && l != null) {
                v.setOnClickListener(l);
            }
        }
    }

    private void setProperty(Builder builder) {
        // 设置基本属性：宽、高、获取焦点，背景，动画
        setWidth(builder.mWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : builder.mWidth);
        setHeight(builder.mHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.mHeight);
        // These calls come after the ones above, so a size not set through setWidthAndHeight
        // ends up MATCH_PARENT in both directions.
        setWidth(builder.mWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : builder.mWidth);
        setHeight(builder.mHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : builder.mHeight);
        // Focus and outside touch stay false, the Builder field defaults, unless the Builder's
        // setters were called.
        setFocusable(builder.mFocusable);
        setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.anim_popup_bg);
        setOutsideTouchable(builder.mOutsideTouchable);
    }

    /**
     * Holds the settings until create. The view is inflated and filled here, before any popup
     * exists.
     */
    public static class Builder {

        private Context               mContext;
        private View                  mView;
        private ViewBridge            mViewBridge;
        private int                   mWidth;
        private int                   mHeight;
        private boolean               mFocusable;
        private View.OnClickListener  mOnClickListener;
        private int                   mCloseId;
        private int                   mResId;
        private int[]                 mClickIds;

        private boolean mOutsideTouchable;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setLayoutId(int resId) {
            mResId = resId;
            // Inflates immediately without a parent. Calling it again replaces the view, and
            // earlier build work on the old view is lost.
            mView = LayoutInflater.from(mContext).inflate(resId, null);
            return this;
        }

        public Builder setViewValue(ViewBridge bridge) {
            this.mViewBridge = bridge;
            return this;
        }

        public Builder build() {
            // The bridge is called without a null check, so setViewValue must come before build.
            mViewBridge.setViewValue(mView);
            setClickIds(mView, mOnClickListener, mClickIds);
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit in a call chain.
         */
        public void setFocusable(boolean focusable) {
            mFocusable = focusable;
        }

        public void setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * Only closeId's click dismisses the popup, while each id in viewIds gets the listener.
         */
        public Builder setOnClickListener(View.OnClickListener listener, int closeId, int... viewIds) {
            this.mOnClickListener = listener;
            this.mCloseId = closeId;
            this.mClickIds = viewIds;
            return this;
        }

        public CommonPop create() {
            return new CommonPop(this);
        }

        /**
         * Creates and shows a new popup on every call. Keep the returned instance to dismiss it
         * later.
         */
        public CommonPop showAtLocation(View parent, int gravity, int x, int y) {
            CommonPop commonPop = create();
            commonPop.showAtLocation(parent, gravity, x, y);
            return commonPop;
        }

    }

    public interface ViewBridge {
        void setViewValue(View contentView);
    }

}
