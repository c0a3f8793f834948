/*
 * Shows a paged, pull-to-refresh list of quotas to buy, with a back area in the toolbar. The base
 * fragment's hooks set it up: initView builds the list and a state layout around it, initData
 * hands the arguments to the presenter, and initListener wires refresh and load-more to the
 * presenter. Results arrive in showQuotas, which swaps the adapter's list and picks the state
 * shown. The presenter field is filled by the component built in initInjector, and the adapter
 * keeps that presenter for its buy buttons.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.Quota;
import com.daltaza.atinvoice.module.invoice.quotabuylist.adapter.QuotaBuyListAdapter;
import com.daltaza.atinvoice.module.invoice.quotabuylist.contract.QuotaBuyListContract;
import com.daltaza.atinvoice.module.invoice.quotabuylist.di.component.QuotaBuyListComponentImpl;
import com.daltaza.atinvoice.module.invoice.quotabuylist.di.module.QuotaBuyListModule;
import com.daltaza.atinvoice.module.invoice.quotabuylist.presenter.QuotaBuyListPresenter;
import com.daltaza.atinvoice.utils.common.StateLayout;

import java.util.List;

public class QuotaBuyListFragment extends BaseFragment implements View.OnClickListener, QuotaBuyListContract.View2 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycleQuotaBuy)
    SwipeMenuRecyclerView recycleQuotaBuy;
    @BindView(R.id.rlLeft)
    View rlLeft;
    /**
     * Set by the members injector during initInjector, not by this class.
     */
    protected QuotaBuyListPresenter presenter;
    private StateLayout statusLayout;
    private QuotaBuyListAdapter adapter;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public static QuotaBuyListFragment newInstance() {
        return new QuotaBuyListFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_quota_buy_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.increase_check_limit);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleQuotaBuy.setLayoutManager(manager);
        recycleQuotaBuy.getItemAnimator().setChangeDuration(300);
        recycleQuotaBuy.getItemAnimator().setMoveDuration(300);
        // The adapter keeps the presenter reference passed here, so injection has to have run
        // before initView for buy clicks to reach a presenter.
        adapter = new QuotaBuyListAdapter(getContext(), null, presenter);
        recycleQuotaBuy.setAdapter(adapter);
        // The state layout sits in parentView with the list as its content, takes this fragment as
        // click listener, and uses a layout holding ivNoData as its loading view.
        statusLayout = new StateLayout.StateLayoutBuilder(getContext(), parentView, recycleQuotaBuy, this).setLoadingLayout(R.layout.view_none_info_pull_normal, R.id.ivNoData).build();
    }

    @Override
    public void showQuotas(List<Quota> quotas, boolean replace, boolean hasNext) {
        // Ends any pull-to-refresh spinner first, whether the result is empty or not.
        swipeRefreshLayout.setRefreshing(false);
        if (quotas == null || quotas.size() == 0) {
            statusLayout.showState(3);//无数据。
        } else {
            statusLayout.showState(1);//有数据。
            // Only reached with a non-empty list; load-more stays enabled only when hasNext is
            // true.
            recycleQuotaBuy.loadMoreFinish(false, hasNext);
        }
        // A null list is stored as is; the adapter then reports zero items.
        adapter.setQuotas(quotas);
        adapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.readArguments(getArguments());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recycleQuotaBuy.useDefaultLoadMore();
        recycleQuotaBuy.setLoadMoreListener(loadMoreListener);
    }

    /**
     * Pull-to-refresh restarts loading through presenter.start(); showQuotas stops the spinner.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.start();
        }
    };

    /**
     * 上拉加载更多。
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            presenter.loadNextPage();
        }
    };

    /**
     * Builds a fresh component with this fragment as the view and injects the presenter field;
     * each call creates a new component and so a new presenter.
     */
    public QuotaBuyListPresenter initInjector() {
        QuotaBuyListComponentImpl.builder()
                .module(new QuotaBuyListModule(this))
                .build()
                .injectMembers(this);
        return null;
    }


    @OnClick({R.id.rlLeft})
    @Override
    public void onClick(View view) {
        // Any view id other than the back area falls through with no action.
        switch (view.getId()) {
            case R.id.rlLeft:
                goBack();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return initInjector();
    }
}
