/*
 * Intermediate screen with no presenter whose only work is to call WeChatLauncher.launch when its
 * view is initialised.
 */
package com.daltaza.atinvoice.module.thirdbill;

import android.os.Bundle;

import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.utils.social.WeChatLauncher;

/**
 * Function : 微信启动中间页 .
 */
public class WeChatMiddlePageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // Returns 0 in place of a layout resource, because this screen shows no layout of its own.
        return 0;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Launching happens here, so it runs each time the base activity initialises the view.
        WeChatLauncher.launch(context);
    }
}
