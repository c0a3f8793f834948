/*
 * Shows one team's management page: the team header, its service package with two usage bars, and
 * rows for invoices, QR code, members, bill, report, settings and leaving the team. Each onResume
 * asks TeamManagementPresenter to refresh from the launching intent, and data comes back through
 * showTeamInfo, setFollowTipVisible, showExitConfirm and closeActivity. onClick reads team id,
 * name and avatar URL from the presenter each time it builds an intent instead of keeping copies
 * in this activity. One IOSDialog, created in initData, is reconfigured by showExitConfirm for
 * both exit variants and closed by clickListener after either choice.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.TeamManagement;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.report.TeamReportActivity;
import com.daltaza.atinvoice.module.me.team.adapter.PackageTypeHelper;
import com.daltaza.atinvoice.module.me.team.contract.TeamManagementView;
import com.daltaza.atinvoice.module.me.team.presenter.TeamManagementPresenter;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberOperateListActivity;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.DialogUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import java.util.ArrayList;

public class TeamManagementActivity extends BaseActivity implements TeamManagementView {

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFollowPublicAccountTip)
    TextView tvFollowPublicAccountTip;

    @BindView(R.id.ivTeamImg)
    ImageView ivTeamImg;
    @BindView(R.id.tvTeamName)
    TextView tvTeamName;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvPackageName)
    TextView tvPackageName;
    @BindView(R.id.tvUpgradeService)
    TextView tvUpgradeService;
    @BindView(R.id.tvPackageEndDate)
    TextView tvPackageEndDate;
    @BindView(R.id.ivPackageBg)
    ImageView ivPackageBg;
    @BindView(R.id.clPackageLayout)
    View clPackageLayout;

    @BindView(R.id.flPackageTag)
    View flPackageTag;
    @BindView(R.id.tvPackageTag)
    TextView tvPackageTag;
    @BindView(R.id.ivOverdue)
    ImageView ivOverdue;

    @BindView(R.id.pbInvoiceCheck)
    ProgressBar pbInvoiceCheck;
    @BindView(R.id.tvTotalQuota)
    TextView tvTotalQuota;
    @BindView(R.id.tvLeftQuota)
    TextView tvLeftQuota;

    @BindView(R.id.pbTeamMember)
    ProgressBar pbTeamMember;
    @BindView(R.id.tvLimitMember)
    TextView tvLimitMember;
    @BindView(R.id.tvLeftMember)
    TextView tvLeftMember;
    @BindView(R.id.clInvoiceCheck)
    View clInvoiceCheck;
    @BindView(R.id.clTeamBill)
    View clTeamBill;
    @BindView(R.id.clTeamReport)
    View clTeamReport;
    @BindView(R.id.clSetting)
    View clSetting;
    @BindView(R.id.tvExitTeam)
    TextView tvExitTeam;

    /**
     * Created once in initData with an empty title and a cancel button. showExitConfirm rewrites
     * its message, positive button, colour and business id on every call, so the two exit variants
     * share this one instance.
     */
    private IOSDialog dialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_management;
    }

    /**
     * Single handler for every tappable view. Cases that need their own extras, or start no
     * activity, return early. The clTeamMember, clSetting, tvUpgradeService and tvPackageName
     * cases break out of the switch to share the common extras at the end.
     */
    @OnClick({R.id.rlLeft, R.id.tvUpgradeService, R.id.llChangeTeam, R.id.clInvoiceCheck, R.id.clQRCode, R.id.clTeamMember, R.id.clTeamBill,
            R.id.clTeamReport, R.id.clSetting, R.id.tvExitTeam, R.id.tvPackageName, R.id.tvFollowPublicAccountTip})
    public void onClick(View view) {
        // Stays null in the cases that return; only the cases that break reach the putExtra calls
        // below, and each of them assigns it first.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                return;
            case R.id.llChangeTeam:
                // SelectTeamActivity gets the current team id as a one-element string list under
                // team_id_list, together with operation type "1", and is started with request code
                // 1.
                ArrayList<String> list = new ArrayList<String>();
                list.add(((TeamManagementPresenter) presenter).getTeamId());
                intent = new Intent(context, SelectTeamActivity.class);
                intent.putExtra("team_list_operation_type", "1");
                intent.putStringArrayListExtra("team_id_list", list);
                startActivityForResult(intent, 1);
                ((TeamManagementPresenter) presenter).setChangeTeamType(1);
                return;
            case R.id.clInvoiceCheck:
                //团队发票
                ((TeamManagementPresenter) presenter).openInvoiceCheck(true);
                return;
            // The QR code screen also needs the QR switch and the viewer's administrator flag, so
            // it builds and starts its own intent instead of falling through to the shared extras.
            case R.id.clQRCode:
                intent = new Intent(context, TeamQRCodeActivity.class);
                intent.putExtra("team_id", ((TeamManagementPresenter) presenter).getTeamId());
                intent.putExtra("team_name", ((TeamManagementPresenter) presenter).getTeamName());
                intent.putExtra("team_avatar_url", ((TeamManagementPresenter) presenter).getTeamAvatarUrl());
                intent.putExtra("intent_key_qrcode_switch", ((TeamManagementPresenter) presenter).getQrcodeSwitch());
                intent.putExtra("intent_key_qrcode_switch", ((TeamManagementPresenter) presenter).getQrcodeSwitch());
                // getTeamManagement() is dereferenced directly, so this tap needs the presenter to
                // already hold team data or it throws a NullPointerException.
                intent.putExtra("intent_key_administrator", ((TeamManagementPresenter) presenter).getTeamManagement().isAdministrator());
                startActivity(intent);
                return;
            case R.id.clTeamMember:
                intent = new Intent(context, TeamMemberManagementActivity.class);
                break;
            case R.id.clTeamBill:
                // The team bill opens inside ContainerActivity, keyed like the team bill row of the
                // member list, with a bundle that holds only the team id.
                Bundle bundle = new Bundle();
                bundle.putString("team_id", ((TeamManagementPresenter) presenter).getTeamId());
                ContainerActivity.start(context, R.id.teamBillAccount, bundle);
                return;
            // The report screen needs only id and name, so it starts here and skips the avatar
            // extra added below.
            case R.id.clTeamReport:
                intent = new Intent(context, TeamReportActivity.class);
                intent.putExtra("team_id", ((TeamManagementPresenter) presenter).getTeamId());
                intent.putExtra("team_name", ((TeamManagementPresenter) presenter).getTeamName());
                startActivity(intent);
                return;
            case R.id.clSetting:
                intent = new Intent(context, TeamSettingActivity.class);
                break;
            case R.id.tvUpgradeService:
                intent = new Intent(context, UpgradeServiceActivity.class);
                break;
            // No dialog opens here; the presenter's checkExitTeam runs, and the confirmation
            // itself is only ever built in showExitConfirm.
            case R.id.tvExitTeam:
                ((TeamManagementPresenter) presenter).checkExitTeam();
                return;
            case R.id.tvPackageName:
                intent = new Intent(context, TeamPackageActivity.class);
                break;
            case R.id.tvFollowPublicAccountTip:
                DialogUtils.showFollowPublicAccount(context);
                return;
            // Every id in the @OnClick list has its own case, so this branch only covers other
            // ids, and it returns before the null intent could be used.
            default:
                return;
        }
        // Common extras for the four cases that break: team id, name and avatar URL, read from the
        // presenter at tap time.
        intent.putExtra("team_id", ((TeamManagementPresenter) presenter).getTeamId());
        intent.putExtra("team_name", ((TeamManagementPresenter) presenter).getTeamName());
        intent.putExtra("team_avatar_url", ((TeamManagementPresenter) presenter).getTeamAvatarUrl());
        startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.team_manage);
    }

    @Override
    public void onResume() {
        // Team info reloads on every resume, not only on first start, so changes made in the
        // screens opened from onClick show once the user comes back here; the same launching
        // intent is passed each time.
        super.onResume();
        ((TeamManagementPresenter) presenter).refreshTeamInfo(getIntent());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    /**
     * Starts by hiding the tag, overdue mark and upgrade entry so every call begins from the same
     * state; without this reset, views shown for an earlier status would stay visible after a
     * refresh. A status with no case, such as 22, keeps all three hidden and leaves the background
     * image and tag colour as they were. Example: status 11 shows the overdue mark and upgrade
     * entry over the disabled background, while 14 and 24 share a grey tag with the overdue mark.
     */
    public void setPackageTagStyle(Context context, int packageStatus, ImageView ivOverdue, TextView tvUpgradeService, ImageView ivPackage, View tagBg, TextView textView) {
        tagBg.setVisibility(View.GONE);
        ivOverdue.setVisibility(View.GONE);
        tvUpgradeService.setVisibility(View.GONE);
        // the package status decides the tag, the overdue mark, the upgrade entry and the background
        switch (packageStatus) {
            // 10 and 20 both use the highlight background, and only 10 also shows the upgrade
            // entry.
            case 10:
                tvUpgradeService.setVisibility(View.VISIBLE);
                ivPackage.setImageResource(R.drawable.img_td_tc_highlight);
                break;
            case 11:
                ivOverdue.setVisibility(View.VISIBLE);
                tvUpgradeService.setVisibility(View.VISIBLE);
                ivPackage.setImageResource(R.drawable.img_td_tc_disable);
                break;
            case 12:
                ivPackage.setImageResource(R.drawable.img_td_tc_tuijian);
                break;
            // 13 and 23 set identical styles: visible tag in package_tag_text_color over the
            // img_td_tyb background.
            case 13:
                tagBg.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.package_tag_text_color));
                ivPackage.setImageResource(R.drawable.img_td_tyb);
                break;
            case 14:
            case 24:
                tagBg.setVisibility(View.VISIBLE);
                ivOverdue.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.normal_gray));
                ivPackage.setImageResource(R.drawable.img_td_tc_disable);
                break;
            case 20:
                ivPackage.setImageResource(R.drawable.img_td_tc_highlight);
                break;
            case 21:
                ivOverdue.setVisibility(View.VISIBLE);
                ivPackage.setImageResource(R.drawable.img_td_tc_disable);
                break;
            case 23:
                tagBg.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.package_tag_text_color));
                ivPackage.setImageResource(R.drawable.img_td_tyb);
                break;
        }
    }

    @Override
    public void showTeamInfo(TeamManagement teamBean) {
        // Status 22 hides the whole package block. setPackageTagStyle still runs for it at the end
        // and, having no case for 22, only resets the tag, overdue and upgrade views.
        clPackageLayout.setVisibility(teamBean.getPackageStatus() != 22 ? View.VISIBLE : View.GONE);
        // Invoice check, report, bill and settings rows are shown to administrators only, and the
        // exit entry gets the opposite visibility.
        clInvoiceCheck.setVisibility(teamBean.isAdministrator() ? View.VISIBLE : View.GONE);
        clTeamReport.setVisibility(teamBean.isAdministrator() ? View.VISIBLE : View.GONE);
        clTeamBill.setVisibility(teamBean.isAdministrator() ? View.VISIBLE : View.GONE);
        clSetting.setVisibility(teamBean.isAdministrator() ? View.VISIBLE : View.GONE);
        tvExitTeam.setVisibility(teamBean.isAdministrator() ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().loadImage(context, GlideImageBuilder.builder().url(teamBean.getTeamImg()).imageView(ivTeamImg).placeholder(R.drawable.icon_avater_default).errorPic(R.drawable.icon_avater_default).build());
        tvTeamName.setText(teamBean.getTeamName());
        tvID.setText(getString(R.string.id_, teamBean.getTeamId()));
        tvPackageName.setText(teamBean.getPackageName());
        // If the team owns its package, an experience package shows the try-out end string when
        // overdue and the experience end string otherwise, and any other package type shows the
        // normal end string, each with the due date formatted by DATE_PATTERN. Without an owned
        // package the package content text is shown as is.
        tvPackageEndDate.setText(teamBean.getIsOwnPackage() ? (
                PackageTypeHelper.isExperiencePackage(teamBean.getPackageType()) ? teamBean.isPackageOverdue() ?
                        getString(R.string.try_out_end_date_, DateUtils.formatDate(teamBean.getPackageDueDate(), DateUtils.DATE_PATTERN)) :
                        getString(R.string.experience_package_end_date_, DateUtils.formatDate(teamBean.getPackageDueDate(), DateUtils.DATE_PATTERN)) :
                        getString(R.string.package_end_date_, DateUtils.formatDate(teamBean.getPackageDueDate(), DateUtils.DATE_PATTERN))) :
                teamBean.getPackageContent());
        // Each percent goes through Double.valueOf and is rounded up with Math.ceil, so 37.2 sets
        // progress 38. Both bars share one try block: if the invoice value fails, the member bar
        // is skipped too, and the exception is only printed.
        try {
            pbInvoiceCheck.setProgress((int) Math.ceil(Double.valueOf(teamBean.getInvoicePercent())));
            pbTeamMember.setProgress((int) Math.ceil(Double.valueOf(teamBean.getTeamPercent())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The quota and member labels are set after the try block, so they still update when a
        // percent value fails to convert.
        tvLeftQuota.setText(getString(R.string.surplus_, teamBean.getRestOfInvoiceNum() + ""));
        tvTotalQuota.setText(getString(R.string.total_money__sheet, teamBean.getTotleInvoiceNum()));
        tvLeftMember.setText(getString(R.string.surplus__person, teamBean.getRestOfTeamUsers()));
        tvLimitMember.setText(getString(R.string.left_invited__number, teamBean.getNowTeamUserNum() + ""));
        setPackageTagStyle(context, teamBean.getPackageStatus(), ivOverdue, tvUpgradeService, ivPackageBg, flPackageTag, tvPackageTag);
    }

    @Override
    public void setFollowTipVisible(boolean visible) {
        tvFollowPublicAccountTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Serves both dialog variants; the tested values 1 and 2 are the business ids showExitConfirm
     * sets for the isAdminExit and member cases. 1 opens TeamMemberOperateListActivity with mode 1
     * for this team, 2 calls exitTeam with the current team id, and the dialog is dismissed
     * whichever value arrives.
     */
    IOSDialog.ClickListener clickListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int which) {
            if (which == 1) {
                Intent intent = new Intent(context, TeamMemberOperateListActivity.class);
                intent.putExtra("team_id", ((TeamManagementPresenter) presenter).getTeamId());
                intent.putExtra("team_name", ((TeamManagementPresenter) presenter).getTeamName());
                intent.putExtra("mode", 1);
                startActivity(intent);
            } else if (which == 2) {
                ((TeamManagementPresenter) presenter).exitTeam(((TeamManagementPresenter) presenter).getTeamId());
            }
            dialog.dismiss();
        }
    };

    @Override
    public void showExitConfirm(boolean isAdminExit) {
        // Both branches reconfigure the same dialog and set the same four properties; a branch
        // that skipped one would keep the value left by the other variant.
        if (isAdminExit) {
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
    public void closeActivity() {
        finish();
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns a new TeamManagementPresenter on every call, through createPresenter.
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TeamManagementPresenter) presenter).initIntent(getIntent());
        // Only the parts common to both exit variants are set here; the rest is filled in by
        // showExitConfirm before each show.
        dialog = new IOSDialog(this);
        dialog.setTitle("");
        dialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
    }

    public TeamManagementPresenter createPresenter() {
        return new TeamManagementPresenter();
    }

    @Override
    public void onStatusChanged(int currentStatus) {

    }

}
