/*
 * Screen with three tabs, each an InvoiceGivingRecordFragment built from its own Bundle whose int
 * "type" is 1, 2 or 4. Titles and fragments are kept in two parallel lists, so index i of the
 * titles labels index i of the fragments. Both lists go to an OcrTabAdapter on the ViewPager, and
 * the TabLayout is then set up from that pager. The screen has no presenter of its own, and its
 * only click handling is the back arrow.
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
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.module.homeocr.OcrTabAdapter;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.InvoiceGivingRecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠票记录活动
 */

public class InvoiceGivingRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlLeft)
    View rlLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;





    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_giving_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.giving_record);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order of add calls below pairs giving with type 1, gived with type 2 and received
        // with type 4.
        List<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.giving));
        titles.add(getString(R.string.gived));
        titles.add(getString(R.string.received));
        // Each fragment gets a separate Bundle, so the three arguments never share one object.
        Bundle sendBundle = new Bundle();
        sendBundle.putInt("type", 1);
        Bundle sendedBundle = new Bundle();
        sendedBundle.putInt("type", 2);
        Bundle receivedBundle = new Bundle();
        receivedBundle.putInt("type", 4);
        FragmentManager fragmentManager = getSupportFragmentManager();
        InvoiceGivingRecordFragment sendFragmentList = InvoiceGivingRecordFragment.newInstance(sendBundle);
        InvoiceGivingRecordFragment sendedFragmentList = InvoiceGivingRecordFragment.newInstance(sendedBundle);
        InvoiceGivingRecordFragment receivedFragmentList = InvoiceGivingRecordFragment.newInstance(receivedBundle);
        fragmentList.add(sendFragmentList);
        fragmentList.add(sendedFragmentList);
        fragmentList.add(receivedFragmentList);
        // Uses the activity's support fragment manager, so the tab fragments are owned by this
        // activity.
        OcrTabAdapter adapter = new OcrTabAdapter(fragmentManager, fragmentList, titles);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built right away from the adapter's pages and
        // titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    /**
     * No presenter is created; createPresenter returns null for this screen.
     */
    public InvoiceGivingRecordPresenter buildPresenter() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }


    /**
     * Only the back arrow is bound, and it finishes the activity.
     */
    @OnClick({R.id.rlLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            default:
                break;
        }
    }
}
