/*
 * Screen that shows quota details in two tabs. initData builds two QuotaDetailListFragment pages
 * with type 0 and type 1, passes the launching intent's team_id to both, and puts them in a
 * ViewPager whose tabs come from a TabLayout. The other overrides supply the layout, set the
 * toolbar title, and close the screen when rlLeft is clicked.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail;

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

/**
 * 类说明：金额明细界面
 */

public class QuotaDetailListActivity extends BaseActivity {

    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabAmountDetail)
    TabLayout tabAmountDetail;
    @BindView(R.id.vpAmountDetail)
    ViewPager vpAmountDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_amount_detail_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupToolbar();
        tvTitle.setText(R.string.amount_of_detail);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter of its own; each fragment gets its own through injection.
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        List<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // The title order must match the fragment order below: index 0 pairs with type 0 and index
        // 1 with type 1.
        titles.add(getString(R.string.income));
        titles.add(getString(R.string.speeding));
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 0);
        // Both tabs get the same team_id, so a missing extra leaves both with null.
        bundle1.putString("team_id", intent.getStringExtra("team_id"));
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        bundle2.putString("team_id", intent.getStringExtra("team_id"));

        FragmentManager fragmentManager = getSupportFragmentManager();
        QuotaDetailListFragment incomeFragment = QuotaDetailListFragment.newInstance(bundle1);
        QuotaDetailListFragment spendFragment = QuotaDetailListFragment.newInstance(bundle2);
        fragmentList.add(incomeFragment);
        fragmentList.add(spendFragment);

        OcrTabAdapter adapter = new OcrTabAdapter(fragmentManager, fragmentList, titles);
        vpAmountDetail.setAdapter(adapter);
        // setupWithViewPager fills the tabs from the pager's adapter, so setAdapter has to come
        // first.
        tabAmountDetail.setupWithViewPager(vpAmountDetail);
    }

    @OnClick({R.id.rlLeft})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rlLeft) {
            finish();
        }
    }
}
