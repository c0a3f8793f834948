/*
 * Team detail screen: a five-column grid of members plus settings rows for name, logo, bill
 * account, admin permissions, invoice checks, fee tags and a QR-code switch. TeamManagePresenter
 * owns the team id and name, read from the launch intent in initView, and all actions go through
 * it. It calls back into showMembers, setLoading, onItemRangeChanged, onItemSelected, goBack and
 * closeView. Admins and ordinary members see different bottom controls, QR-code rows and
 * confirmation dialogs. Members reload on every resume, so edits made in the screens launched from
 * here show on return.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopAvatarActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.config.fee.tag.view.FeeTagConfigActivity;
import com.daltaza.atinvoice.module.me.team.adapter.TeamMemberAdapter;
import com.daltaza.atinvoice.module.me.team.presenter.TeamManagePresenter;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.popupwindow.TeamQrCodePop;

import java.util.List;

public class TeamMemberListActivity extends BaseActivity implements View.OnClickListener, TeamMemberOperateView {

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.teamQrCode)
    View teamQrCode;
    @BindView(R.id.recycleTeamMember)
    RecyclerView recycleTeamMember;
    @BindView(R.id.modifyTeamName)
    CommonItem modifyTeamName;
    @BindView(R.id.modifyTeamLogo)
    CommonItem modifyTeamLogo;
    @BindView(R.id.teamBillAccount)
    CommonItem teamBillAccount;
    @BindView(R.id.administratorPermissionSetting)
    CommonItem administratorPermissionSetting;
    @BindView(R.id.invoiceCheckSettingItem)
    CommonItem invoiceCheckSettingItem;
    @BindView(R.id.tvTeamName)
    TextView tvTeamName;
    @BindView(R.id.tvExitTeam)
    TextView tvExitTeam;
    @BindView(R.id.llAdministratorBottom)
    LinearLayout llAdministratorBottom;
    @BindView(R.id.teamAdministratorQrCodeItemLayout)
    View teamAdministratorQrCodeItemLayout;
    @BindView(R.id.teamMemberQrCodeItemLayout)
    View teamMemberQrCodeItemLayout;
    @BindView(R.id.clTeamFeeTag)
    ConstraintLayout clTeamFeeTag;
    @BindView(R.id.switchButtonQrCode)
    SwitchCompat switchButtonQrCode;
    @BindView(R.id.tvTeamFeeTagSwitchStatus)
    TextView tvTeamFeeTagSwitchStatus;

    private TeamMemberAdapter memberAdapter;

    /**
     * Built once in initData and reused by setLoading, which sets message and positive button for
     * each use.
     */
    private IOSDialog dialog;

    /**
     * Handles the positive button of the shared dialog. Cases 1 and 2 are the same values
     * setLoading passes to setBusinessId. The dialog is dismissed after any click, including other
     * values.
     */
    IOSDialog.ClickListener clickListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int which) {
            switch (which) {
                case 1:
                    Intent operateIntent = new Intent(activity, TeamMemberOperateListActivity.class);
                    operateIntent.putExtra("team_id", ((TeamManagePresenter) presenter).getTeamId());
                    operateIntent.putExtra("team_name", ((TeamManagePresenter) presenter).getTeamName());
                    operateIntent.putExtra("mode", 1);
                    startActivity(operateIntent);
                    break;
                case 2:
                    ((TeamManagePresenter) presenter).removeMember(((TeamManagePresenter) presenter).getTeamId());
                    break;
            }
            dialog.dismiss();
        }
    };

    /**
     * Passed to the QR-code popup as its callback. It delegates to the presenter's downloadPdf.
     */
    private void reloadMembers() {
        ((TeamManagePresenter) presenter).downloadPdf();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_list;
    }

    @Override
    public void onItemSelected(int selectedCount) {
        // Shows the selected count in the invoice check row using the _sheet format string.
        invoiceCheckSettingItem.setRightText(getString(R.string._sheet, selectedCount));
    }

    /**
     * Applies two status flags where 1 means on. For example, (1, 0) checks the switch, shows the
     * QR row for the user's role, and labels fee tags as closed.
     */
    @Override
    public void onItemRangeChanged(int switchStatus, int costButtonStatus) {
        switchButtonQrCode.setChecked(switchStatus == 1);
        // Only one of the two QR rows is driven, chosen by role. The other keeps its current
        // visibility.
        if (((TeamManagePresenter) presenter).isCurrentUserAdmin()) {
            teamAdministratorQrCodeItemLayout.setVisibility(switchStatus == 1 ? View.VISIBLE : View.GONE);
        } else {
            teamMemberQrCodeItemLayout.setVisibility(switchStatus == 1 ? View.VISIBLE : View.GONE);
        }
        tvTeamFeeTagSwitchStatus.setText(costButtonStatus == 1 ? R.string.open : R.string.close);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both steps must come before the lines below, because getTeamName and getTeamId return
        // what readIntent stored.
        parseIntentData();
        ((TeamManagePresenter) presenter).readIntent(intent);

        StatusBarUtils.setStatusBarColor(activity, R.color.base_yellow);
        rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));
        tvTitle.setText(R.string.team_detail);
        tvTeamName.setText(((TeamManagePresenter) presenter).getTeamName());
        recycleTeamMember.setLayoutManager(new GridLayoutManager(activity, 5));
        recycleTeamMember.getItemAnimator().setChangeDuration(300);
        recycleTeamMember.getItemAnimator().setMoveDuration(300);
        recycleTeamMember.addItemDecoration(new SpaceItemDecoration(2));
        // The adapter gets the presenter so member items can trigger presenter actions directly.
        // It starts with no members until showMembers.
        memberAdapter = new TeamMemberAdapter(activity, null, (TeamManagePresenter) presenter);
        memberAdapter.setTeamInfo(((TeamManagePresenter) presenter).getTeamId(),
                ((TeamManagePresenter) presenter).getTeamName());
        recycleTeamMember.setAdapter(memberAdapter);
    }


    @Override
    public void showMembers(List<TeamMember> members) {
        // An empty or null list hides only the QR-code entry. Adapter rows and the admin bar keep
        // their previous state.
        if (members == null || members.size() == 0) {
            teamQrCode.setVisibility(View.GONE);
        } else {
            if (((TeamManagePresenter) presenter).isCurrentUserAdmin()) {
                llAdministratorBottom.setVisibility(View.VISIBLE);
                ((TeamManagePresenter) presenter).refreshQuota(false);
            } else {
                llAdministratorBottom.setVisibility(View.GONE);
            }
            memberAdapter.setEditable(((TeamManagePresenter) presenter).isCurrentUserAdmin());
            memberAdapter.setMembers(members);
            memberAdapter.notifyDataSetChanged();

            // The title is re-read from the presenter on each load, not only the value set in
            // initView.
            tvTeamName.setText(((TeamManagePresenter) presenter).getTeamName());
        }
    }

    @Override
    public void setLoading(boolean isAdmin) {
        // Configures the shared dialog for the user's role: admins get a transfer confirmation
        // with the accent-coloured confirm button, and others an exit confirmation in red. It
        // depends on initData having created the dialog.
        if (isAdmin) {
            dialog.setBusinessId(1);
            dialog.setMessage(getString(R.string.transfer_permission_message));
            dialog.setPositiveButton(getString(R.string.izhuo_lable_sure), clickListener);
            dialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.accent_text_color));
        } else {
            dialog.setBusinessId(2);
            dialog.setMessage(getString(R.string.confirm_exit_message));
            dialog.setPositiveButton(getString(R.string.exit), clickListener);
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
        // An empty title, and a cancel button with no listener.
        dialog = new IOSDialog(this);
        dialog.setTitle("");
        dialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    public TeamManagePresenter newPresenter() {
        return new TeamManagePresenter();
    }

    @Override
    public void goBack() {
        // For admins the presenter disbands the team by id. Others just close the screen.
        if (((TeamManagePresenter) presenter).isCurrentUserAdmin()) {
            ((TeamManagePresenter) presenter).disbandTeam(((TeamManagePresenter) presenter).getTeamId());
        } else {
            closeView();
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    @OnClick({R.id.rlLeft, R.id.teamQrCode, R.id.teamAdministratorQrCodeItemLayout, R.id.teamMemberQrCodeItemLayout,
            R.id.modifyTeamName, R.id.modifyTeamLogo, R.id.teamBillAccount, R.id.administratorPermissionSetting,
            R.id.invoiceCheckSettingItem, R.id.tvExitTeam, R.id.switchButtonQrCode, R.id.clTeamFeeTag})
    public void onClick(View v) {
        // Request code for the rename screen. The logo and fee-tag screens use 1 and 3.
        int intentKey = 0;
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.teamQrCode:
            case R.id.teamAdministratorQrCodeItemLayout:
            case R.id.teamMemberQrCodeItemLayout:
                // The three QR entries open the same popup with the team's avatar, name and
                // download URL, shown at the bottom of the window holding tvTitle.
                TeamQrCodePop teamQrCodePop = new TeamQrCodePop(activity,
                        ((TeamManagePresenter) presenter).getTeamAvatarUrl(),
                        ((TeamManagePresenter) presenter).getTeamName(),
                        ((TeamManagePresenter) presenter).getDownloadUrl(), () -> reloadMembers());
                teamQrCodePop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.modifyTeamName:
                Intent intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("modify_name", true);
                intent.putExtra("team_name", ((TeamManagePresenter) presenter).getTeamName());
                intent.putExtra("team_id", ((TeamManagePresenter) presenter).getTeamId());
                startActivityForResult(intent, intentKey);
                break;
            case R.id.modifyTeamLogo:
                Intent intent2 = new Intent(activity, InvoiceTopAvatarActivity.class);
                intent2.putExtra("intent_key_source", 2);
                intent2.putExtra("intent_key_id", ((TeamManagePresenter) presenter).getTeamId());
                intent2.putExtra("intent_key_image_url", ((TeamManagePresenter) presenter).getTeamAvatarUrl());
                startActivityForResult(intent2, 1);
                break;
            case R.id.teamBillAccount:
                Intent intent5 = new Intent(activity, ContainerActivity.class);
                // ContainerActivity receives the clicked row's id as resId, and the team id in a
                // separate bundle.
                intent5.putExtra("resId", R.id.teamBillAccount);
                Bundle bundle5 = new Bundle();
                bundle5.putString("team_id", ((TeamManagePresenter) presenter).getTeamId());
                intent5.putExtras(bundle5);
                startActivity(intent5);
                break;
            case R.id.administratorPermissionSetting:
                // Opens the same operate-list screen in mode 1 as the dialog's case 1.
                Intent intent7 = new Intent(activity, TeamMemberOperateListActivity.class);
                intent7.putExtra("team_id", ((TeamManagePresenter) presenter).getTeamId());
                intent7.putExtra("team_name", ((TeamManagePresenter) presenter).getTeamName());
                intent7.putExtra("mode", 1);
                startActivity(intent7);
                break;
            case R.id.invoiceCheckSettingItem:
                ((TeamManagePresenter) presenter).refreshQuota(true);
                break;
            case R.id.tvExitTeam:
                ((TeamManagePresenter) presenter).quitTeam();
                break;
            case R.id.switchButtonQrCode:
                ((TeamManagePresenter) presenter).toggleStatus();
                break;
            case R.id.clTeamFeeTag:
                //团队费用标签
                Intent costTagIntent = new Intent(activity, FeeTagConfigActivity.class);
                costTagIntent.putExtra("team_id", ((TeamManagePresenter) presenter).getTeamId());
                // Passes the current fee-tag status so the next screen starts from it.
                costTagIntent.putExtra("team_fee_tag_switch", ((TeamManagePresenter) presenter).getCostButtonStatus());
                startActivityForResult(costTagIntent, 3);
                break;
        }

    }

    @Override
    public void onResume() {
        // Reloads members on every resume. The result arrives through showMembers, which also
        // refreshes the title and admin controls.
        super.onResume();
        ((TeamManagePresenter) presenter).loadMembers(((TeamManagePresenter) presenter).getTeamId());
    }
}
