package com.daltaza.atinvoice.module.billaccount.detail.helper;

import android.text.TextUtils;

import com.daltaza.atinvoice.model.Team;

import java.util.List;

/**
 * Picks a team out of the user's teams.
 */
public class TeamSelector {

    /**
     * The team with this id; the first team when none has it. teams must not be empty.
     */
    public static Team findTeam(String teamId, List<Team> teams) {
        for (Team team : teams) {
            if (TextUtils.equals(teamId, team.getId())) {
                return team;
            }
        }
        return teams.get(0);
    }
}
