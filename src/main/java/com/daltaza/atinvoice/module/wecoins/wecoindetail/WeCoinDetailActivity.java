/*
 * Shows the microcoin detail screen as three swipeable tabs, each a WeCoinDetailFragment: the
 * first gets empty arguments, the second type "in" and the third type "out".
 * WeCoinDetailActivity_ViewBinding binds the layout views, and the back area finishes the
 * activity. Each fragment does its own loading.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.module.homeocr.OcrTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeCoinDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabWeCoinDetail)
    TabLayout tabWeCoinDetail;
    @BindView(R.id.vpWeCoinDetail)
    ViewPager vpWeCoinDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wecoin_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setupToolbar();
        tvTitle.setText(R.string.wecoin_detail);
    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter is supplied to the base class for this screen.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.all));
        tabList.add(getString(R.string.income));
        tabList.add(getString(R.string.speeding));
        // The empty bundle leaves "type" unset for the first tab, unlike the "in" and "out" tabs.
        Bundle args0 = new Bundle();
        Bundle args1 = new Bundle();
        args1.putString("type", "in");
        Bundle args2 = new Bundle();
        args2.putString("type", "out");
        // The activity's support fragment manager owns the tab fragments through the adapter.
        FragmentManager childFragmentManager = getSupportFragmentManager();
        WeCoinDetailFragment fragment0 = WeCoinDetailFragment.newInstance(args0);
        WeCoinDetailFragment fragment1 = WeCoinDetailFragment.newInstance(args1);
        WeCoinDetailFragment fragment2 = WeCoinDetailFragment.newInstance(args2);
        fragmentList.add(fragment0);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        // The fragment list and the tab title list are built in the same order, positions 0 to 2.
        OcrTabAdapter adapter = new OcrTabAdapter(childFragmentManager, fragmentList, tabList);
        vpWeCoinDetail.setAdapter(adapter);
        // Runs after setAdapter, because setupWithViewPager builds the tabs from the pager's
        // adapter.
        tabWeCoinDetail.setupWithViewPager(vpWeCoinDetail);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @OnClick(R.id.rlLeft)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
        }
    }
}
