/*
 * Shows a pull-to-refresh, load-more list of invoice requests driven by an injected presenter.
 * initView builds the adapter with no data and an empty-state manager, then hands the fragment
 * arguments to the presenter. initListener connects swipe refresh and load-more to
 * presenter.refresh and presenter.loadMore, and onResume refreshes again every time the fragment
 * resumes. The contract callback showInvoices stops the spinner, switches between the empty view
 * and the list, and replaces the adapter data. The presenter field is filled by Dagger injection
 * in buildPresenter, which itself returns null to createPresenter.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.AskForInvoice;
import com.daltaza.atinvoice.module.invoice.askfor.adapter.AskForInvoiceRecordAdapter;
import com.daltaza.atinvoice.module.invoice.askfor.contract.AskForInvoiceRecordContract;
import com.daltaza.atinvoice.module.invoice.askfor.di.component.AskForInvoiceRecordComponent;
import com.daltaza.atinvoice.module.invoice.askfor.di.module.AskForInvoiceRecordModule;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.AskForInvoiceRecordPresenter;
import com.daltaza.atinvoice.utils.common.EmptyViewManager;

import java.util.List;

import javax.inject.Inject;

/**
 * 获取发票 列表fragment
 */

public class AskForInvoiceRecordFragment extends BaseFragment
        implements View.OnClickListener, AskForInvoiceRecordContract.AskForInvoiceRecordView {
    /**
     * Container handed to EmptyViewManager together with recycleRecord; the manager switches
     * between the list and its status views inside it.
     */
    @BindView(R.id.parentView)
    ViewGroup parentView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleRecord)
    SwipeMenuRecyclerView recycleRecord;

    /**
     * Set by the inject call in buildPresenter. initView, both listeners and onResume all
     * dereference it.
     */
    @Inject
    AskForInvoiceRecordPresenter presenter;

    private AskForInvoiceRecordAdapter adapter;
    private EmptyViewManager statusLayoutManager;


    /**
     * A pull gesture only asks the presenter to reload. The spinner keeps running until
     * showInvoices calls setRefreshing(false).
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
        }
    };

    /**
     * Fires when the list scrolls to its end, after useDefaultLoadMore and setLoadMoreListener in
     * initListener have run.
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            presenter.loadMore();
        }
    };


    /**
     * Keeps the bundle as the fragment arguments, which initView later reads back through
     * getArguments and passes to presenter.parseArguments.
     */
    public static AskForInvoiceRecordFragment newInstance(Bundle bundle) {
        AskForInvoiceRecordFragment fragment = new AskForInvoiceRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showInvoices(List<AskForInvoice> askForInvoiceList, boolean isFirst, boolean isLast) {
        swipeRefreshLayout.setRefreshing(false);//加载成功，停止刷新
        // A null list and an empty list both show status 3 with the no_data text. Otherwise status
        // 1 shows the list and the load-more footer is told loading has finished, with isLast
        // passed on.
        if (askForInvoiceList == null || askForInvoiceList.size() == 0) {
            statusLayoutManager.showStatus(3);
            ((TextView) statusLayoutManager.getStatusView().findViewById(R.id.tvNoData)).setText(R.string.no_data);
        } else {
            statusLayoutManager.showStatus(1);
            recycleRecord.loadMoreFinish(false, isLast);
        }
        // The adapter takes the list exactly as given, null included, so each call replaces what
        // is shown rather than adding to it.
        adapter.setData(askForInvoiceList);
        adapter.notifyDataSetChanged();
        onDataLoaded();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_for_invoice_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleRecord.setLayoutManager(layoutManager);
        // Sets 300 ms change and move animations on the list.
        recycleRecord.getItemAnimator().setChangeDuration(300);
        recycleRecord.getItemAnimator().setMoveDuration(300);
        // Starts with null data; rows appear only after the first showInvoices call.
        adapter = new AskForInvoiceRecordAdapter(getContext(), null, presenter);
        recycleRecord.setAdapter(adapter);
        // The fragment is passed as the click listener for the status views.
        statusLayoutManager = new EmptyViewManager.Builder(getContext(), parentView, recycleRecord, this)
                .setEmptyView(R.layout.view_none_info_pull_normal, R.id.ivNoData).build();
        // Runs last, after the adapter and the status manager exist, because the presenter may
        // report back through showInvoices.
        presenter.parseArguments(getArguments());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Refresh stays enabled, so a pull can overlap the refresh that onResume starts.
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setEnabled(true);
        //初始化加载更多
        recycleRecord.useDefaultLoadMore();
        //设置加载更多监听
        recycleRecord.setLoadMoreListener(loadMoreListener);
    }


    /**
     * Injection fills the presenter field and the method returns null, so createPresenter hands
     * the base class no presenter. The fragment reaches its presenter only through the field.
     */
    public AskForInvoiceRecordPresenter buildPresenter() {
        AskForInvoiceRecordComponent.builder()
                .askForInvoiceRecordModule(new AskForInvoiceRecordModule(this))
                .build()
                .inject(this);
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, the first display included, so the list is current again after
        // returning from another screen.
        presenter.refresh();
    }
}
