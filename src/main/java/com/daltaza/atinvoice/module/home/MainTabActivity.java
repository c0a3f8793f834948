package com.daltaza.atinvoice.module.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.EntityMainFrag;
import com.daltaza.atinvoice.model.NewVersionInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.login.NewVersionActivity;
import com.daltaza.atinvoice.module.me.MeFragment;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.module.ocrcheck.crop.CropImageActivity;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;

/**
 * Home screen hosting the MainTabConfig tabs. It also checks for a newer version, syncs the uuid
 * and shows the unread message badge.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener, PositionListener {
    @BindView(R.id.tabHost)
    FragmentTabHost mTabHost;

    /**
     * Created with the activity on the main thread, so posted work runs there.
     */
    private Handler handler = new Handler();


    private View createTabView(EntityMainFrag tabEntity) {
        View view = LayoutInflater.from(this).inflate(R.layout.app_item_main_tab, null);
        ImageView img = (ImageView) view.findViewById(R.id.imgMainTabItem);
        img.setImageResource(tabEntity.getImgID());
        TextView txt = (TextView) view.findViewById(R.id.tvMainTabItem);
        txt.setText(tabEntity.getStringID());
        return view;
    }


    private void updateMessageCount(Integer count) {
        // Child 4 is the fifth tab, MeFragment in MainTabConfig. Reordering the tabs moves the
        // badge.
        View tabView = mTabHost.getTabWidget().getChildAt(4);
        final TextView countTextView = (TextView) tabView.findViewById(R.id.tvMessageCount);
        MeFragment.setBadgeCount(false, countTextView, count);
    }

    private void checkNewVersion() {
        RequestParams params = new RequestParams();
        ApiEndpoints.checkAppVersion(params, new ApiCallback<BaseResponse<NewVersionInfo>>() {
            @Override
            protected void onSuccess(int statusCode, String message, String result, BaseResponse<NewVersionInfo> response) {
                // This call acts only on status 90000; other calls here check 10000.
                if (statusCode == 90000) {
                    final NewVersionInfo versionInfo = response.getData();
                    if (!TextUtils.isEmpty(versionInfo.getVersion())) {
                        // Dots are dropped and the digits compared as integers, e.g. "2.1.0"
                        // becomes 210. Results hold only when both versions have the same number
                        // of parts: "2.10" also gives 210.
                        String version = versionInfo.getVersion().replace(".", "");
                        String localVersion = FormatUtils.getVersionName().replace(".", "");
                        if (FormatUtils.toInt(version) > FormatUtils.toInt(localVersion)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    // The screen is started from the application context, which
                                    // needs FLAG_ACTIVITY_NEW_TASK.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setClass(FeiKongBaoApplication.application, NewVersionActivity.class);
                                    intent.putExtra("newVersion", versionInfo);
                                    FeiKongBaoApplication.application.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * 同步uuid
     */
    private void syncUuid() {
        ApiEndpoints.checkToken(new RequestParams(), new ApiCallback() {
            @Override
            protected void onSuccess(int statusCode, String message, String result, Object response) {
                // The raw result text must contain both the data key and the uuid key before it is
                // parsed.
                if (statusCode == 10000
                        && result.contains(ApiConstants.ResponseKeys.DATA)
                        && result.contains(ApiConstants.RequestKeys.UUID) //包含uuid
                        ) {
                    String data = JsonUtils.getString(result, ApiConstants.ResponseKeys.DATA);
                    String uuid = JsonUtils.getString(data, ApiConstants.RequestKeys.UUID);
                    SpUtils.getUserInfoOrEmpty().setUuid(uuid);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_maintab;
    }

    @Override
    public void onPositionChanged(int position) {
        mTabHost.setCurrentTab(position);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getWindow().getAttributes();
        // Setup must come before addTab. Tab fragments are placed in android.R.id.tabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        for (EntityMainFrag tab : MainTabConfig.tabs) {
            // The tab's title string is also its tag; MyOnTabChangeListener compares against it.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getStringID())).setIndicator(createTabView(tab));
            mTabHost.addTab(tabSpec, tab.getFragment(), null);
        }
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(new MyOnTabChangeListener());
        mTabHost.setCurrentTab(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        checkNewVersion();
        syncUuid();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        // The badge follows this LiveData, which loadMessageCount refreshes on every onResume.
        // Observing with this activity stops updates once it is destroyed.
        ViewModelProviders.of(this).get(MainTabViewModel.class).getMessageCount().observe(this, integer -> updateMessageCount(integer));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on create, so a new intent's position is applied when the
        // screen returns.
        handleIntent();
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        int position = getIntent().getIntExtra("position", -1);
        // Only 0–7 are applied; the default -1 and anything else leave the current tab unchanged.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                mTabHost.setCurrentTab(position);
                break;
            default:
                break;
        }
        // Reset so a later onStart with the same intent does not switch tabs again.
        getIntent().putExtra("position", -1);
        // Jump type 11 opens the message list once. The flag is cleared right after so it does not
        // repeat.
        if (SpUtils.getInt("intent_jump_type") == 11) {
            startActivity(new Intent(MainTabActivity.this, MessageListActivity.class));
            SpUtils.putInt("intent_jump_type", -1);
        }
    }

    /**
     * 查询最新消息未读条数
     */
    public void loadMessageCount() {
        ApiEndpoints.getMessageCount(new ApiCallback<BaseResponse<Integer>>() {
            @Override
            protected void onSuccess(int statusCode, String message, String result, BaseResponse<Integer> response) {
                if (statusCode == 10000) {
                    Integer data = response.getData();
                    // Goes through the ViewModel so the observer set in initListeners updates the
                    // badge.
                    ViewModelProviders.of(MainTabActivity.this).get(MainTabViewModel.class).setMessageCount(data);
                } else {
                    // Any other code is handled as a failure, which is ignored, so the badge keeps
                    // its last value.
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessageCount();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shared helper handles the result first. Request 18 is then also handled here.
        ActivityResultHelper.handleResult(this, requestCode, resultCode, data);
        // The picked image's Uri goes to CropImageActivity with camera_or_album set to 19.
        if (requestCode == 18 && data != null) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.setData(data.getData());
            intent.putExtra("camera_or_album", 19);
            startActivity(intent);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    private class MyOnTabChangeListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            FormatUtils.log("switch tab ", tabId);
            // Only the last configured tab sets this title. Leaving that tab does not restore the
            // previous title.
            final String title = getString(MainTabConfig.tabs[MainTabConfig.tabs.length - 1].getStringID());
            if (TextUtils.equals(tabId, title)) {
                setTitle(R.string.my_invoice);
            }
        }
    }
}
