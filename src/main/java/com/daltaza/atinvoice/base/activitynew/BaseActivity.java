package com.daltaza.atinvoice.base.activitynew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.utils.common.KeyboardUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the newer screens. onCreate sets the layout from getLayoutId, binds the ButterKnife views,
 * creates the presenter (attaching this screen as its view) and then runs the setup hooks in three
 * steps: views, data, listeners. Subclasses override the hooks they need; every hook is empty
 * here. P is the presenter type; raw subclasses see it as Object and cast.
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements BaseView {

    protected P presenter;
    /**
     * The same presenter as {@link #presenter}, under the name some screens use.
     */
    protected P mPresenter;
    protected Activity context;
    protected Activity mContext;
    protected Activity activity;
    /**
     * The intent the screen was started with.
     */
    protected Intent intent;
    /**
     * The intent's extras; null when it has none.
     */
    protected Bundle extras;
    /**
     * The root view of the layout; null for a screen without one.
     */
    protected View rootView;
    /**
     * The layout's title bar, R.id.toolbar; null for a layout without one.
     */
    protected View titleBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        activity = this;
        intent = getIntent();
        extras = intent.getExtras();
        onPreCreate(savedInstanceState);
        initBeforeView(savedInstanceState);
        // A screen without a layout of its own gives 0 and only runs its hooks.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            titleBar = findViewById(R.id.toolbar);
        }
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        mPresenter = presenter;
        attachView();

        initView(savedInstanceState);
        initViews(savedInstanceState);
        setupViews(savedInstanceState);
        init(savedInstanceState);
        setUp(savedInstanceState);
        setupExtras(savedInstanceState);
        initStatusBar(savedInstanceState);
        initAfterView(savedInstanceState);
        afterViewCreated(savedInstanceState);

        initData(savedInstanceState);
        loadData(savedInstanceState);
        loadInitialData(savedInstanceState);
        initDialog(savedInstanceState);
        initDialogs(savedInstanceState);
        initAdapter(savedInstanceState);
        initTabs(savedInstanceState);
        setupListView(savedInstanceState);
        initPresenterState(savedInstanceState);
        loadCityDataAndPopups(savedInstanceState);
        onRestoreState(savedInstanceState);

        initListener(savedInstanceState);
        initListeners(savedInstanceState);
        bindListeners(savedInstanceState);
        setListeners(savedInstanceState);
        bindEvents(savedInstanceState);
        addListeners(savedInstanceState);
        initEvent(savedInstanceState);
        initSmsTimer(savedInstanceState);
        setDefaultSelection(savedInstanceState);
        onSaveState(savedInstanceState);
        onCreateFinished(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onStart();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).detachView();
            ((BasePresenter) presenter).release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * The layout to show; 0 shows none. Defaults to {@link #getLayoutResId()}.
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

    protected P initPresenter() {
        return null;
    }

    protected P providePresenter() {
        return null;
    }

    /**
     * Makes this screen the view of its presenter; onCreate does it once the presenter exists.
     */
    protected void attachView() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).attachView(this);
        }
    }

    /**
     * The presenter made by {@link #createPresenter()} in onCreate.
     */
    protected P getPresenter() {
        return presenter;
    }

    // Runs first in onCreate, before the layout is set.
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    protected void initBeforeView(Bundle savedInstanceState) {
    }

    // View step.
    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void setUp(Bundle savedInstanceState) {
    }

    protected void setupExtras(Bundle savedInstanceState) {
    }

    protected void initStatusBar(Bundle savedInstanceState) {
    }

    protected void initAfterView(Bundle savedInstanceState) {
    }

    protected void afterViewCreated(Bundle savedInstanceState) {
    }

    // Data step.
    protected void initData(Bundle savedInstanceState) {
    }

    protected void loadData(Bundle savedInstanceState) {
    }

    protected void loadInitialData(Bundle savedInstanceState) {
    }

    protected void initDialog(Bundle savedInstanceState) {
    }

    protected void initDialogs(Bundle savedInstanceState) {
    }

    protected void initAdapter(Bundle savedInstanceState) {
    }

    protected void initTabs(Bundle savedInstanceState) {
    }

    protected void setupListView(Bundle savedInstanceState) {
    }

    protected void initPresenterState(Bundle savedInstanceState) {
    }

    protected void loadCityDataAndPopups(Bundle savedInstanceState) {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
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

    protected void addListeners(Bundle savedInstanceState) {
    }

    protected void initEvent(Bundle savedInstanceState) {
    }

    protected void initSmsTimer(Bundle savedInstanceState) {
    }

    protected void setDefaultSelection(Bundle savedInstanceState) {
    }

    protected void onSaveState(Bundle savedInstanceState) {
    }

    // Runs last in onCreate.
    protected void onCreateFinished(Bundle savedInstanceState) {
    }

    // Intent readers: subclasses call these themselves.
    protected void readIntentExtras() {
    }

    protected void parseIntent() {
    }

    protected void initIntentData() {
    }

    protected void getIntentData() {
    }

    protected void loadIntentData() {
    }

    protected void handleIntent() {
    }

    protected void readIntent() {
    }

    protected void initArgs() {
    }

    protected void initIntent() {
    }

    protected void parseIntentData() {
    }

    protected void parseIntentExtras() {
    }

    protected void loadIntentExtras() {
    }

    /**
     * Makes the layout's R.id.toolbar the action bar; the screens show their own title view.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void initToolbar() {
        setupToolbar();
    }

    /**
     * Colours the status bar in the title bar's yellow.
     */
    public void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
    }

    public Context getContext() {
        return this;
    }

    public Context getViewContext() {
        return this;
    }

    public Context provideContext() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    public void showProcess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showProgress(activity);
            }
        });
    }

    /**
     * Callable from any thread; the dismissal is posted to the UI thread.
     */
    public void dismissProcess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.dismissProgress();
            }
        });
    }

    public void hideProcess() {
        dismissProcess();
    }

    public void hideLoading() {
        dismissProcess();
    }

    public void finishLoad() {
        dismissProcess();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Opens the keyboard on the field after delayMillis, so the window has time to take focus.
     */
    public void showKeyboard(final EditText editText, long delayMillis) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(editText);
            }
        }, delayMillis);
    }

    public void showSoftInputDelayed(EditText editText, long delayMillis) {
        showKeyboard(editText, delayMillis);
    }
}
