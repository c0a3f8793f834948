/*
 * Team invoicing information: two int flags named butIsOk and butIsCostOk, an operating user id, a
 * Team and a generic list of team users. The element type of teamUsers is set by the code that
 * declares the response. The accessors pass values through unchanged.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * desction: 团队开票信息
 */
public class RespTeam<T> extends BaseModel{
    /**
     * Primitive ints, so both read 0 when never set; their meaning is not defined in this class.
     */
    private int butIsOk;
    private int butIsCostOk;
    private String optUserId;
    private Team teamSpreads;

    /**
     * Stored and returned by reference; it is null until setTeamUsers is called.
     */
    private List<T> teamUsers;

    public int getButIsCostOk() {
        return butIsCostOk;
    }

    public int getButIsOk() {
        return butIsOk;
    }

    public String getOptUserId() {
        return optUserId;
    }

    public List<T> getTeamUsers() {
        return teamUsers;
    }

    public void setButIsCostOk(int butIsCostOk) {
        this.butIsCostOk = butIsCostOk;
    }

    public void setButIsOk(int butIsOk) {
        this.butIsOk = butIsOk;
    }

    public void setOptUserId(String optUserId) {
        this.optUserId = optUserId;
    }

    public void setTeamUsers(List<T> teamUsers) {
        this.teamUsers = teamUsers;
    }
}
