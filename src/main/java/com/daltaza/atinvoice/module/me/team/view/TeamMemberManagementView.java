package com.daltaza.atinvoice.module.me.team.view;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.model.TeamPackage;

import java.util.List;

/**
 * The team member screen (TeamMemberManagementActivity), shown by TeamPresenter.
 */
public interface TeamMemberManagementView extends BaseView {

    void onCountChanged(int selectCount, int totalCount);

    void showTeamPackage(TeamPackage teamPackage);

    void showMembers(List<TeamMember> members);

    /**
     * Asks to confirm handing over the administrator (isTransfer) or leaving the team.
     */
    void showConfirmDialog(boolean isTransfer);

    void handleBack();

    void exitPage();

    Context getContext();
}
