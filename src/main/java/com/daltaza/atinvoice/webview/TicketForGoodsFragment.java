package com.daltaza.atinvoice.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.webview.WebViewHelper;

/**
 * Main tab 2, "ticket for good": the H5 shop where WeCoins are exchanged for goods, opened with
 * the user's login token. The shop's address is not in the code; the one below follows the
 * app's other onlineshop2 pages.
 */
public class TicketForGoodsFragment extends BaseFragment {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_fuwuxieyi;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) getView().findViewById(R.id.webView);
        WebViewHelper.setupWebView(getActivity(), webView, getView().findViewById(R.id.loading), false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        webView.loadUrl("https://service.app.example/h5/onlineshop2/#/?token=" + SpUtils.getUserInfoOrEmpty().getLoginToken());
    }
}
