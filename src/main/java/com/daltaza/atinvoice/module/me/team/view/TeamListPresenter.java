/*
 * Drives the team list screen: it loads teams from the model one page of 15 at a time and passes
 * them to the attached view, and it creates a new team through the API. Paging state lives in
 * pageIndex, which loadFirstPage resets to 1 and loadMore advances before each request. Every
 * model callback, success or failure, ends in notifyTeamsLoaded, which works out whether more
 * pages exist.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.module.me.team.data.TeamListModel;
import com.daltaza.atinvoice.module.me.team.data.TeamListModelImpl;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.List;

/**
 * 团队列表/新建-业务处理
 */
public class TeamListPresenter extends BasePresenter<TeamListView, Object> {
    public static final String TAG = "a";
    private final TeamListModelImpl teamModel = new TeamListModelImpl();
    /**
     * Page number sent with each list request; it stays at 0 until loadFirstPage sets it to 1.
     */
    private int pageIndex;

    @Override
    public void onStart() {

    }

    /**
     * Does nothing when no view is attached. hasMore is true only when a full page came back: with
     * a page size of 15, a reply of 15 teams allows another load, while 9 teams, or a failure
     * passed as 0, ends paging.
     */
    private void notifyTeamsLoaded(List<Team> teams, int teamSize, boolean isRefresh) {
        if (view == null) {
            return;
        }

        boolean hasMore = teamSize >= 15;
        view.showTeams(teams, isRefresh, hasMore);
        view.dismissProcess();
    }

    /**
     * 加载团队列表
     */
    private void loadTeams(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        final String token = SpUtils.getUserInfoOrEmpty().getLoginToken();
        params.put("token", token);
        params.put(ApiConstants.PagingKeys.PAGE_INDEX, this.pageIndex);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 15);
        teamModel.loadTeams(isRefresh, params, new TeamListModel.TeamListCallback() {
            @Override
            public void onTeamsLoaded(List<Team> teams, int teamSize) {
                notifyTeamsLoaded(teams, teamSize, isRefresh);
            }

            @Override
            public void onDataNotAvailable(String errorMsg) {
                // A failed load is shown as an empty result with no further pages, and the
                // progress indicator is still dismissed.
                notifyTeamsLoaded(null, 0, isRefresh);
            }
        });
    }

    /**
     * 创建团队
     *
     * @param teamName 团队名称
     */
    public void createTeam(final String teamName) {
        // A null or empty name returns with no request and no message to the user.
        if (TextUtils.isEmpty(teamName)) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TEAM_NAME, teamName);
        ApiEndpoints.createTeam(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getContext(), msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String result, Object obj) {
                if (view == null) {
                    return;
                }

                Team team = new Team();
                try {
                    // Reads the new id from data.team.id in the response. If any step of that
                    // lookup fails, the exception is only printed and the team keeps no id.
                    team.setId(JsonUtils.getJsonObject(JsonUtils.getString(result, ApiConstants.ResponseKeys.DATA), ApiConstants.RequestKeys.TEAM).getString(ApiConstants.RequestKeys.ID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                team.setTeamName(teamName);
                // Only code 10000 counts as success; any other code goes to onFailure and appears
                // as a toast. On success the view's context must be an Activity, because the team
                // is set as its result before the view closes.
                if (code == 10000) {
                    Intent intent = new Intent();
                    intent.putExtra("team", team);
                    ((Activity) view.getContext()).setResult(Activity.RESULT_OK, intent);
                    view.finishView();
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    /**
     * 首次加载-更新分页索引
     */
    void loadFirstPage(boolean isRefresh) {
        pageIndex = 1;
        loadTeams(true);
    }

    /**
     * 重新加载第一页
     */
    void refresh() {
        loadFirstPage(false);
    }

    /**
     * 加载下一页
     */
    void loadMore() {
        // The page number is advanced before the request, so loadTeams sends the next page.
        pageIndex++;
        loadTeams(false);
    }
}
