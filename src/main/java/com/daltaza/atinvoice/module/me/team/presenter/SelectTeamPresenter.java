/*
 * Pages through the user's teams for the select-team list and returns the tapped team to the
 * calling activity. refresh resets to page 1 and loadMore asks for the next page. Both go through
 * loadTeams, and its result or failure ends in showTeams, which updates the list and hides the
 * spinner.
 */
package com.daltaza.atinvoice.module.me.team.presenter;

import android.app.Activity;
import android.content.Intent;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.module.me.team.data.TeamListModel;
import com.daltaza.atinvoice.module.me.team.data.TeamListModelImpl;
import com.daltaza.atinvoice.module.me.team.view.SelectTeamView;

import java.util.List;

/**
 * 选择团队-业务处理: loads my teams 15 at a time and hands the tapped one back to the caller.
 */
public class SelectTeamPresenter extends BasePresenter<SelectTeamView, Object> {
    private final TeamListModelImpl teamModel = new TeamListModelImpl();
    /**
     * Zero until refresh sets it to 1, so refresh must be the first load.
     */
    private int pageIndex;

    private void loadTeams(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.PagingKeys.PAGE_INDEX, pageIndex);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 15);
        teamModel.loadTeams(isRefresh, params, new TeamListModel.TeamListCallback() {
            @Override
            public void onTeamsLoaded(List<Team> teams, int size) {
                // A full page of 15 means more may follow, and a shorter page ends paging.
                showTeams(teams, isRefresh, size >= 15);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                // On failure the list receives null and is told there are no more pages.
                showTeams(null, isRefresh, false);
            }
        });
    }

    private void showTeams(List<Team> teams, boolean isRefresh, boolean hasMore) {
        // A view detached during the request gets nothing.
        if (view == null) return;
        view.showTeams(teams, isRefresh, hasMore);
        view.dismissProcess();
    }

    public void refresh() {
        pageIndex = 1;
        loadTeams(true);
    }

    public void loadMore() {
        pageIndex++;
        loadTeams(false);
    }

    /**
     * The caller reads the chosen team from the "team" extra of the RESULT_OK intent.
     */
    public void selectTeam(Team team, String sourceTag) {
        // The view's Context must be an Activity, because it is cast to one to set the result.
        Intent intent = new Intent();
        intent.putExtra("team", team);
        ((Activity) view.getContext()).setResult(Activity.RESULT_OK, intent);
        view.closePage();
    }
}
