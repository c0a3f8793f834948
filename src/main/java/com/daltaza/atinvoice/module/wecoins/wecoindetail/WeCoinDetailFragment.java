/*
 * Shows one tab of microcoin details: a pull-to-refresh list with load-more paging, backed by
 * WeCoinDetailPresenter. createPresenter builds the Dagger component, which fills the presenter
 * field; initData needs that field, because it passes the presenter to the adapter and hands it
 * this tab's arguments. The presenter answers through showPage, which swaps the adapter data and
 * switches between the list and the no-data state.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail;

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
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.WeCoinDetail;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.contract.WeCoinDetailContract;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.di.component.WeCoinDetailComponent;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.di.module.WeCoinDetailModule;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.presenter.WeCoinDetailPresenter;
import com.daltaza.atinvoice.utils.common.StateLayout;

import java.util.List;

import javax.inject.Inject;

public class WeCoinDetailFragment extends BaseFragment implements View.OnClickListener, WeCoinDetailContract.View2 {

    @BindView(R.id.parentView)
    ViewGroup parentView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleWeCoinDetail)
    SwipeMenuRecyclerView recycleWeCoinDetail;

    private StateLayout loadingHelper;
    private WeCoinDetailAdapter adapter;
    @Inject
    WeCoinDetailPresenter presenter;

    /**
     * Arguments are attached before the fragment is returned, so they survive recreation by the
     * fragment manager.
     */
    public static WeCoinDetailFragment newInstance(Bundle args) {
        WeCoinDetailFragment fragment = new WeCoinDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wecoin_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }


    /**
     * Called by the presenter with the list to display. Null or empty content shows state 3 with
     * the no-data text; otherwise state 1 shows the list, and the load-more footer learns whether
     * more pages exist.
     */
    @Override
    public void showPage(List<WeCoinDetail> content, boolean refresh, boolean hasMoreData) {
        // Stops the pull-to-refresh spinner for both outcomes.
        swipeRefreshLayout.setRefreshing(false);
        if (content == null || content.size() == 0) {
            loadingHelper.showState(3);
            TextView tvNoData = (TextView) loadingHelper.getLoadingView().findViewById(R.id.tvNoData);
            tvNoData.setText(R.string.no_data);
        } else {
            loadingHelper.showState(1);
            recycleWeCoinDetail.loadMoreFinish(false, hasMoreData);
        }
        // The adapter gets the content even when it is null, so getItemCount drops to 0.
        adapter.setData(content);
        //刷新数据
        adapter.notifyDataSetChanged();
        onLoadComplete();
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleWeCoinDetail.setLayoutManager(layoutManager);
        recycleWeCoinDetail.getItemAnimator().setChangeDuration(300);
        recycleWeCoinDetail.getItemAnimator().setMoveDuration(300);
        adapter = new WeCoinDetailAdapter(getContext(), null, presenter);
        recycleWeCoinDetail.setAdapter(adapter);
        // Needs parentView and recycleWeCoinDetail bound first; since it is created here, showPage
        // relies on initData having run.
        loadingHelper = new StateLayout.StateLayoutBuilder(getContext(), parentView, recycleWeCoinDetail, this)
                .setLoadingLayout(R.layout.view_none_info_pull_normal, R.id.ivNoData)
                .build();
        // The presenter receives this tab's arguments; the first tab's bundle holds no "type".
        presenter.loadArguments(getArguments());
    }

    @Override
    public void initListener(final Bundle savedInstanceState) {
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setEnabled(true);
        recycleWeCoinDetail.useDefaultLoadMore();
        recycleWeCoinDetail.setLoadMoreListener(loadMoreListener);
    }

    /**
     * Field initializers run at construction, so both listeners exist before initListener attaches
     * them.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.loadFirstPage();
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            presenter.loadNextPage();
        }
    };

    /**
     * Building the component injects this fragment's presenter field as a side effect; the
     * method's return value is null.
     */
    public WeCoinDetailPresenter injectPresenter() {
        WeCoinDetailComponent.builder()
                .setModule(new WeCoinDetailModule(this))
                .build()
                .inject(this);
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return injectPresenter();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
