/*
 * Lists the user's teams with pull-to-refresh, load-more paging, a search box that filters through
 * the adapter's filter, and a button that creates a team from the typed name. The int extra mode
 * chooses the layout. Mode 0 shows a create-team icon in the title bar. Any other value hides the
 * icon and shows the search box and create button. Mode and an optional list of team ids are
 * passed on to TeamAdapter. Loading goes through SelectTeamPresenter, and results arrive in
 * onTeamsLoaded. Each onResume shows progress and reloads. An EmptyViewManager swaps the list for
 * a no-data view whose image retries the load.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.module.invoice.detail2.remark.adapter.ListFilter;
import com.daltaza.atinvoice.module.me.team.adapter.TeamAdapter;
import com.daltaza.atinvoice.module.me.team.presenter.SelectTeamPresenter;
import com.daltaza.atinvoice.module.me.team.view.SelectTeamView;
import com.daltaza.atinvoice.utils.ui.EmptyViewManager;
import com.daltaza.atinvoice.utils.ui.StatusBarUtils;
import com.daltaza.atinvoice.utils.ui.ToastUtils;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import java.util.List;
import java.util.regex.Pattern;

public class TeamListActivity extends BaseActivity implements View.OnClickListener, SelectTeamView {

    @BindView(R.id.searchView)
    SearchViewCancel searchView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleTeam)
    SwipeMenuRecyclerView recycleTeam;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.btnCreateTeam)
    Button btnCreateTeam;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    private TeamAdapter adapter;
    private EmptyViewManager noDataView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        parseIntent();
        // The status bar and the root background both use the yellow base colour.
        StatusBarUtils.setColor(context, R.color.base_yellow);
        rootView.setBackgroundColor(ContextCompat.getColor(context,R.color.base_yellow));
        tvTitle.setText(R.string.team);
        searchView.setHint(R.string.search_or_create_team);
        // Mode 0 is also what parseIntent yields when the extra is absent.
        if (mode == 0) {
            ivRight.setImageResource(R.drawable.create_team);
        } else {
            ivRight.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            btnCreateTeam.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layout = new LinearLayoutManager(this);//创建布局管理
        recycleTeam.setLayoutManager(layout);
        recycleTeam.getItemAnimator().setChangeDuration(300);
        recycleTeam.getItemAnimator().setMoveDuration(300);
        //设置Item增加、移除动画
        adapter = new TeamAdapter(context, null);//创建适配器
        adapter.setMode(mode);
        adapter.setTeamIdList(teamIdList);
        recycleTeam.setAdapter(adapter);//加载适配器
        // The empty-state manager places view_none_info over recycleTeam inside parentView. It
        // uses this activity as the click listener, so a tap on ivNoData reaches onClick and
        // reloads.
        noDataView = new EmptyViewManager.Builder(getContext(), parentView, recycleTeam, this).setLayout(R.layout.view_none_info, R.id.ivNoData).build();
    }

    /**
     * Team ids from the intent extra team_id_list, handed to the adapter. The value is null when
     * the extra is absent.
     */
    private List<String> teamIdList;
    private int mode;

    @Override
    protected void parseIntent() {
        super.parseIntent();
        mode = intent.getIntExtra("mode", 0);
        // The extra must hold a Serializable List of strings. The cast is unchecked, so a wrong
        // element type only shows up when an element is read.
        teamIdList = (List<String>) intent.getSerializableExtra("team_id_list");
    }

    @Override
    public void onTeamsLoaded(List<Team> teams, boolean isRefresh, boolean isHasMore) {
        // Stops the pull-to-refresh spinner for both empty and non-empty results.
        swipeRefreshLayout.setRefreshing(false);
        // showState(3) shows the empty view and showState(1) the list. The empty text reads no
        // data when the search box is empty, and no search result when text is present, for
        // example after typing a name that matches no team.
        if (teams == null || teams.size() == 0) {
            noDataView.showState(3);
            TextView tvNoData = (TextView) noDataView.getView().findViewById(R.id.tvNoData);
            tvNoData.setText(TextUtils.isEmpty(searchView.getText()) ? R.string.no_data : R.string.noSearchResult);
        } else {
            noDataView.showState(1);
            // Tells the list that loading has finished without an empty result, and whether more
            // pages exist.
            recycleTeam.loadMoreFinish(false, isHasMore);
        }
        adapter.addData(teams);
        adapter.setData(teams);
        adapter.notifyDataSetChanged();
        // Hides the progress shown by onResume or by the retry tap.
        hideProcess();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onRestoreState(Bundle savedState) {

    }

    @Override
    public void onSaveState(Bundle outState) {
        // Attaches the refresh, load-more, filter-result and search-action handlers. None of them
        // is attached until this method runs.
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recycleTeam.useDefaultLoadMore();
        recycleTeam.setLoadMoreListener(loadMoreListener);
        adapter.setCallback(teamsCallback);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setSingleLine(true);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the adapter filter on the current text. Other
                // editor actions return false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    adapter.getFilter().filter(searchView.getText());
                    return true;
                }
                return false;
            }
        });
        // Cancelling the search passes null to the adapter's setData and redraws the list.
        searchView.setCancelListener(new SearchViewCancel.CancelListener() {
            @Override
            public void cancel() {
                adapter.setData(null);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Pull-to-refresh asks the presenter to reload the teams. The spinner stops in onTeamsLoaded.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            ((SelectTeamPresenter) presenter).loadTeams();
        }
    };
    /**
     * Reached when the list scrolls to its end. onTeamsLoaded then reports the outcome through
     * loadMoreFinish.
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            ((SelectTeamPresenter) presenter).loadMore();
        }
    };
    /**
     * Receives filter results. The update is posted through runOnUiThread, so the adapter is
     * changed and redrawn on the main thread whichever thread delivers the result.
     */
    private ListFilter.FilterListener teamsCallback = new ListFilter.FilterListener<Team>() {
        @Override
        public void onFiltered(final List<Team> teamList) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int size = teamList == null ? 0 : teamList.size();
                    adapter.setData(teamList);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    public SelectTeamPresenter newPresenter() {
        return new SelectTeamPresenter();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void closePage() {
        this.finish();
    }

    @Override
    @OnClick({R.id.rlLeft, R.id.ivRight, R.id.btnCreateTeam, R.id.ivNoData})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.ivRight:
                // Opens team creation with create_team_operation_type set to 1. This screen stays
                // in the back stack, and onResume reloads the list on return.
                intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("create_team_operation_type", 1);
                startActivity(intent);
                break;
            case R.id.ivNoData:
                // Retry from the empty view: shows progress and reloads, and onTeamsLoaded hides
                // the progress again.
                showProcess();
                ((SelectTeamPresenter) presenter).loadTeams();
                break;
            case R.id.btnCreateTeam:
                // Name checks run in order. An empty name shows a prompt and returns. A length
                // outside 2 to 30 characters shows the length prompt. Otherwise the whole name
                // must consist of ASCII letters, digits 0-9 and CJK ideographs from U+4E00 to
                // U+9FA5. For example, 团队A1 passes, while team-1 fails on the hyphen.
                if (TextUtils.isEmpty(searchView.getText())) {
                    ToastUtils.show(context, R.string.please_input_team_name);
                    return;
                } else if (searchView.getText().length() < 2 || searchView.getText().length() > 30) {
                    ToastUtils.show(context, R.string.create_please_input_team_name);
                } else {
                    Pattern pattern = Pattern.compile("[a-zA-Z\u4e00-\u9fa5\\d]+");
                    if (pattern.matcher(searchView.getText()).matches()) {
                        ((SelectTeamPresenter) presenter).createTeam(searchView.getText());
                    } else {
                        ToastUtils.show(context, R.string.team_name_invalid);
                    }
                }
                break;
        }
    }

    private com.daltaza.atinvoice.utils.listener.SimpleTextWatcher searchWatcher = new com.daltaza.atinvoice.utils.listener.SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            adapter.getFilter().filter(s.toString());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        showProcess();
        ((SelectTeamPresenter) presenter).loadTeams();
    }
}
