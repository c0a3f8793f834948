package com.daltaza.atinvoice.base.activitynew;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the newer fragments. The view is inflated from getLayoutId and bound with ButterKnife;
 * once it exists the presenter is created (with this fragment attached as its view) and the setup
 * hooks run in three steps: views, data, listeners. A lazy fragment runs its data step the first
 * time it is visible. The shown hooks run each time the fragment comes on screen. P is the
 * presenter type; raw subclasses see it as Object and cast.
 */
public abstract class BaseFragment<P> extends Fragment {

    protected P presenter;
    /**
     * The same presenter as {@link #presenter}, under the name some fragments use.
     */
    protected P mPresenter;
    protected AppCompatActivity activity;
    /**
     * The fragment's view, inflated from getLayoutId.
     */
    protected View rootView;
    /**
     * Bound to the looper of the thread that constructs the fragment, normally the main one.
     */
    protected Handler handler = new Handler();
    private Unbinder unbinder;
    private boolean viewReady;
    private boolean dataLoaded;
    private Bundle savedState;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (AppCompatActivity) getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        mPresenter = presenter;
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).attachView(this);
        }
        savedState = savedInstanceState;
        viewReady = true;
        dataLoaded = false;

        initView(savedInstanceState);
        initViews(savedInstanceState);
        setupViews(savedInstanceState);
        initToolbar(savedInstanceState);

        if (!isLazyLoad() || getUserVisibleHint()) {
            runDataStep();
        }

        initListener(savedInstanceState);
        initListeners(savedInstanceState);
        bindListeners(savedInstanceState);
        setListeners(savedInstanceState);
        bindEvents(savedInstanceState);
        initRecycler(savedInstanceState);
        onPostCreate(savedInstanceState);
    }

    private void runDataStep() {
        dataLoaded = true;
        injectDependencies(savedState);
        initData(savedState);
        setupData(savedState);
        onInitData(savedState);
        loadData(savedState);
        loadQrCode(savedState);
        initDialog(savedState);
        initDialogs(savedState);
        setupListView(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewReady && !dataLoaded) {
            runDataStep();
        }
        if (isVisibleToUser && isResumed()) {
            onShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            onShown();
        }
    }

    /**
     * Runs the shown hooks: the fragment is now on screen.
     */
    private void onShown() {
        setStatusBar();
        initStatusBar();
        applyStatusBar();
        onFragmentShown();
        onShow();
        onVisible();
        onRealResume();
        onStartView();
        loadData();
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStop();
    }

    @Override
    public void onDestroyView() {
        onRelease();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).detachView();
            ((BasePresenter) presenter).release();
        }
        viewReady = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * The layout to inflate. Defaults to {@link #getLayoutResId()}.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Creates the presenter kept in {@link #presenter}. Defaults to {@link #newPresenter()}.
     */
    protected P createPresenter() {
        return newPresenter();
    }

    protected P newPresenter() {
        return null;
    }

    /**
     * The presenter made by {@link #createPresenter()} when the view was created.
     */
    protected P getPresenter() {
        return presenter;
    }

    // View step.
    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    protected void initToolbar(Bundle savedInstanceState) {
    }

    // Data step.
    protected void injectDependencies(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void setupData(Bundle savedInstanceState) {
    }

    protected void onInitData(Bundle savedInstanceState) {
    }

    protected void loadData(Bundle savedInstanceState) {
    }

    protected void loadQrCode(Bundle savedInstanceState) {
    }

    protected void initDialog(Bundle savedInstanceState) {
    }

    protected void initDialogs(Bundle savedInstanceState) {
    }

    protected void setupListView(Bundle savedInstanceState) {
    }

    // Listener step.
    protected void initListener(Bundle savedInstanceState) {
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    protected void bindListeners(Bundle savedInstanceState) {
    }

    protected void setListeners(Bundle savedInstanceState) {
    }

    protected void bindEvents(Bundle savedInstanceState) {
    }

    protected void initRecycler(Bundle savedInstanceState) {
    }

    // Runs last, after the listener step.
    protected void onPostCreate(Bundle savedInstanceState) {
    }

    /**
     * True makes the data step wait until the fragment is first visible.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Whether the page may be closed by a swipe; this base offers no swipe gesture itself.
     */
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    // Shown hooks.
    public void setStatusBar() {
    }

    public void initStatusBar() {
    }

    public void applyStatusBar() {
    }

    public void onFragmentShown() {
    }

    public void onShow() {
    }

    public void onVisible() {
    }

    public void onRealResume() {
    }

    public void onStartView() {
    }

    public void loadData() {
    }

    public void refreshData() {
    }

    public void onFragmentStop() {
    }

    // Runs when the view is destroyed.
    public void onRelease() {
    }

    public Context getViewContext() {
        return getActivity();
    }

    public void showProcess() {
        ToastUtils.showProgress(getActivity());
    }

    public void dismissProcess() {
        ToastUtils.dismissProgress();
    }

    public void hideLoading() {
        dismissProcess();
    }

    public void stopLoading() {
        dismissProcess();
    }

    public void finishLoading() {
        dismissProcess();
    }

    public void finishLoad() {
        dismissProcess();
    }

    public void onLoadComplete() {
        dismissProcess();
    }

    public void onDataLoaded() {
        dismissProcess();
    }

    /**
     * Leaves through the host's back handling.
     */
    public void goBack() {
        getActivity().onBackPressed();
    }

    public void popBack() {
        getActivity().onBackPressed();
    }

    /**
     * Closes the host activity.
     */
    public void finish() {
        getActivity().finish();
    }

    public void closePage() {
        finish();
    }

    public void finishPage() {
        finish();
    }

    public void onBackClick(View v) {
        finish();
    }
}
