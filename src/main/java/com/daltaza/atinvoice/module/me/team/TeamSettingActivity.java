/*
 * Team settings screen: it shows whether the team fee tag is on and offers back, admin-permission
 * transfer, fee-tag setup, team rename, team logo change and team exit. All team data comes from a
 * TeamPresenter that createPresenter supplies and that every call site casts back from the base
 * type. initViews attaches it and hands it the launch extras, and onResume reloads the team detail
 * each time the screen returns to the front. Exit handling has two branches in handleExitClick:
 * admins go through the presenter's checkAdminExit, and other users get the confirm dialog from
 * showExitDialog. The one IOSDialog is created in initData and reconfigured by each showExitDialog
 * call, so initData must run before it.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopAvatarActivity;
import com.daltaza.atinvoice.module.me.config.fee.tag.view.FeeTagConfigActivity;
import com.daltaza.atinvoice.module.me.team.presenter.TeamPresenter;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberOperateListActivity;
import com.daltaza.atinvoice.module.me.team.view.CreateTeamActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamView;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import java.util.List;

public class TeamSettingActivity extends BaseActivity implements View.OnClickListener, TeamView {
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llAdministratorBottom)
    LinearLayout llAdministratorBottom;
    @BindView(R.id.administratorPermissionSetting)
    CommonItem administratorPermissionSetting;
    @BindView(R.id.tvTeamFeeTagSwitchStatus)
    TextView tvTeamFeeTagSwitchStatus;
    @BindView(R.id.clTeamFeeTag)
    ConstraintLayout clTeamFeeTag;
    @BindView(R.id.modifyTeamName)
    CommonItem modifyTeamName;
    @BindView(R.id.modifyTeamLogo)
    CommonItem modifyTeamLogo;
    @BindView(R.id.tvExitTeam)
    TextView tvExitTeam;
    /**
     * Single dialog shared by both exit prompts; showExitDialog overwrites its message, business
     * id and positive button every time.
     */
    private IOSDialog dialog;
    /**
     * Handles the positive button for both prompts: id 1 matches the business id of the transfer
     * prompt, id 2 that of the plain exit prompt.
     */
    IOSDialog.ClickListener dialogListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int id) {
            if (id == 1) {
                //转让管理员权限
                Intent intent = new Intent(activity, TeamMemberOperateListActivity.class);
                // Same extras as the administratorPermissionSetting click, so the transfer screen
                // opens in the same state from either path.
                intent.putExtra("team_id", ((TeamPresenter) presenter).getTeamId());
                intent.putExtra("team_name", ((TeamPresenter) presenter).getTeamName());
                intent.putExtra("mode", 1);
                startActivity(intent);
            } else if (id == 2) {
                //退出团队
                ((TeamPresenter) presenter).exitTeam(((TeamPresenter) presenter).getTeamId());
            }
            // Runs for any id, including ones matching neither branch, so the dialog always closes
            // after a press.
            dialog.dismiss();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_setting;
    }

    /**
     * Branches that end in return either handle the click themselves or start their screen
     * directly; branches that end in break fall through to the shared startActivityForResult with
     * the reqCode they set.
     */
    @OnClick({R.id.rlLeft, R.id.administratorPermissionSetting, R.id.clTeamFeeTag, R.id.modifyTeamName, R.id.modifyTeamLogo, R.id.tvExitTeam})
    @Override
    public void onClick(View view) {
        Intent intent;
        // Assigned only in the two branches that break, which are the only paths reaching the call
        // at the end.
        int reqCode;
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                return;
            case R.id.administratorPermissionSetting:
                intent = new Intent(activity, TeamMemberOperateListActivity.class);
                intent.putExtra("team_id", ((TeamPresenter) presenter).getTeamId());
                intent.putExtra("team_name", ((TeamPresenter) presenter).getTeamName());
                intent.putExtra("mode", 1);
                startActivity(intent);
                return;
            case R.id.clTeamFeeTag:
                intent = new Intent(activity, FeeTagConfigActivity.class);
                intent.putExtra("team_id", ((TeamPresenter) presenter).getTeamId());
                intent.putExtra("team_fee_tag_switch", ((TeamPresenter) presenter).getFeeTagSwitch());
                // Fee-tag config is launched for a result with code 3, distinct from the team-name
                // launch (0) and the logo launch (1).
                reqCode = 3;
                break;
            case R.id.modifyTeamName:
                intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("modify_name", true);
                intent.putExtra("team_name", ((TeamPresenter) presenter).getTeamName());
                intent.putExtra("team_id", ((TeamPresenter) presenter).getTeamId());
                // For example, tapping modifyTeamName reaches the final call as
                // startActivityForResult(intent, 0).
                reqCode = 0;
                break;
            case R.id.modifyTeamLogo:
                intent = new Intent(activity, InvoiceTopAvatarActivity.class);
                intent.putExtra("intent_key_source", 2);
                intent.putExtra("intent_key_id", ((TeamPresenter) presenter).getTeamId());
                intent.putExtra("intent_key_image_url", ((TeamPresenter) presenter).getTeamLogoUrl());
                // Started here with request code 1, so it returns early and skips the shared call
                // below.
                startActivityForResult(intent, 1);
                return;
            case R.id.tvExitTeam:
                ((TeamPresenter) presenter).onExitTeamClick();
                return;
            default:
                return;
        }
        // Reached only from clTeamFeeTag (code 3) and modifyTeamName (code 0).
        startActivityForResult(intent, reqCode);
    }

    @Override
    public void initViews(Bundle bundle) {
        // The presenter is attached and given the launch extras before anything else, since
        // getTeamId and the other getters used by the click handlers read what initParams stored.
        attachView();
        ((TeamPresenter) presenter).initParams(extras);
        StatusBarUtils.setColor(activity, R.color.base_yellow);
        // Paints the base activity's title bar the same yellow as the status bar set just above.
        titleBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));
        tvTitle.setText(R.string.team_detail);
    }

    @Override
    public void initData(Bundle bundle) {
        // Built once with an empty title and a cancel button that has no listener; only the
        // message and positive button change per prompt.
        dialog = new IOSDialog(this);
        dialog.setTitle("");
        dialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
    }

    @Override
    public void initListeners(Bundle bundle) {
    }

    @Override
    public TeamPresenter createPresenter() {
        return new TeamPresenter();
    }

    @Override
    public Context getActivityContext() {
        return activity;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showExitDialog(boolean needTransfer) {
        // needTransfer true shows the transfer-permission prompt (business id 1, accent-colored
        // button); false shows the plain exit prompt (business id 2, red button).
        if (needTransfer) {
            dialog.setBusinessId(1);
            dialog.setMessage(getString(R.string.transfer_permission_message));
            dialog.setPositiveButton(getString(R.string.izhuo_lable_sure), dialogListener);
            dialog.setPositiveBtnColor(ContextCompat.getColor(getActivityContext(), R.color.accent_text_color));
        } else {
            dialog.setBusinessId(2);
            dialog.setMessage(getString(R.string.confirm_exit_message));
            dialog.setPositiveButton(getString(R.string.exit), dialogListener);
            dialog.setPositiveBtnColor(ContextCompat.getColor(getActivityContext(), R.color.base_red));
        }
        dialog.show();
    }

    @Override
    public void handleExitClick() {
        // Only admins go through the presenter's exit check; everyone else is asked to confirm
        // the exit.
        if (((TeamPresenter) presenter).isAdmin()) {//管理员退出
            ((TeamPresenter) presenter).checkAdminExit(((TeamPresenter) presenter).getTeamId());
        } else {
            showExitDialog(false);
        }
    }

    /**
     * Team members are not listed on this screen, so the list is ignored.
     */
    @Override
    public void showTeamMembers(List<TeamMember> list) {
    }

    @Override
    public void onResume() {
        // Reloading on every resume refetches team detail after returning from the rename, logo or
        // fee-tag screens launched by onClick.
        super.onResume();
        ((TeamPresenter) presenter).loadTeamDetail(((TeamPresenter) presenter).getTeamId());
    }

    @Override
    public void updateFeeTagSwitch(int status, int switchStatus) {
        // Only switchStatus is read: 1 shows the open text and any other value shows the closed
        // text; status is ignored.
        tvTeamFeeTagSwitchStatus.setText(switchStatus == 1 ? R.string.open : R.string.close);
    }
}
