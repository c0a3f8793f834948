package com.daltaza.atinvoice.module.me.team.view;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.model.TeamMember;

import java.util.List;

/**
 * The team setting screen (TeamSettingActivity), shown by TeamPresenter.
 */
public interface TeamView extends BaseView {

    Context getActivityContext();

    void closeActivity();

    /**
     * Asks to confirm leaving the team; needTransfer asks to hand over the administrator first.
     */
    void showExitDialog(boolean needTransfer);

    void handleExitClick();

    void showTeamMembers(List<TeamMember> members);

    /**
     * status: the QR code switch; switchStatus: the team fee tag switch (1 open).
     */
    void updateFeeTagSwitch(int status, int switchStatus);
}
