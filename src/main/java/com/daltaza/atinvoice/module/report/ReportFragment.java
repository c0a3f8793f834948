package com.daltaza.atinvoice.module.report;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.utils.webview.WebViewHelper;

/**
 * The report tab: the report web page, as the "report" entry of the me page opens it.
 */
public class ReportFragment extends BaseFragment {

    public static final String REPORT_URL = "https://service.invoiceapp.example/report/index.html";

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        WebViewHelper.setupWebView(getActivity(), webView, null, false);
        webView.loadUrl(REPORT_URL);
    }
}
