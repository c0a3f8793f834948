/*
 * Shows a read-only grid of team members, five per row, with pull-to-refresh and paging. onResume
 * calls showProcess and asks TeamMemberListPresenter to refresh; a swipe goes to refresh and
 * reaching the end of the list goes to loadMore. The presenter passes each result to
 * showMemberList, which ends the spinner, switches the empty-view helper's state and replaces the
 * adapter data.
 */
package com.daltaza.atinvoice.module.me.team;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.module.me.team.adapter.TeamMemberAdapter;
import com.daltaza.atinvoice.module.me.team.contract.TeamMemberListView;
import com.daltaza.atinvoice.module.me.team.model.TeamMemberModel;
import com.daltaza.atinvoice.module.me.team.presenter.TeamMemberListPresenter;
import com.daltaza.atinvoice.utils.common.EmptyViewManager;

import java.util.List;

public class TeamMemberListActivity extends BaseActivity implements View.OnClickListener, TeamMemberListView {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleTeamMember)
    SwipeMenuRecyclerView recycleTeamMember;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.parentView)
    ViewGroup parentView;

    private TeamMemberAdapter adapter;
    private EmptyViewManager loadingHelper;

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TeamMemberListPresenter) presenter).initIntent(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.team_member);
        // Five columns per row; change and move animations each run for 1000 milliseconds.
        recycleTeamMember.setLayoutManager(new GridLayoutManager(context, 5));
        recycleTeamMember.getItemAnimator().setChangeDuration(1000);
        recycleTeamMember.getItemAnimator().setMoveDuration(1000);
        // The adapter starts without data and in read-only mode; showMemberList later supplies its
        // list.
        adapter = new TeamMemberAdapter(context, null);
        adapter.setReadOnly(true);
        recycleTeamMember.setAdapter(adapter);

        // The helper is given parentView, the recycler and this activity as its click listener;
        // showMemberList drives it through setState.
        loadingHelper = new EmptyViewManager.Builder(context, parentView, recycleTeamMember, this)
                .setNoDataView(R.layout.view_none_info, R.id.ivNoData)
                .build();
    }


    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            ((TeamMemberListPresenter) presenter).refresh();
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            ((TeamMemberListPresenter) presenter).loadMore();
        }
    };

    @Override
    public void onResume() {
        // Refreshing on every resume reloads the members whenever the user returns to this screen.
        super.onResume();
        showProcess();
        ((TeamMemberListPresenter) presenter).refresh();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recycleTeamMember.useDefaultLoadMore();
        recycleTeamMember.setLoadMoreListener(loadMoreListener);
    }

    public TeamMemberListPresenter createPresenter() {
        return new TeamMemberListPresenter(this, new TeamMemberModel());
    }

    @Override
    public void showMemberList(List<TeamMember> list, boolean isEmpty, boolean isHasNextPage) {
        // Ends the pull-to-refresh spinner for every result. A null or empty list selects state 3
        // and skips loadMoreFinish; otherwise state 1 is selected and the recycler is told whether
        // another page exists. The adapter receives the list either way, null included.
        swipeRefreshLayout.setRefreshing(false);
        if (list == null || list.size() == 0) {
            loadingHelper.setState(3);
        } else {
            loadingHelper.setState(1);
            recycleTeamMember.loadMoreFinish(false, isHasNextPage);
        }
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * The trailing comma in the id array is legal Java. This same method is also the click
     * listener given to the empty-view helper, where any id other than rlLeft does nothing.
     */
    @OnClick({R.id.rlLeft,})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
        }
    }
}
