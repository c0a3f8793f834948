/*
 * About screen that shows the app version and four rows: website, customer service phone, privacy
 * policy and service agreement. initData finds the views and sets the row labels. initListeners
 * fills in the version text, and initEvents attaches this activity as the click listener; both use
 * the views from initData, so they depend on it having run first. Tapping the service row places a
 * phone call, first asking for CALL_PHONE at runtime on Android 6.0 and later, with the answer
 * arriving in onRequestPermissionsResult. The policy rows open in-app web pages, and the website
 * row hands a URL to another app.
 */
package com.daltaza.atinvoice.module.me.about;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.businessview.ViewRightGoAbout;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are assigned in initData and stay null until then.
     */
    TextView versionText;
    ViewRightGoAbout webItem;
    ViewRightGoAbout serviceItem;
    ViewRightGoAbout privatePolicyItem;
    ViewRightGoAbout serviceAgreementItem;

    /**
     * Links the request made in callServiceWithPermission to its answer in onRequestPermissionsResult.
     */
    private final int callPermissionRequestCode = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        setTitle(R.string.lable_about);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        versionText = (TextView) findViewById(R.id.version);
        webItem = (ViewRightGoAbout) findViewById(R.id.web);
        serviceItem = (ViewRightGoAbout) findViewById(R.id.service);
        privatePolicyItem = (ViewRightGoAbout) findViewById(R.id.privatePolicy);
        serviceAgreementItem = (ViewRightGoAbout) findViewById(R.id.serviceAgreement);
        webItem.setLeftText(R.string.lable_web);
        webItem.setRightText(R.string.lable_web_info);
        serviceItem.setLeftText(R.string.lable_customer_service);
        serviceItem.setRightText(R.string.lable_tel_info);
        privatePolicyItem.setLeftText(R.string.title_privacy_policy);
        serviceAgreementItem.setLeftText(R.string.lable_service);
    }


    @Override
    public void initListeners(Bundle savedInstanceState) {
        // The version name fills the one format argument of the version string resource.
        versionText.setText(getString(R.string.lable_version, FormatUtils.getVersionName()));
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        webItem.setOnClickListener(this);
        serviceItem.setOnClickListener(this);
        privatePolicyItem.setOnClickListener(this);
        serviceAgreementItem.setOnClickListener(this);
    }

    public void callServiceWithPermission() {
        // Starting an ACTION_CALL without this permission throws a SecurityException, so the check
        // must come first.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back later in onRequestPermissionsResult under
            // callPermissionRequestCode.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, callPermissionRequestCode);
        } else {
            callService();
        }
    }

    private void callService() {
        // ACTION_CALL dials straight away instead of opening the dialer, which is why CALL_PHONE
        // is needed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    @Override
    public void onBackClick(View v) {
        // If a fragment is on the back stack, it is popped and the title restored. With an empty
        // stack, the screen is left.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        } else {
            setTitle(R.string.lable_about);
        }
    }

    @Override
    public void onClick(View view) {
        // url stays empty for the website and service rows, which don't use it.
        String url = "";
        switch (view.getId()) {
            case R.id.web:
                openWebsite();
                break;
            case R.id.service:
                // Below Android 6.0 the permission is granted at install time, so the call goes
                // straight through.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callServiceWithPermission();
                } else {
                    callService();
                }
                break;
            case R.id.privatePolicy:
                url = "https://service.app.example/extra/HtmlPage/AppPrivate.html";
                IntentNavigator.openWebViewWithWxCode(AboutActivity.this, "", url, "0");
                break;
            case R.id.serviceAgreement:
                url = "https://service.app.example/extra/HtmlPage/AppService.html";
                IntentNavigator.openWebViewWithWxCode(AboutActivity.this, "", url, "0");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass call above.
        if(requestCode == callPermissionRequestCode) {
            // Android returns an empty grantResults array when the request is interrupted; that
            // case is treated like a denial and shows a message instead of calling.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callService();
            } else {
                ToastUtils.show(this, R.string.please_call_by_self);
            }
        }
    }

    private void openWebsite() {
        // ACTION_VIEW on an https address is handled by a browser app outside this one.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example"));
        startActivity(intent);
    }
}
