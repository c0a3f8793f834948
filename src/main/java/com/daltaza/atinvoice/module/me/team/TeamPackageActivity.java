/*
 * Shows a team's package detail screen: a card styled by package status, remaining invoice checks
 * and member seats as ring progress plus coloured text, and two fixed lists built from resource
 * arrays. The generated binding injects the views before initView builds both RecyclerViews.
 * initData hands the launching Intent to the presenter, and every onResume asks it to load the
 * package for its team id; the result comes back through showPackageInfo. The upgrade and
 * privilege buttons open the upgrade screen with the team's id, name and avatar URL, and the trial
 * button opens a confirm dialog whose positive button asks the presenter to apply for a trial.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timqi.sectorprogressview.ColorfulRingProgressView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.recycler.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.recycler.RecyclerViewHolder;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.ResourceModel;
import com.daltaza.atinvoice.model.TeamPackage;
import com.daltaza.atinvoice.module.me.team.adapter.PackageTypeHelper;
import com.daltaza.atinvoice.module.me.team.presenter.TeamPackagePresenter;
import com.daltaza.atinvoice.module.me.team.view.TeamPackageView;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import java.util.ArrayList;
import java.util.List;

public class TeamPackageActivity extends BaseActivity implements TeamPackageView {

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivOverdue)
    ImageView ivOverdue;
    @BindView(R.id.pvInvoiceCheck)
    ColorfulRingProgressView pvInvoiceCheck;
    @BindView(R.id.pvTeamMember)
    ColorfulRingProgressView pvTeamMember;
    @BindView(R.id.tvInvoiceCheckSheet)
    TextView tvInvoiceCheckSheet;
    @BindView(R.id.tvTeamMemberSheet)
    TextView tvTeamMemberSheet;
    @BindView(R.id.tvUpgrade)
    TextView tvUpgrade;
    @BindView(R.id.tvPackageName)
    TextView tvPackageName;
    @BindView(R.id.tvUpgradeService)
    TextView tvUpgradeService;
    @BindView(R.id.tvPackageEndDate)
    TextView tvPackageEndDate;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvOpenMorePrivilege)
    TextView tvOpenMorePrivilege;
    @BindView(R.id.tvPackageTag)
    TextView tvPackageTag;
    @BindView(R.id.tvApplyExperienceTrailVersion)
    TextView tvApplyExperienceTrailVersion;
    @BindView(R.id.recyclePrivilege)
    RecyclerView recyclePrivilege;
    @BindView(R.id.recycleDockedERPSoftware)
    RecyclerView recycleDockedERPSoftware;
    @BindView(R.id.ivPackageBg)
    ImageView ivPackageBg;
    @BindView(R.id.clPackageLayout)
    View clPackageLayout;
    @BindView(R.id.flPackageTag)
    View flPackageTag;
    /**
     * Privilege icons, matched by index to package_privilege_title_array. initView reads
     * iconResIds[i] for every title, so this array needs at least as many entries as that string
     * array, or ArrayIndexOutOfBoundsException is thrown.
     */
    private Integer[] iconResIds = {R.drawable.icon_tq_1, R.drawable.icon_tq_2, R.drawable.icon_tq_3, R.drawable.icon_tq_4};
    /**
     * ERP logos, matched by index to erp_name_array and erp_desc_array. initView's second loop
     * runs up to the privilege title count, so this array and both ERP string arrays each need at
     * least that many entries.
     */
    private Integer[] erpLogoResIds = {R.drawable.img_erp_logo_1, R.drawable.img_erp_logo_2, R.drawable.img_erp_logo_3, R.drawable.img_erp_logo_4};

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_package;
    }

    /**
     * First hides the arrow, tag, overdue badge, upgrade-service text and all three action
     * buttons. Then two switches turn back on only what the status needs, so a reload with a new
     * status never keeps views from the old one. Codes 20 to 24 get card styling but no button,
     * because the second switch lists only 10 to 14. tvUpgradeService is hidden for every status.
     * The arrow is hidden through the field, not a parameter.
     */
    public void applyPackageStatusStyle(Context context, int packageStatus, ImageView ivOverdue, TextView tvUpgradeService, ImageView ivPackageBg, View flPackageTag, TextView tvPackageTag) {
        ivArrow.setVisibility(View.GONE);
        flPackageTag.setVisibility(View.GONE);
        ivOverdue.setVisibility(View.GONE);
        tvUpgradeService.setVisibility(View.GONE);
        // Card style by status. 10/20 get the highlight background. 11/21 get the overdue badge on
        // the disabled background. 14/24 add a gray tag and the badge on the disabled background.
        // 12/13/23 show a tag in package_tag_text_color over img_td_tyb. Other codes keep the
        // previous background image.
        switch (packageStatus) {
            case 10:
            case 20:
                ivPackageBg.setImageResource(R.drawable.img_td_tc_highlight);
                break;
            case 11:
            case 21:
                ivOverdue.setVisibility(View.VISIBLE);
                ivPackageBg.setImageResource(R.drawable.img_td_tc_disable);
                break;
            case 14:
            case 24:
                flPackageTag.setVisibility(View.VISIBLE);
                ivOverdue.setVisibility(View.VISIBLE);
                tvPackageTag.setTextColor(ContextCompat.getColor(context, R.color.normal_gray));
                ivPackageBg.setImageResource(R.drawable.img_td_tc_disable);
                break;
            case 12:
            case 13:
            case 23:
                flPackageTag.setVisibility(View.VISIBLE);
                tvPackageTag.setTextColor(ContextCompat.getColor(context, R.color.package_tag_text_color));
                ivPackageBg.setImageResource(R.drawable.img_td_tyb);
                break;
        }

        tvUpgrade.setVisibility(View.GONE);
        tvApplyExperienceTrailVersion.setVisibility(View.GONE);
        tvOpenMorePrivilege.setVisibility(View.GONE);
        // Action button by status. 10 and 11 show upgrade. 12 shows the trial button plus an
        // outlined privilege button. 13 and 14 show a solid privilege button. Example: status 12
        // gives a tagged card on img_td_tyb, with both the trial and the outlined privilege
        // buttons visible.
        switch (packageStatus) {
            case 10:
            case 11:
                tvUpgrade.setVisibility(View.VISIBLE);
                break;
            case 12:
                tvApplyExperienceTrailVersion.setVisibility(View.VISIBLE);
                tvOpenMorePrivilege.setVisibility(View.VISIBLE);
                tvOpenMorePrivilege.setBackgroundResource(R.drawable.shape_yellow_corner48_stroke1);
                tvOpenMorePrivilege.setTextColor(ContextCompat.getColor(activity, R.color.accent_text_color));
                break;
            case 13:
            case 14:
                tvOpenMorePrivilege.setVisibility(View.VISIBLE);
                tvOpenMorePrivilege.setBackgroundResource(R.drawable.shape_yellow_corner48_solid);
                tvOpenMorePrivilege.setTextColor(ContextCompat.getColor(activity, R.color.bottom_btn_color));
                break;
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.package_detail);
        recyclePrivilege.setLayoutManager(new LinearLayoutManager(activity));
        // Both lists use 1000 ms change and move animations.
        recyclePrivilege.getItemAnimator().setChangeDuration(1000);
        recyclePrivilege.getItemAnimator().setMoveDuration(1000);
        String[] titles = getResources().getStringArray(R.array.package_privilege_title_array);
        String[] descs = getResources().getStringArray(R.array.package_privilege_desc_array);
        List<ResourceModel> resourceModelList = new ArrayList<>();
        // Builds one model per privilege title, taking the icon and description at the same index.
        for (int i = 0; i < titles.length; i++) {
            ResourceModel resourceModel = new ResourceModel(iconResIds[i], titles[i], descs[i]);
            resourceModelList.add(resourceModel);
        }

        // convert looks up the icon, title and description views on each bind and fills them from
        // the model.
        recyclePrivilege.setAdapter(new BaseRecyclerAdapter<ResourceModel>(activity, resourceModelList, R.layout.package_privilege_recycle_item) {
            @Override
            public void convert(RecyclerViewHolder holder, ResourceModel item) {
                ImageView ivIcon = holder.itemView.findViewById(R.id.ivIcon);
                TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);
                TextView tvDesc = holder.itemView.findViewById(R.id.tvDesc);
                ivIcon.setImageResource(item.getResId());
                tvTitle.setText(item.getTitle());
                tvDesc.setText(item.getDesc());
            }
        });


        // ERP entries are laid out in a two-column grid.
        recycleDockedERPSoftware.setLayoutManager(new GridLayoutManager(activity, 2));
        recycleDockedERPSoftware.getItemAnimator().setChangeDuration(1000);
        recycleDockedERPSoftware.getItemAnimator().setMoveDuration(1000);
        String[] names = getResources().getStringArray(R.array.erp_name_array);
        String[] erpDescs = getResources().getStringArray(R.array.erp_desc_array);
        List<ResourceModel> erpModelList = new ArrayList<>();
        // The loop bound is titles.length, the privilege count, not names.length. Any ERP entries
        // past that count are not shown.
        for (int i = 0; i < titles.length; i++) {
            ResourceModel resourceModel = new ResourceModel(erpLogoResIds[i], names[i], erpDescs[i]);
            erpModelList.add(resourceModel);
        }

        recycleDockedERPSoftware.setAdapter(new BaseRecyclerAdapter<ResourceModel>(activity, erpModelList, R.layout.docked_erp_recycle_item) {
            @Override
            public void convert(RecyclerViewHolder holder, ResourceModel item) {
                ImageView ivIcon = holder.itemView.findViewById(R.id.ivIcon);
                TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);
                TextView tvDesc = holder.itemView.findViewById(R.id.tvDesc);
                ivIcon.setImageResource(item.getResId());
                tvTitle.setText(item.getTitle());
                tvDesc.setText(item.getDesc());
            }
        });
    }


    /**
     * Called by the presenter with a loaded package. It styles the card first, then fills the
     * name, the end-date line, both rings and both count texts.
     */
    @Override
    public void showPackageInfo(TeamPackage teamPackage) {
        applyPackageStatusStyle(activity, teamPackage.getPackageStatus(), ivOverdue, tvUpgradeService, ivPackageBg, flPackageTag, tvPackageTag);
        tvPackageName.setText(teamPackage.getPackageName());
        // Owned package: the due date is formatted with DATE_FORMAT into one of three templates. A
        // trial that is overdue uses try_out_end_date_, a trial that is still running uses
        // experience_package_end_date_, and any other type uses package_end_date_. A package the
        // team does not own shows its content text instead.
        if (teamPackage.isOwnPackage()) {
            String packageEndDate = "";
            if (PackageTypeHelper.isTrial(teamPackage.getPackageType())) {
                if (teamPackage.isPackageOverdue()) {
                    packageEndDate = getString(R.string.try_out_end_date_, DateUtils.format(teamPackage.getPackageDueDate(), DateUtils.DATE_FORMAT));
                } else {
                    packageEndDate = getString(R.string.experience_package_end_date_, DateUtils.format(teamPackage.getPackageDueDate(), DateUtils.DATE_FORMAT));
                }
            } else {
                packageEndDate = getString(R.string.package_end_date_, DateUtils.format(teamPackage.getPackageDueDate(), DateUtils.DATE_FORMAT));
            }
            tvPackageEndDate.setText(packageEndDate);
        } else {
            tvPackageEndDate.setText(teamPackage.getPackageContent());
        }
        // Any exception in the ring or count code is printed and swallowed. The name and end date
        // are already set by then, while the rings and counts may be left partly updated.
        try {
            //剩余次数
            pvInvoiceCheck.setPercent(PackageTypeHelper.toProgress(teamPackage.getInvoicePercent()));
            //剩余人数
            pvTeamMember.setPercent(PackageTypeHelper.toProgress(teamPackage.getTeamPercent()));

            // Builds "rest/total" from two formatted counts and colours only the rest part.
            // Example: rest 3 and total 10 give "<3>/<10>", and the span covers index 0 up to the
            // first "/".
            if (teamPackage.isOwnPackage()) {
                //剩余次数
                String check = getString(R.string._sheet, teamPackage.getRestOfInvoiceNum()) + "/" + getString(R.string._sheet, teamPackage.getTotleInvoiceNum());
                SpannableString string = new SpannableString(check);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.accent_text_color));
                string.setSpan(colorSpan, 0, check.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvInvoiceCheckSheet.setText(string);
                //剩余人数
                String user = "";
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.accent_text_color));
                int pos = 0;
                SpannableString spannableString = null;
                // Remaining users come as a string. If it is numeric, it is parsed and shown as
                // "rest/total", coloured up to the slash. Otherwise the whole string is shown and
                // coloured, because pos is its length. A parseInt failure lands in the catch
                // below.
                if (DateUtils.isNumeric(teamPackage.getRestOfTeamUsers())) {
                    user = getString(R.string._person, Integer.parseInt(teamPackage.getRestOfTeamUsers())) + "/" + getString(R.string._person, teamPackage.getTotleTeamUserNum());
                    pos = user.indexOf("/");
                    spannableString = new SpannableString(user);
                } else {
                    user = teamPackage.getRestOfTeamUsers();
                    pos = user.length();
                    spannableString = new SpannableString(user);
                }
                spannableString.setSpan(colorSpan2, 0, pos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTeamMemberSheet.setText(spannableString);
            } else {
                // Not owned: only the totals are shown, with no colour span.
                tvInvoiceCheckSheet.setText(getString(R.string._sheet, teamPackage.getTotleInvoiceNum()));
                tvTeamMemberSheet.setText(getString(R.string._person, teamPackage.getTotleTeamUserNum()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores which option was chosen. It applies for a trial with the presenter's team id, then
     * dismisses the dialog held in the dialog field. That field is set by showTrialDialog before
     * the dialog can be clicked.
     */
    IOSDialog.ClickListener dialogClickListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int option) {
            ((TeamPackagePresenter) presenter).applyTrial(((TeamPackagePresenter) presenter).getTeamId());
            dialog.dismiss();
        }

    };

    /**
     * The most recently shown trial dialog, kept so the listener can dismiss it.
     */
    private IOSDialog dialog;

    /**
     * Each call builds and shows a new dialog and replaces the dialog field. The confirm button
     * calls dialogClickListener, the cancel button has no listener, and the confirm text is
     * coloured base_blue.
     */
    public void showTrialDialog(String text) {
        dialog = new IOSDialog(activity);
        dialog.setTitle(getString(R.string.try_out_free));
        dialog.setPositiveButton(getString(R.string.confirm_to_open), dialogClickListener);
        dialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
        dialog.setPositiveBtnColor(ContextCompat.getColor(activity, R.color.base_blue));
        dialog.show();
    }

    /**
     * Returns a new TeamPackagePresenter. Every use of presenter in this class casts it to that
     * type.
     */
    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }


    /**
     * The presenter takes what it needs from the launching Intent. The team id, name and avatar
     * URL used later are all read back from the presenter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ((TeamPackagePresenter) presenter).init(getIntent());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    public TeamPackagePresenter createPresenter() {
        return new TeamPackagePresenter();
    }

    @Override
    public Context provideContext() {
        return activity;
    }

    /**
     * The back view finishes the screen. Upgrade and privilege both start UpgradeServiceActivity
     * with team_id, team_name and team_avatar_url from the presenter. The trial button opens the
     * confirm dialog.
     */
    @OnClick({R.id.rlLeft, R.id.tvUpgrade, R.id.tvApplyExperienceTrailVersion, R.id.tvOpenMorePrivilege})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvUpgrade:
                Intent i2 = new Intent(activity, UpgradeServiceActivity.class);
                i2.putExtra("team_id", ((TeamPackagePresenter) presenter).getTeamId());
                i2.putExtra("team_name", ((TeamPackagePresenter) presenter).getTeamName());
                i2.putExtra("team_avatar_url", ((TeamPackagePresenter) presenter).getTeamAvatarUrl());
                startActivity(i2);
                break;
            case R.id.tvOpenMorePrivilege:
                Intent i = new Intent(activity, UpgradeServiceActivity.class);
                i.putExtra("team_id", ((TeamPackagePresenter) presenter).getTeamId());
                i.putExtra("team_name", ((TeamPackagePresenter) presenter).getTeamName());
                i.putExtra("team_avatar_url", ((TeamPackagePresenter) presenter).getTeamAvatarUrl());
                i.putExtra("team_id", ((TeamPackagePresenter) presenter).getTeamId());
                startActivity(i);
                break;
            case R.id.tvApplyExperienceTrailVersion:
                showTrialDialog("");
                break;
        }
    }

    /**
     * Reloads on every resume, so coming back from the upgrade screen refreshes the status styling
     * and counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TeamPackagePresenter) presenter).loadPackage(((TeamPackagePresenter) presenter).getTeamId());
    }
}
