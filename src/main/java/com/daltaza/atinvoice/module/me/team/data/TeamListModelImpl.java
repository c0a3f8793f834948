/*
 * Loads team names from the server into one list that grows batch by batch. loadTeams sends the
 * request through ApiEndpoints.getTeamNames. On code 10000 the received teams are merged into the
 * list, and the caller gets the whole list plus the size of this batch. Any other code, or a
 * transport failure, goes to the callback's onDataNotAvailable.
 */
package com.daltaza.atinvoice.module.me.team.data;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespTeam;

import java.util.ArrayList;
import java.util.List;

public class TeamListModelImpl implements TeamListModel {
    /**
     * The callback receives this same instance on every load, so the list it holds changes in
     * place.
     */
    private List<Team> teams = new ArrayList<>();

    /**
     * With refresh set, the old teams are dropped first; a null batch adds nothing, though it
     * still clears the list on refresh.
     */
    private void updateTeams(boolean refresh, List<Team> input) {
        if (refresh) teams.clear();
        if (input != null) teams.addAll(input);
    }

    public void loadTeams(boolean refresh, RequestParams param, TeamListCallback callback) {
        ApiEndpoints.getTeamNames(param, new ApiCallback() {
            protected void handleResponse(int code, String message, String data, BaseResponse<RespTeam<Team>> response) {
                if (code == 10000) {
                    List<Team> users = response.getData().getTeamUsers();
                    updateTeams(refresh, users);
                    // Example: with 10 teams held, refresh false and 5 received, the list holds 15
                    // and the size is 5; a null batch reports size 0.
                    callback.onTeamsLoaded(teams, users == null ? 0 : users.size());
                } else {
                    // Routed through this callback's own onFailure, so both error paths end in
                    // onDataNotAvailable.
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object response) {
                handleResponse(code, message, data, (BaseResponse) response);
            }
        });
    }
}
