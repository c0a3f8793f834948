/*
 * Base activity that adds a custom title bar, app-level activity tracking and progress helpers on
 * top of FkbBaseActivity. When a subclass sets its content view, FkbBaseActivity calls initViews.
 * That call injects annotated views, installs the title bar, caches its child views and applies a
 * "title" from the intent bundle. onCreate adds the activity to the application and onDestroy
 * removes it. The title bar getters return null when the activity has no support action bar, so
 * callers must check them.
 */
package com.daltaza.atinvoice.base.activityold;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

public abstract class BaseActivity extends FkbBaseActivity {
    public NotificationManager notificationManager;
    protected FeiKongBaoApplication app;
    private RelativeLayout titleBarLayout;
    private View titleBarView;
    private TextView titleTextView;
    private ImageView backImageView;
    private Button rightButton;
    private ImageButton rightIconButton;
    private ImageView rightImageView;
    private View settingView;
    private SearchViewCancel searchView;
    protected int extraFlags;

    // Installs the custom title bar and looks up its child views
    private void setupTitleBar() {
        // A null view means there is no support action bar, and every title bar field then stays
        // null; the null guards in setTitle and setTitleVisible rely on that.
        titleBarView = ActivityHelper.setupTitleBar(this);
        if (titleBarView == null) {
            return;
        }
        titleBarLayout = (RelativeLayout) titleBarView.findViewById(R.id.rlTitleBar1);
        titleTextView = (TextView) titleBarView.findViewById(R.id.title_bar_tv_title);
        titleTextView = (TextView) titleBarView.findViewById(R.id.title_bar_tv_title);
        rightIconButton = (ImageButton) titleBarView.findViewById(R.id.ib_right);
        backImageView = (ImageView) titleBarView.findViewById(R.id.btn_back);
        rightImageView = (ImageView) titleBarView.findViewById(R.id.ivRight);
        rightButton = (Button) titleBarView.findViewById(R.id.btn_right);
        settingView = titleBarView.findViewById(R.id.btn_setting);
        searchView = (SearchViewCancel) titleBarView.findViewById(R.id.search_message);
    }

    @Override
    public void init() {
    }

    @Override
    public void initViews(Bundle params) {
        // 注入视图
        try {
            // Any exception is printed and swallowed, so the activity carries on and any fields
            // not yet injected stay null.
            ActivityHelper.injectViews(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupTitleBar();
        notificationManager = (NotificationManager) getSystemService(FeiKongBaoApplication.NOTIFICATION_SERVICE);
        // getIntentBundle prefers a nested "bundle" extra and falls back to all extras, so a title
        // can arrive either way.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                setTitle(bundle.getString("title"));
            }
        }
        setTitleVisible(true);
    }


    public void setTitleVisible(boolean visible) {
        if (titleTextView != null) {
            titleTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public View getTitleBarLayout() {
        return titleBarLayout;
    }

    /**
     * Posted to the UI thread so background work can call it; it both hides and releases the
     * shared progress indicator.
     */
    public void dismissProcess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.dismissProgress();
                ToastUtils.releaseProgress();
            }
        });
    }

    public final ImageButton getRightIconButton() {
        return rightIconButton;
    }

    public final ImageView getBackImageView() {
        return backImageView;
    }

    @Override
    public Resources getResources() {
        // Resetting to a default Configuration on every call makes the activity ignore user
        // settings such as font scale. It also updates the shared Resources object in place.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public final ImageView getRightImageView() {
        return rightImageView;
    }

    public SearchViewCancel getSearchView() {
        return searchView;
    }

    public final Button getRightButton() {
        return rightButton;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so a progress indicator left open by this screen is dismissed as the
        // screen closes.
        dismissProcess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to FeiKongBaoApplication, so the app must run under that
        // Application class or this throws ClassCastException.
        if (app == null)
            app = (FeiKongBaoApplication) getApplicationContext();
        app.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the progress indicator does not outlive its window.
        ToastUtils.dismissProgress();
        super.onDestroy();
        // Only unregisters if onCreate got as far as assigning the application.
        if (app != null)
            app.removeActivity(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityHelper.onActivityPaused(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityHelper.onActivityResumed(this);
    }


    /**
     * Finishes the activity; the other title bar click methods below are empty hooks for
     * subclasses to override.
     */
    public void onBackClick(View v) {
        this.finish();
    }

    public void onTitleClick(View v) {
    }

    public void onRightIbClick(View v) {
    }

    public void onRightBtnClick(View v) {
    }

    public void onRightIvClick(View v) {
    }

    public final View getSettingView() {
        return settingView;
    }

    public final TextView getTitleTextView() {
        return titleTextView;
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        // A null or empty title is ignored completely, so neither the title text nor the window
        // title changes. With no title bar, the window title is not set either.
        if (titleTextView != null && !TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            super.setTitle(title);
        }
    }

    public void showProcess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // activity is the field assigned in FkbBaseActivity.onCreate, so this must not run
                // before onCreate.
                ToastUtils.showProgress(activity);
            }
        });
    }

}
