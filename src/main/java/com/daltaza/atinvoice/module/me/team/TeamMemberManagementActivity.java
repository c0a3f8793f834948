/*
 * Shows a team's seat counts and member grid, and starts the team actions: adding seats, viewing
 * all members, transferring permission, quitting, or dissolving the team when the owner goes back.
 * TeamPresenter holds the team id, name, avatar, owner flag and package, and the activity reads
 * them whenever it launches a screen or issues an action. Results arrive through the
 * TeamMemberManagementView methods. initData sets the owner flag, parses the intent and builds the
 * one dialog reused for both confirmations, and every onResume reloads the package.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.model.TeamPackage;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.me.team.adapter.TeamMemberAdapter;
import com.daltaza.atinvoice.module.me.team.presenter.TeamPresenter;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberOperateListActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberListActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberManagementView;
import com.daltaza.atinvoice.utils.display.DensityUtils;
import com.daltaza.atinvoice.utils.display.StatusBarUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import java.util.List;

public class TeamMemberManagementActivity extends BaseActivity implements TeamMemberManagementView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLeftMemberNumber)
    TextView tvLeftMemberNumber;
    @BindView(R.id.tvTotalLimitMemberNumber)
    TextView tvTotalLimitMemberNumber;
    @BindView(R.id.tvInvitedMemberNumber)
    TextView tvInvitedMemberNumber;
    @BindView(R.id.tvIncreaseMembers)
    TextView tvIncreaseMembers;
    @BindView(R.id.recycleTeamMember)
    RecyclerView recycleTeamMember;
    private TeamMemberAdapter memberAdapter;
    @BindView(R.id.flViewMoreMembers)
    View flViewMoreMembers;

    private IOSDialog dialog;
    /**
     * Both confirmation modes share this listener, and the dialog's business id tells them apart.
     * Id 1 opens the member picker in mode 1 (transfer) with the team id and name, and id 2 asks
     * the presenter to quit the team. The dialog is dismissed in either case, and any other id
     * only dismisses it.
     */
    IOSDialog.ClickListener dialogClickListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int businessId) {
            if (businessId == 1) {
                Intent intent = new Intent(context, TeamMemberOperateListActivity.class);
                intent.putExtra("team_id", ((TeamPresenter) presenter).getTeamId());
                intent.putExtra("team_name", ((TeamPresenter) presenter).getTeamName());
                intent.putExtra("mode", 1);
                startActivity(intent);
            } else if (businessId == 2) {
                ((TeamPresenter) presenter).quitTeam(((TeamPresenter) presenter).getTeamId());
            }
            dialog.dismiss();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_management;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.increase_check_limit_start_color);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.increase_check_limit_start_color));
        tvTitle.setText(R.string.team_member);
        // Five columns per row. The 1000 ms change and move durations slow the grid's animations
        // when the adapter reports updates.
        recycleTeamMember.setLayoutManager(new GridLayoutManager(context, 5));
        recycleTeamMember.getItemAnimator().setChangeDuration(1000);
        recycleTeamMember.getItemAnimator().setMoveDuration(1000);
        // 8 dp is converted to pixels for the current screen density before it is used as the gap
        // between cells.
        recycleTeamMember.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 8)));
        memberAdapter = new TeamMemberAdapter(context, (TeamPresenter) presenter);
        recycleTeamMember.setAdapter(memberAdapter);

    }

    @Override
    public void onCountChanged(int selectCount, int totalCount) {

    }

    @Override
    public void showTeamPackage(TeamPackage teamPackage) {
        tvLeftMemberNumber.setText(teamPackage.getRestOfTeamUsers());
        tvTotalLimitMemberNumber.setText(teamPackage.getTotleTeamUserNum());
        tvInvitedMemberNumber.setText(teamPackage.getNowTeamUserNum() + "");
        // Only the owner sees the add-members control. Others get GONE, so it takes no layout
        // space.
        tvIncreaseMembers.setVisibility(
                ((TeamPresenter) presenter).isOwner() ?
                        View.VISIBLE : View.GONE
        );
    }

    @Override
    public void showMembers(List<TeamMember> members) {
        // The owner flag is passed to the adapter before the list, so the rebind triggered by
        // notifyDataSetChanged sees both.
        memberAdapter.setOwner(((TeamPresenter) presenter).isOwner());
        memberAdapter.setMembers(members);
        memberAdapter.notifyDataSetChanged();
        // The view-more entry appears once the current member count reaches the cut-off and stays
        // hidden below it. For example, 19 members shows it to the owner (19 < 19 is false) but
        // hides it from other members (19 < 20). This reads the presenter's team package, so the
        // package must already be loaded.
        if (
                ((TeamPresenter) presenter).isOwner() ? ((TeamPresenter) presenter).getTeamPackage().getNowTeamUserNum() < 19 // the limit is one lower for the owner
                        : ((TeamPresenter) presenter).getTeamPackage().getNowTeamUserNum() < 20
                ) {
            flViewMoreMembers.setVisibility(View.GONE);
        } else {
            flViewMoreMembers.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showConfirmDialog(boolean isTransfer) {
        // isTransfer picks the dialog's business id, message, button label and button colour: the
        // accent colour for transfer and red for leaving. The dialog is built in initData, so this
        // must not be called before that.
        if (isTransfer) {
            dialog.setBusinessId(1);
            dialog.setMessage(getString(R.string.transfer_permission_message));
            dialog.setPositiveButton(getString(R.string.izhuo_lable_sure), dialogClickListener);
            dialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.accent_text_color));
        } else {                  //退出
            dialog.setBusinessId(2);
            dialog.setMessage(getString(R.string.confirm_exit_message));
            dialog.setPositiveButton(getString(R.string.exit), dialogClickListener);
            dialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        }
        dialog.show();

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TeamPresenter) presenter).setOwner(true);
        ((TeamPresenter) presenter).parseIntent(getIntent());
        // The dialog is built once here and reused by every later showConfirmDialog call. Its
        // title is blank and its cancel button has no listener, so cancel only closes it.
        dialog = new IOSDialog(this);
        dialog.setTitle("");
        dialog.setNegativeButton(
                getString(R.string.izhuo_lable_cancel),
                null
        );
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    public TeamPresenter newPresenter() {
        return new TeamPresenter();
    }

    @Override
    public void handleBack() {
        // For the owner, going back asks the presenter to dissolve the team instead of closing the
        // page; anyone else leaves directly.
        if (((TeamPresenter) presenter).isOwner()) {
            //解散团队
            ((TeamPresenter) presenter).dissolveTeam(((TeamPresenter) presenter).getTeamId());
        } else {
            exitPage();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void exitPage() {
        finish();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {

            // The toolbar back container finishes directly, which skips handleBack and so the
            // owner's dissolve step.
            case R.id.rlLeft:
                finish();
                break;
            // This control is reachable only when showTeamPackage made it visible for the owner.
            case R.id.tvIncreaseMembers:
                Intent intent = new Intent(context, UpgradeServiceActivity.class);
                intent.putExtra("team_id", ((TeamPresenter) presenter).getTeamId());
                intent.putExtra("team_name", ((TeamPresenter) presenter).getTeamName());
                intent.putExtra("team_avatar_url", ((TeamPresenter) presenter).getTeamAvatarUrl());
                startActivity(intent);
                break;
            case R.id.flViewMoreMembers:
                // The full list screen gets only the team id, unlike the upgrade screen, which
                // also gets the name and avatar.
                Intent it = new Intent(context, TeamMemberListActivity.class);
                it.putExtra("team_id", ((TeamPresenter) presenter).getTeamId());
                startActivity(it);
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloading the package on every resume refreshes the counts after returning from the
        // upgrade or list screens started here.
        super.onResume();
        ((TeamPresenter) presenter).refreshTeamPackage(((TeamPresenter) presenter).getTeamId());
    }
}
