/*
 * Shows the ranking list screen: a title bar with a back control, a pull-to-refresh list and a
 * state layout shown over the list. initView creates the adapter with no data. setListeners ties
 * pull-to-refresh to presenter.refresh and reaching the end of the list to presenter.loadNextPage,
 * and initData starts the first refresh. The presenter is set by the Dagger component built in
 * createPresenter and answers through showRanks, which replaces the adapter's list and ends the
 * refresh and load-more indicators.
 */
package com.daltaza.atinvoice.module.wecoins.rank;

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
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.Rank;
import com.daltaza.atinvoice.module.wecoins.rank.contract.RankContract;
import com.daltaza.atinvoice.module.wecoins.rank.di.component.DaggerRankComponent;
import com.daltaza.atinvoice.module.wecoins.rank.module.ViewModule;
import com.daltaza.atinvoice.module.wecoins.rank.presenter.RankPresenter;
import com.daltaza.atinvoice.utils.common.StateLayout;

import java.util.List;

/**
 * 排行榜
 */

public class RankFragment extends BaseFragment implements View.OnClickListener,RankContract.View2 {

    @BindView(R.id.recycleRank)
    SwipeMenuRecyclerView recycleRank;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private StateLayout stateLayout;

    private RankAdapter adapter;


    /**
     * Package-private so RankFragmentMembersInjector can assign it; it stays null until
     * createPresenter has run the injection.
     */
    RankPresenter presenter;

    public static RankFragment newInstance() {
        return new RankFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.ranking_list);
        recycleRank.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleRank.getItemAnimator().setChangeDuration(300);
        recycleRank.getItemAnimator().setMoveDuration(300);
        // A null list makes getItemCount return 0 until the first showRanks call.
        adapter = new RankAdapter(getContext(),null);
        recycleRank.setAdapter(adapter);

        stateLayout = new StateLayout.StateLayoutBuilder(getContext(),parentView,recycleRank,this)
                .setLoadingLayout(R.layout.view_none_info_pull_normal, R.id.ivNoData)
                .build();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.refresh();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            presenter.loadNextPage();
        }
    };

    @Override
    public void setListeners(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setEnabled(true);
        recycleRank.useDefaultLoadMore();
        recycleRank.setLoadMoreListener(loadMoreListener);
    }

    @Override
    public BasePresenter createPresenter() {
        // Injection runs before the base call, so presenter is already assigned when
        // super.createPresenter is reached.
        DaggerRankComponent.builder()
                .rankModule(new ViewModule(this))
                .build().inject(this);
        return (BasePresenter) super.createPresenter();
    }

    @Override
    public void showRanks(List<Rank> ranks,boolean isLoadSuccess,boolean hasMoreData) {
        // Stops the pull-to-refresh spinner whatever the result.
        swipeRefreshLayout.setRefreshing(false);
        if (ranks == null || ranks.size() == 0) {
            // Null or empty data selects state 3 and skips loadMoreFinish; a non-empty list
            // selects state 1 and reports whether another page exists.
            stateLayout.showState(3);
        }
        else {
            stateLayout.showState(1);
            recycleRank.loadMoreFinish(false, hasMoreData);
        }
        // The adapter keeps this list reference, even when it is null, so the row count follows
        // it.
        adapter.setRanks(ranks);
        adapter.notifyDataSetChanged();
        hideLoading();
    }

    @OnClick(R.id.rlLeft)
    @Override
    public void onClick(View v) {
        // The id check stops other views that share this listener, such as the state layout, from
        // closing the screen.
        if (v.getId() == R.id.rlLeft) {
            goBack();
        }
    }
}
