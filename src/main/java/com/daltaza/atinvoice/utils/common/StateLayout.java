/*
 * Switches a screen between its content and three state views (empty, loading, error) that share
 * one parent. A builder checks the parent and content, stores layout ids and clickable view ids,
 * and copies them into a StateLayout. Each state view is inflated only the first time its state is
 * shown, then added to the parent hidden. showState makes at most one of the four visible.
 */
package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 动态实现4种基本状态视图与内容视图的切换功能
 */
public class StateLayout {
    /**
     * The state views stay null until first shown; a layout id of 0 means that state has no view.
     */
    private View contentView, emptyView, loadingView, errorView;
    private int emptyLayoutId, loadingLayoutId, errorLayoutId;
    /**
     * Ids of views inside each state layout that receive clickListener when the layout is
     * inflated.
     */
    private int[] emptyViewIds, loadingViewIds, errorViewIds;

    private ViewGroup parentView;

    private Context context;

    private View.OnClickListener clickListener;

    protected StateLayout(Context context) {
        this.context = context;
    }

    public static class StateLayoutBuilder {
        private ViewGroup parentView;

        private View contentView;

        private int emptyLayoutId, loadingLayoutId, errorLayoutId;

        private int[] emptyViewIds, loadingViewIds, errorViewIds;

        private Context context;

        private View.OnClickListener clickListener;

        /**
         * @param context         当前上下文
         * @param parentView      包含相同父布局的多个子布局视图的父容器
         * @param contentView     状态布局需要显示的内容视图,处理其他状态切换时会自动隐藏,有状态时直接显示
         * @param clickListener 若状态布局中有按钮视图需要监听点击事件，请实现它
         */
        public StateLayoutBuilder(Context context, ViewGroup parentView, View contentView, View.OnClickListener clickListener) {
            this.context = context;
            this.parentView = parentView;
            this.contentView = contentView;
            this.clickListener = clickListener;
            // The fields are assigned before the check, but the constructor throws and no builder
            // results when either view is null; context is not checked.
            if (parentView == null
                    || contentView == null)
                throw new NullPointerException("NullPointerException");
        }

        /**
         * The builder has no empty-layout setter, so build passes id 0 and no ids there, and the
         * empty state shows nothing unless setEmptyLayout is called on the result; states left
         * unset behave the same way.
         */
        public StateLayout build() {
            StateLayout stateLayout = new StateLayout(context);
            stateLayout.setOnClickListener(clickListener);
            stateLayout.setParentView(parentView);
            stateLayout.setContentView(contentView);
            stateLayout.setEmptyLayout(emptyLayoutId, emptyViewIds);
            stateLayout.setErrorLayout(errorLayoutId, errorViewIds);
            stateLayout.setLoadingLayout(loadingLayoutId, loadingViewIds);
            return stateLayout;
        }

        public StateLayoutBuilder setLoadingLayout(int loadingLayoutId, int... loadingViewIds) {
            this.loadingLayoutId = loadingLayoutId;
            this.loadingViewIds = loadingViewIds;
            return this;
        }

        public StateLayoutBuilder setErrorLayout(int errorLayoutId, int... errorViewIds) {
            this.errorLayoutId = errorLayoutId;
            this.errorViewIds = errorViewIds;
            return this;
        }
    }

    /**
     * 将状态视图加入父容器并隐藏，如果监听点击事件的视图已存在在对应的状态中，添加点击监听
     */
    private void attachView(View stateView, int... viewIds) {
        // Added after the parent's existing children and hidden at once, so showState alone
        // decides its visibility; listeners are bound only here, so a listener set after inflation
        // does not reach an existing state view.
        parentView.addView(stateView);
        stateView.setVisibility(View.GONE);
        bindClickListeners(stateView, viewIds);
    }

    /**
     * @param sourceView 需要检查的视图子集
     * @param viewIds    需要设置点击监听的视图id
     */
    private void bindClickListeners(View sourceView, int... viewIds) {
        // Ids not found in sourceView are skipped, and so is every id when clickListener is null.
        for (int id : viewIds) {
            View btn = sourceView.findViewById(id);
            if (null != btn && null != clickListener)
                btn.setOnClickListener(clickListener);
        }
    }

    /**
     * 获取已加载的loading视图
     */
    public View getLoadingView() {
        // null until state 3 has been shown once with a loading layout set.
        return loadingView;
    }

    /**
     * 根据状态设置视图
     *
     * @param state 视图状态：1 内容，2 空，3 加载中，4 错误
     */
    public void showState(int state) {
        switch (state) {
            case 2:
                // Inflated without a parent, so the root element's layout_ attributes are dropped
                // and the parent's default layout params apply when it is added.
                if (emptyLayoutId != 0 && emptyView == null) {
                    emptyView = LayoutInflater.from(context).inflate(emptyLayoutId, null);
                    attachView(emptyView, emptyViewIds);
                }
                break;
            case 4:
                if (errorLayoutId != 0 && errorView == null) {
                    errorView = LayoutInflater.from(context).inflate(errorLayoutId, null);
                    attachView(errorView, errorViewIds);
                }
                break;
            case 3:
                if (loadingLayoutId != 0 && loadingView == null) {
                    loadingView = LayoutInflater.from(context).inflate(loadingLayoutId, null);
                    attachView(loadingView, loadingViewIds);
                }
                break;
            default:
                break;
        }
        // Runs for every value: 1 shows the content, 2 to 4 show their state view if it exists,
        // and anything else, such as 0, hides everything; showState(3) with no loading layout
        // hides the content and shows nothing.
        contentView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        if (loadingView != null)
            loadingView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        if (errorView != null)
            errorView.setVisibility(state == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置空状态布局及需要点击监听的视图id
     */
    public void setEmptyLayout(int layoutResId, int... emptyViewIds) {
        // Affects only later inflation; an empty view already created keeps its layout and
        // listeners.
        this.emptyLayoutId = layoutResId;
        this.emptyViewIds = emptyViewIds;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setLoadingLayout(int layoutResId, int... loadingViewIds) {
        this.loadingLayoutId = layoutResId;
        this.loadingViewIds = loadingViewIds;
    }

    public void setErrorLayout(int layoutResId, int... errorViewIds) {
        this.errorLayoutId = layoutResId;
        this.errorViewIds = errorViewIds;
    }
}
