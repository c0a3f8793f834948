/*
 * Reports the outcome of a team creation request: the team name and id, the operating user id and
 * a reject reason, with isCreateSuccess deriving success from the team id.
 */
package com.daltaza.atinvoice.model.resp;

import android.text.TextUtils;

import com.daltaza.atinvoice.model.base.BaseModel;

public class RespCreateTeam extends BaseModel{


    private String teamName;
    private String optUserId;
    private String teamId;
    private String rejectReason;

    /**
     * Success means only that teamId is non-null and non-empty per TextUtils.isEmpty. rejectReason
     * is not consulted, so a teamId of "" counts as failure even when no reason is given.
     */
    public boolean isCreateSuccess(){
        return !TextUtils.isEmpty(teamId);
    }

    public String getOptUserId() {
        return optUserId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setOptUserId(String optUserId) {
        this.optUserId = optUserId;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
