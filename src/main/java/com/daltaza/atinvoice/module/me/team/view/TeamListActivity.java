/*
 * Shows the user's teams in a searchable list with pull-to-refresh and load-more, and either
 * offers team creation from the title bar or lets the user type a name and create a team from the
 * search box. The presenter loads data and pushes it back through showTeams, which keeps the full
 * list in allTeams and hands it to the adapter as the filter source. Searching filters that source
 * in the adapter, and results come back through teamCallback, which swaps the visible rows and
 * toggles the empty state. The list reloads every time the screen resumes, and again when the user
 * taps the empty-state image.
 */
package com.daltaza.atinvoice.module.me.team.view;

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
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.TagFilter;
import com.daltaza.atinvoice.module.me.team.adapter.TeamListAdapter;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.StateLayout;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeamListActivity extends BaseActivity implements View.OnClickListener, TeamListView {

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.searchView)
    SearchViewCancel searchView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleTeam)
    SwipeMenuRecyclerView recycleTeam;
    @BindView(R.id.btnCreateTeam)
    Button btnCreateTeam;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    private StateLayout emptyViewHelper;
    /**
     * Pull-to-refresh goes straight to the presenter. The cast holds because createPresenter
     * returns newPresenter, whose declared type is TeamListPresenter.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((TeamListPresenter) presenter).refresh();
                }
            };
    /**
     * Called by the list when the user scrolls to the end. Results return through showTeams.
     */
    private SwipeMenuRecyclerView.LoadMoreListener onLoadMoreListener =
            new SwipeMenuRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ((TeamListPresenter) presenter).loadMore();
                }
            };
    /**
     * Read from the "mode" extra, defaulting to 0. Mode 0 shows the create icon in the title bar,
     * and any other value shows the search box and create button instead.
     */
    private int teamMode;
    /**
     * Team ids from the "team_id_list" extra, passed to the adapter unchanged. Null when the extra
     * is absent.
     */
    private List<String> teamIdList;
    private TeamListAdapter teamAdapter;
    /**
     * The last full list from showTeams. Cancelling a search restores it without running the
     * filter.
     */
    private List<Team> allTeams;
    /**
     * Receives the adapter's filter result and applies it on the UI thread, whichever thread calls
     * it, because it changes adapter data and views.
     */
    private TagFilter.FilterCallback teamCallback = new TagFilter.FilterCallback<Team>() {
        @Override
        public void onFiltered(final List<Team> filterList) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null result counts as zero teams, so it shows the empty state instead of
                    // failing.
                    int size = 0;
                    if (filterList != null) {
                        size = filterList.size();
                    }
                    teamAdapter.resetTeams(filterList);
                    teamAdapter.notifyDataSetChanged();
                    if (size == 0) {
                        emptyViewHelper.showState(3);
                        TextView tvNoData = emptyViewHelper.getLoadingView().findViewById(R.id.tvNoData);
                        // The empty text depends on the search box: with no query it reads as no
                        // data, and with a query it reads as no search result.
                        tvNoData.setText(TextUtils.isEmpty(searchView.getText()) ? R.string.no_data : R.string.noSearchResult);
                    } else {
                        emptyViewHelper.showState(1);
                    }
                }
            });
        }
    };
    private SimpleTextWatcher searchWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            teamAdapter.getFilter().filter(s.toString());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_list;
    }

    @Override
    public void initView(Bundle bundle) {
        // Must come first, because teamMode and teamIdList decide the visibility and adapter setup
        // below.
        parseIntentData();
        StatusBarUtils.setStatusBarColor(activity, R.color.base_yellow);
        rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));
        tvTitle.setText(R.string.team);
        searchView.setHint(R.string.search_or_create_team);
        if (teamMode == 0) {
            ivRight.setImageResource(R.drawable.create_team);
        } else {
            ivRight.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            btnCreateTeam.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleTeam.setLayoutManager(linearLayoutManager);
        recycleTeam.getItemAnimator().setChangeDuration(300);
        recycleTeam.getItemAnimator().setMoveDuration(300);
        // The adapter starts with no data. Rows arrive only through showTeams or the filter
        // callback.
        teamAdapter = new TeamListAdapter(activity, null);
        teamAdapter.setMode(teamMode);
        teamAdapter.setTeamIds(teamIdList);
        recycleTeam.setAdapter(teamAdapter);
        // The empty state covers recycleTeam inside parentView. Its image id ivNoData is the
        // clickable target, and a tap reaches onClick's ivNoData case.
        emptyViewHelper = new StateLayout.StateLayoutBuilder(getContext(), parentView, recycleTeam, this)
                .setLoadingLayout(R.layout.view_none_info, R.id.ivNoData).build();
    }

    @Override
    public void showTeams(List<Team> data, boolean more, boolean dataEnough) {
        // Stops the pull-to-refresh spinner on every result, empty or not.
        swipeRefreshLayout.setRefreshing(false);
        if (data == null || data.size() == 0) {
            // 3: no-data state
            emptyViewHelper.showState(3);
            TextView tvNoData = emptyViewHelper.getLoadingView().findViewById(R.id.tvNoData);
            tvNoData.setText(TextUtils.isEmpty(searchView.getText()) ? R.string.no_data : R.string.noSearchResult);
        } else {
            // 1: content state
            emptyViewHelper.showState(1);
            recycleTeam.loadMoreFinish(false, dataEnough);
        }
        // These four steps run for empty results too. Filter source, full list and visible rows
        // then always match the latest load.
        allTeams = data;
        teamAdapter.setFilterSource(data);
        teamAdapter.resetTeams(data);
        teamAdapter.notifyDataSetChanged();
        hideProcess();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initListener(Bundle bundle) {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recycleTeam.useDefaultLoadMore();
        recycleTeam.setLoadMoreListener(onLoadMoreListener);
        teamAdapter.setFilterListener(teamCallback);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setSingleLine(true);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Pressing the keyboard's search action filters with the current text, and the
                    // action is reported as consumed.
                    teamAdapter.getFilter().filter(searchView.getText());
                    return true;
                }
                return false;
            }
        });

        searchView.setCancelListener(new SearchViewCancel.CancelListener() {
            @Override
            public void cancel() {
                // Cancelling bypasses the filter: feeding allTeams straight into the callback
                // restores every loaded team and its empty state.
                teamCallback.onFiltered(allTeams);
            }
        });
    }


    @Override
    protected void parseIntentData() {
        super.parseIntentData();
        teamMode = intent.getIntExtra("mode", 0);
        // An unchecked cast: the extra is expected to be a serializable List of String.
        teamIdList = (List<String>) intent.getSerializableExtra("team_id_list");
    }

    public TeamListPresenter newPresenter() {
        return new TeamListPresenter();
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRight:
                // Opens team creation in create mode, not rename. The onResume refresh then picks
                // up the new team on return.
                Intent intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("modify_name", false);
                startActivity(intent);
                break;
            case R.id.rlLeft:
                finish();
                break;
            case R.id.btnCreateTeam:
                if (TextUtils.isEmpty(searchView.getText())) {
                    ToastUtils.showToast(activity, R.string.please_input_team_name);
                    break;
                }
                // Accepts 1 to 15 characters. For example, a 16-character name shows the length
                // toast and stops here.
                if (searchView.getText().length() < 1 || searchView.getText().length() > 15) {
                    ToastUtils.showToast(activity, R.string.create_please_input_team_name);
                    break;
                }
                // The whole name must be ASCII letters, digits or characters in U+4E00–U+9FA5.
                // "Sales2" passes, while "Sales 2" fails on the space.
                String regEx = "[a-zA-Z\u4e00-\u9fa5\\d]+";
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(searchView.getText());
                if (matcher.matches()) {
                    ((TeamListPresenter) presenter).createTeam(searchView.getText());
                } else {
                    ToastUtils.showToast(activity, R.string.team_name_invalid);
                    break;
                }
                break;
            case R.id.ivNoData:
                // Tapping the empty-state image shows the progress indicator and reloads.
                // showTeams hides it again.
                showProcess();
                ((TeamListPresenter) presenter).refresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so the list reflects changes made in
        // screens opened from here.
        showProcess();
        ((TeamListPresenter) presenter).refresh();
    }
}
