/*
 * Runs the launch screen. After a 1.5-second pause it asks for two permission groups in turn, and
 * only when both are granted does it store a device identifier and move on. On first launch it
 * shows a full-screen guide dialog; closing that dialog marks the app as seen and opens the main
 * tabs or the login screen, depending on stored login state. Later launches go to one of those
 * screens directly. Either way a background version check runs and can open an update screen. A
 * refused permission leaves the user here with a toast asking to restart after granting.
 */
package com.daltaza.atinvoice.module.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.NewVersionInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.login.NewVersionActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.Md5Utils;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.banner.GuidePageIndicator2;
import com.daltaza.atinvoice.view.viewpager.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    Handler handler = new Handler();

    /**
     * 首次安装时引导图
     */
    int[] guideImages = {R.mipmap.splash1, R.mipmap.splash2, R.mipmap.splash3, R.mipmap.splash4};

    /**
     * 是否是首次进入app
     **/
    private void showGuideOrMain() {
        // checkVersion is started whichever branch runs, and its result arrives asynchronously.
        if (SpUtils.isFirstEntry()) {
            showGuide();
        } else {
            goNext();
        }
        checkVersion();
    }

    /**
     * 点击引导图后相关逻辑
     **/
    private void onGuideDismiss(Dialog guide, DialogInterface dialog) {
        // Same steps as the button handler, so backing out of the guide also counts as having seen
        // it.
        SpUtils.setNotFirstEntry();
        goNext();
        guide.dismiss();
    }

    /**
     * 点击引导图后相关逻辑
     **/
    private void onGuideButtonClick(Dialog guide, View v) {
        SpUtils.setNotFirstEntry();
        goNext();
        guide.dismiss();
    }

    /**
     * 判断app是否需要升级
     **/
    private void checkVersion() {
        RequestParams params = new RequestParams();
        ApiEndpoints.checkAppVersion(params, new ApiCallback<BaseResponse<NewVersionInfo>>() {

            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            protected void onSuccess(int code, String result, String requestUrl, BaseResponse<NewVersionInfo> response) {
                // A response is compared only with code 90000 and a non-empty version string;
                // onFailure does nothing, so failures pass silently.
                if (code == 90000) {
                    NewVersionInfo newVersionInfo = response.getData();
                    if (!TextUtils.isEmpty(newVersionInfo.getVersion())) {
                        // Dots are stripped before conversion, so "2.1.0" becomes "210", and the
                        // local version name is treated the same way before the two integers are
                        // compared.
                        String serverVersion = newVersionInfo.getVersion().replace(".", "");
                        String localVersion = FormatUtils.getAppVersionName().replace(".", "");
                        int version1 = FormatUtils.versionToInt(serverVersion);
                        int version2 = FormatUtils.versionToInt(localVersion);
                        if (version1 > version2) {
                            Intent intent = new Intent();
                            // The activity is started from the application context, which needs
                            // the new-task flag; this also lets the prompt open after this
                            // activity has finished.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(FeiKongBaoApplication.application, NewVersionActivity.class);
                            intent.putExtra("newVersion", newVersionInfo);
                            FeiKongBaoApplication.application.startActivity(intent);
                        }
                    }
                }
            }
        });
    }


    /**
     * 显示引导图
     **/
    private void showGuide() {
        final Dialog guide = new Dialog(this, R.style.dialog_fullscreen);
        guide.setContentView(R.layout.main_guide);
        HackyViewPager guideVp = guide.findViewById(R.id.guide);
        GuidePageIndicator2 indicator = guide.findViewById(R.id.indicator);
        // The dialog is shown before its pages are built, and the adapter is attached only once
        // all views exist.
        guide.show();
        List<View> guideViews = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.main_guide_adapter, null);
            ImageView guideImage = view.findViewById(R.id.guide_image);
            guideImage.setImageResource(guideImages[i]);
            // With four images only index 3, the last page, gets the visible enter button.
            if (i == guideImages.length - 1) {
                View guideButton = view.findViewById(R.id.guide_btn);
                guideButton.setVisibility(View.VISIBLE);
                guideButton.setOnClickListener(v ->
                        onGuideButtonClick(guide, v));
            }
            guideViews.add(view);
        }
        guideVp.setAdapter(new GuidePagerAdapter(guideViews));
        indicator.setViewPager(guideVp);
        // Cancelling, as with the back key, takes the same exit path as the button.
        guide.setOnCancelListener(dialog -> SplashActivity.this.onGuideDismiss(guide, dialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        // Delays the permission prompt by 1500 ms, so the splash layout is on screen for that long
        // before any prompt appears.
        handler.postDelayed(this::requestPermissions, 1500);
    }

    /**
     * 若已经登陆直接进入主页面，若没登陆跳转到登陆页面
     **/
    private void goNext() {
        // Reads the stored login state and opens one of the two screens; the activity is then
        // finished, so it stays out of the back stack.
        if (SpUtils.isLoggedIn()) {
            IntentNavigator.openMainTab(this);
        } else {
            IntentNavigator.openLogin(this);
        }
        finish();
    }

    /**
     * 取得手机的imei
     **/
    @SuppressLint("MissingPermission")
    private void saveDeviceInfo() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // deviceId stays null when there is no telephony service or the lookup is refused.
        String deviceId = null;
        if (tm != null) {
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                // Current Android versions refuse the id; it then stays null as above.
            }
        }
        // With a null id, string concatenation makes the hashed input the package name followed by
        // the text "null"; the raw id, possibly null, is stored separately.
        SpUtils.putString("SP_ACTIVE_UID", Md5Utils.md5(getPackageName() + deviceId));
        SpUtils.putString("sp_device_id", deviceId);
    }

    /**
     * 申请权限类
     **/
    private void requestPermissions() {
        //判断第一权限组是否全部同意
        PermissionUtils.requestPhonePermissions(new PermissionUtils.PermissionCallback() {
            // Refusal, with or without never-ask-again, only shows a toast and nothing navigates,
            // so the app stays on this screen.
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                ToastUtils.show(SplashActivity.this, R.string.restart_after_granted_permission);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                ToastUtils.show(SplashActivity.this, R.string.restart_after_granted_permission);
            }

            // The second group is requested only inside this callback, that is after the phone
            // group is granted, and each request gets a fresh RxPermissions instance.
            @Override
            public void onRequestPermissionSuccess() {
                //判断第二权限组是否全部同意
                PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // Device info is saved before navigation, so it is stored before the guide
                        // or the next screen appears.
                        saveDeviceInfo();
                        showGuideOrMain();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ToastUtils.show(SplashActivity.this, getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.show(SplashActivity.this, getString(R.string.restart_after_granted_permission));
                    }
                }, new RxPermissions(SplashActivity.this), ImageLoader.getInstance());
            }
        }, new RxPermissions(SplashActivity.this), ImageLoader.getInstance());
    }

}
