/*
 * Shows the coin rules page: it sets the title once views are bound and returns to the previous
 * screen when the back area is tapped. Its clicks arrive through the matching binding class.
 */
package com.daltaza.atinvoice.module.wecoins;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;

public class WeCoinRuleFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRule1)
    TextView tvRule1;

    /**
     * Plain factory with no arguments, so the fragment carries no bundle.
     */
    public static WeCoinRuleFragment newInstance() {
        return new WeCoinRuleFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_we_coin_rule;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.wecoin_rule);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    /**
     * Only rlLeft is routed here, so the default branch does nothing.
     */
    @OnClick({R.id.rlLeft})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.rlLeft:
                popBack();
                break;

            default:
        }
    }

}
