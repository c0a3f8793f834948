/*
 * Lists the user's teams for selection, with pull-to-refresh and paged loading, both driven by
 * SelectTeamPresenter. The presenter returns each page through showTeams. The intent supplies an
 * operation type, which goes to the adapter, and the ids already selected, which are reapplied on
 * every list update. The list is refreshed on every onResume, so teams created from the add button
 * appear on return. An empty-state helper swaps between the list and a no-data layout depending on
 * whether any teams came back.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.module.me.team.adapter.TeamRecycleAdapter;
import com.daltaza.atinvoice.module.me.team.presenter.SelectTeamPresenter;
import com.daltaza.atinvoice.module.me.team.view.CreateTeamActivity;
import com.daltaza.atinvoice.module.me.team.view.SelectTeamView;
import com.daltaza.atinvoice.utils.common.EmptyViewManager;

import java.util.List;

/**
 * Serves both as its own click listener and as the view the presenter updates.
 */
public class SelectTeamActivity extends BaseActivity implements View.OnClickListener, SelectTeamView {
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    @BindView(R.id.llBillAccountTip)
    View llBillAccountTip;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleSelectTeam)
    SwipeMenuRecyclerView recycleSelectTeam;
    @BindView(R.id.tvAddTeam)
    TextView tvAddTeam;
    @BindView(R.id.tvNext)
    TextView tvNext;
    private EmptyViewManager emptyViewHelper;
    private TeamRecycleAdapter teamAdapter;
    // 选择团队操作类型
    private String teamListType;
    /**
     * Ids read from the "team_id_list" extra and handed to the adapter after each showTeams, so
     * selection marks survive a refresh.
     */
    private List<String> selectedTeamIds;

    /**
     * Pull-to-refresh reloads through the presenter; the spinner is stopped in showTeams when the
     * result arrives.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            ((SelectTeamPresenter) presenter).refresh();
        }
    };

    /**
     * Reaching the list end asks the presenter for the next page, which comes back through
     * showTeams with its hasMore flag.
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            ((SelectTeamPresenter) presenter).loadMore();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_team;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // parseIntent has to run before the adapter is built because the adapter takes
        // teamListType.
        parseIntent();
        tvTitle.setText(R.string.team);
        // 设置RecyclerView的Adapter
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycleSelectTeam.setLayoutManager(mLayoutManager);
        // Change and move animations each last 1000 ms.
        recycleSelectTeam.getItemAnimator().setChangeDuration(1000);
        recycleSelectTeam.getItemAnimator().setMoveDuration(1000);
        teamAdapter = new TeamRecycleAdapter(context, teamListType, (SelectTeamPresenter) presenter);
        teamAdapter.setMode(1);
        // After the adapter is attached, the empty-state helper is built over parentView and
        // recycleSelectTeam, receives this activity as a listener, and uses view_none_info as its
        // empty layout.
        recycleSelectTeam.setAdapter(teamAdapter);
        //初始化缺省页
        emptyViewHelper = new EmptyViewManager.Builder(getContext(), parentView, recycleSelectTeam, this)
                .setEmptyLayout(R.layout.view_none_info, R.id.ivNoData).build();
    }

    @Override
    public void showTeams(List<Team> teams, boolean isFirst, boolean hasMore) {
        // Handles refresh and load-more results alike, so the refresh spinner is stopped first in
        // either case.
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty list selects helper state 3 and leaves the load-more footer alone.
        // Otherwise state 1 is selected and the footer learns whether more pages exist.
        if (teams == null || teams.size() == 0) {
            emptyViewHelper.showState(3);
        } else {
            emptyViewHelper.showState(1);
            recycleSelectTeam.loadMoreFinish(false, hasMore);
        }
        // Data and selected ids are set together, and the whole list is redrawn with
        // notifyDataSetChanged.
        teamAdapter.setData(teams);
        teamAdapter.setSelectedIds(selectedTeamIds);
        teamAdapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // useDefaultLoadMore installs the library's default footer, and the listener set after it
        // receives the load-more callbacks.
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        //上拉加载更多
        recycleSelectTeam.useDefaultLoadMore();
        recycleSelectTeam.setLoadMoreListener(loadMoreListener);
    }

    public SelectTeamPresenter createPresenter() {
        return new SelectTeamPresenter();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        teamListType = intent.getStringExtra("team_list_operation_type");
        // Unchecked cast of the serializable extra; the result is null when the caller supplied no
        // list.
        selectedTeamIds = (List<String>) intent.getSerializableExtra("team_id_list");
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvAddTeam:
                // This CreateTeamActivity is the one imported from the view package, which the
                // single-type import puts ahead of the class of the same name in this package; it
                // is told "modify_name" is false.
                Intent createTeam = new Intent(this, CreateTeamActivity.class);
                createTeam.putExtra("modify_name", false);
                startActivity(createTeam);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the progress indicator and reloads whenever the page comes back to the front,
        // including after returning from team creation.
        showProcess();
        ((SelectTeamPresenter) presenter).refresh();
    }
}
