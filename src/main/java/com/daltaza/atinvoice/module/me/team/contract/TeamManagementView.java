package com.daltaza.atinvoice.module.me.team.contract;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.model.TeamManagement;

/**
 * The team management screen, shown by TeamManagementPresenter.
 */
public interface TeamManagementView extends BaseView {

    void showTeamInfo(TeamManagement teamManagement);

    void setFollowTipVisible(boolean visible);

    /**
     * Asks to confirm leaving the team; an administrator is asked to hand over first.
     */
    void showExitConfirm(boolean isAdminExit);

    void closeActivity();

    void onStatusChanged(int currentStatus);

    Context getContext();
}
