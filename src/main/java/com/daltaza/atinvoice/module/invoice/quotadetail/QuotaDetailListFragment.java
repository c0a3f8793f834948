/*
 * List page for one kind of quota detail, shown with swipe-to-refresh and load-more scrolling. The
 * presenter comes from Dagger through injectPresenter and is the single driver: refresh, load-more
 * and initData all call it, and it answers through renderDetails. The arguments bundle from
 * newInstance is passed to presenter.init unchanged.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.QuotaDetail;
import com.daltaza.atinvoice.module.invoice.quotadetail.adapter.QuotaDetailAdapter;
import com.daltaza.atinvoice.module.invoice.quotadetail.contract.QuotaDetailContract;
import com.daltaza.atinvoice.module.invoice.quotadetail.component.DaggerQuotaDetailComponent;
import com.daltaza.atinvoice.module.invoice.quotadetail.module.QuotaDetailViewModule;
import com.daltaza.atinvoice.module.invoice.quotadetail.presenter.QuotaDetailPresenter;
import com.daltaza.atinvoice.utils.common.StateLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * 类说明：配额明细界面
 */

public class QuotaDetailListFragment extends BaseFragment implements View.OnClickListener,
        QuotaDetailContract.QuotaDetailListView {

    @BindView(R.id.parentView)
    ViewGroup parentView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleQuotaDetail)
    SwipeMenuRecyclerView recycleQuotaDetail;

    private QuotaDetailAdapter adapter;

    private StateLayout statusLayout;

    /**
     * presenter is read when the event fires, so injection only has to be done before the first
     * swipe.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            presenter.loadMore();
        }
    };

    /**
     * Filled by the Dagger component built in injectPresenter.
     */
    @Inject
    QuotaDetailPresenter presenter;

    /**
     * The bundle becomes the fragment's arguments, and initData later passes them to the
     * presenter.
     */
    public static QuotaDetailListFragment newInstance(Bundle bundle) {
        QuotaDetailListFragment fragment = new QuotaDetailListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_amount_detail_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleQuotaDetail.setLayoutManager(linearLayoutManager);
        recycleQuotaDetail.getItemAnimator().setChangeDuration(300);
        recycleQuotaDetail.getItemAnimator().setMoveDuration(300);
        // The adapter starts with no details and holds the presenter, so injection has to happen
        // before initView.
        adapter = new QuotaDetailAdapter(getContext(), null, presenter);
        recycleQuotaDetail.setAdapter(adapter);
        // StateLayout wraps the recycler inside parentView and uses this fragment as its click
        // listener.
        statusLayout = new StateLayout.StateLayoutBuilder(getContext(), parentView, recycleQuotaDetail, this)
                .setLoadingLayout(R.layout.view_none_info_pull_normal, R.id.ivNoData).build();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recycleQuotaDetail.useDefaultLoadMore();
        recycleQuotaDetail.setLoadMoreListener(loadMoreListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.init(getArguments());
    }

    @Override
    public void renderDetails(List<QuotaDetail> details, boolean refresh, boolean hasMore) {
        // The pull-to-refresh spinner stops on every render, whether or not the result is empty.
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty list selects state 3. Otherwise state 1 is shown and loadMoreFinish is
        // told the data is not empty, passing on hasMore.
        if (details == null || details.size() == 0) {
            statusLayout.showState(3);
        } else {
            statusLayout.showState(1);
            recycleQuotaDetail.loadMoreFinish(false, hasMore);
        }
        // The adapter receives the list even when it is null or empty, so old rows are replaced,
        // not kept.
        adapter.setDetails(details);
        adapter.notifyDataSetChanged();
        hideLoading();
    }

    public QuotaDetailPresenter injectPresenter() {
        // Builds the component with a view module that wraps this fragment, and inject fills the
        // presenter field.
        DaggerQuotaDetailComponent.builder()
                .quotaDetailViewModule(new QuotaDetailViewModule(this))
                .build().inject(this);
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return injectPresenter();
    }

    /**
     * This is also the click listener handed to StateLayout in initView.
     */
    @Override
    @OnClick({})
    public void onClick(View view) {
        int i = view.getId();
    }
}
