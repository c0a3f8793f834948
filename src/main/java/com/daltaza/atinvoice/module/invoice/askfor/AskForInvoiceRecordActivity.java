/*
 * Hosts a two-tab record screen. initData builds one AskForInvoiceRecordFragment per tab and
 * passes them, with their titles, to an OcrTabAdapter on the ViewPager. The TabLayout then takes
 * its tabs from that pager. The back button is the only click handled, and the screen has no
 * presenter.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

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
import com.daltaza.atinvoice.module.invoice.askfor.presenter.AskForInvoiceRecordPresenter2;

import java.util.ArrayList;
import java.util.List;

public class AskForInvoiceRecordActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabRecord)
    TabLayout tabRecord;
    @BindView(R.id.vpRecord)
    ViewPager vpRecord;

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_for_invoice_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        // Title order must match the fragment order below: index 0 is ongoing with type 1, and
        // index 1 is completed with type 2.
        titleList.add(getString(R.string.ongoing));
        titleList.add(getString(R.string.completed));

        Bundle bundle1 = new Bundle();
        // Each fragment gets its own bundle, and its type value, 1 or 2, is all that tells the two
        // tabs apart here.
        bundle1.putInt("type", 1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        AskForInvoiceRecordFragment fragment1 = AskForInvoiceRecordFragment.newInstance(bundle1);
        AskForInvoiceRecordFragment fragment2 = AskForInvoiceRecordFragment.newInstance(bundle2);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        OcrTabAdapter pagerAdapter = new OcrTabAdapter(supportFragmentManager, fragmentList, titleList);
        vpRecord.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the TabLayout builds its tabs from the titles of the pager's
        // adapter.
        tabRecord.setupWithViewPager(vpRecord);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.ask_for_invoice_record);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @OnClick({R.id.rlLeft})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rlLeft:
                finish();
                break;

        }
    }

    public AskForInvoiceRecordPresenter2 initPresenter() {
       // No presenter is created, so createPresenter returns this null for the record screen.
       return null;
    }
}
