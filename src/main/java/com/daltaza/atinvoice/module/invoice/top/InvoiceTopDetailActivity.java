/*
 * Shows an invoice header in two swipeable tabs: header info and quick invoicing. Both fragments
 * are built from the activity's intent extras, so whatever the caller puts in the intent reaches
 * them. Titles go into the custom tab layout in the same order as the fragments, and the adapter
 * receives both lists, so title i labels fragment i. The pager and the tab layout are linked in
 * both directions: swipes move the tab indicator, and tab selection moves the pager.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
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
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.tablayout.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTopDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.vpInvoiceTop)
    ViewPager vpInvoiceTop;
    @BindView(R.id.tabLayoutInvoiceTop)
    EnhanceTabLayout mEnhanceTabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_top_detail;
    }

    @Override
    protected void initIntentData() {
        // No extras are read here; the fragments take them straight from the intent below.
        super.initIntentData();
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        initIntentData();
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));
        tvTitle.setText(R.string.invoice_top_info);

        // The titles list and the fragments list must stay in the same order. Adding a tab means
        // adding to both lists and adding a tab to the layout.
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.invoice_top_info));
        titles.add(getString(R.string.quick_open_invoice));

        for (int i = 0; i < titles.size(); i++) {
            mEnhanceTabLayout.addTab(titles.get(i));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        final InvoiceTopDetailFragment invoiceTopDetailFragment = InvoiceTopDetailFragment.newInstance(intent.getExtras());
        final QuickOpenInvoiceFragment quickOpenInvoiceFragment = QuickOpenInvoiceFragment.newInstance(intent.getExtras());
        fragments.add(invoiceTopDetailFragment);
        fragments.add(quickOpenInvoiceFragment);

        OcrTabAdapter adapter = new OcrTabAdapter(fragmentManager, fragments, titles);
        vpInvoiceTop.setAdapter(adapter);//给ViewPager设置适配器
        // This listener keeps the inner TabLayout's indicator in step while the user swipes pages.
        vpInvoiceTop.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        mEnhanceTabLayout.setupWithViewPager(vpInvoiceTop);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    /**
     * Only the back button is bound; it closes the screen.
     */
    @OnClick({R.id.rlLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
        }
    }
}
