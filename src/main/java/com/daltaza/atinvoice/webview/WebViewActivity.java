package com.daltaza.atinvoice.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.utils.webview.WebViewHelper;

/**
 * The app's H5 page. Extras: "url"; "title", shown until the page names itself; "url_with_data",
 * form data posted to the url instead of a plain load.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base's initViews applies the "title" extra.
        setContentView(R.layout.setting_fuwuxieyi);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        WebViewHelper.setupWebView(this, webView, findViewById(R.id.loading), true);
        String url = getIntent().getStringExtra("url");
        String data = getIntent().getStringExtra("url_with_data");
        if (TextUtils.isEmpty(data)) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, data.getBytes());
        }
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
    }
}
