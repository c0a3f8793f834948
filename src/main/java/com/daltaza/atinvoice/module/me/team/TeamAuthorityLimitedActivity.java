/*
 * Shows that a team billing account's functions are limited, lists the package privileges and the
 * ERP software it connects to, and offers one action chosen by two intent flags. initView reads
 * the administrator and trial flags, plus the team id, name and avatar URL, from the launching
 * intent. It then picks the tip text and button label, and fills two RecyclerViews from paired
 * string-array resources and local drawable arrays. A click on the button follows the same flag
 * matrix. An administrator on trial confirms in an IOSDialog that calls the presenter's
 * applyTrial. An administrator not on trial goes to UpgradeServiceActivity with the team extras. A
 * member on trial goes to CreateTeamActivity.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.recycler.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.recycler.RecyclerViewHolder;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.ResourceModel;
import com.daltaza.atinvoice.module.me.team.presenter.TeamAuthorityLimitedPresenter;
import com.daltaza.atinvoice.module.me.team.view.CreateTeamActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamAuthorityLimitedView;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import java.util.ArrayList;
import java.util.List;

public class TeamAuthorityLimitedActivity extends BaseActivity implements TeamAuthorityLimitedView {
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclePrivilege)
    RecyclerView recyclePrivilege;
    @BindView(R.id.recycleDockedERPSoftware)
    RecyclerView recycleDockedERPSoftware;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvBtn)
    TextView tvBtn;

    /**
     * Icons are matched by index to the privilege titles and descriptions. The fill loop reads
     * privilegeIcons[i] for each title, so this array needs at least as many entries as
     * package_privilege_title_array.
     */
    private Integer[] privilegeIcons = new Integer[]{//权益icon集合
            R.drawable.icon_tq_1,
            R.drawable.icon_tq_2,
            R.drawable.icon_tq_3,
            R.drawable.icon_tq_4};
    /**
     * ERP logos are matched by position with the entries of erp_name_array and erp_desc_array,
     * indexed by the same loop counter.
     */
    private Integer[] erpLogos = new Integer[]{//对接ERP软件logo集合
            R.drawable.img_erp_logo_1,
            R.drawable.img_erp_logo_2,
            R.drawable.img_erp_logo_3,
            R.drawable.img_erp_logo_4};

    /**
     * Copied from the intent extra intent_key_administrator in initView. Together with isTrail it
     * selects the tip, the button label and what the button does.
     */
    private boolean isAdministrator;
    /**
     * Read from the intent extra trail, defaulting to false.
     */
    private boolean isTrail;
    /**
     * Holds the most recent trial dialog so that confirmListener can dismiss it after requesting
     * the trial.
     */
    private IOSDialog dialog;
    /**
     * Team extras read in initView. teamId is passed to applyTrial, and all three values are
     * forwarded to UpgradeServiceActivity.
     */
    private String teamId;
    private String teamName;
    private String teamAvatarUrl;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_authority_limited;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvTitle.setText(R.string.bill_account_function_limited);

        // Missing extras fall back to false, so a launch without them is treated as a plain
        // member, which hides the button.
        isAdministrator = getIntent().getBooleanExtra("intent_key_administrator", false);
        isTrail = getIntent().getBooleanExtra("trail", false);
        teamId = getIntent().getStringExtra("team_id");
        teamName = getIntent().getStringExtra("team_name");
        teamAvatarUrl = getIntent().getStringExtra("team_avatar_url");

        // Four cases. Administrator on trial gets the apply-for-trial label. Administrator not on
        // trial gets the buy label. Member on trial is offered team creation. A plain member gets
        // only a tip, and the button is GONE, so onClick never receives tvBtn in that case.
        if (isAdministrator) {
            if (isTrail) {
                tvTip.setText(R.string.bill_account_administrator_trail_tip);
                tvBtn.setText(R.string.apply_for_trail);
            } else {
                tvTip.setText(R.string.bill_account_administrator_tip);
                tvBtn.setText(R.string.buy_apply);
            }
        } else {
            if (isTrail) {

                tvTip.setText(R.string.bill_account_member_trail_tip);
                tvBtn.setText(R.string.create_team);
            } else {

                tvTip.setText(R.string.bill_account_member_tip);
                tvBtn.setVisibility(View.GONE);
            }
        }
        // Privileges are shown in a single vertical column. The change and move animations are
        // stretched to 1000 ms.
        recyclePrivilege.setLayoutManager(new LinearLayoutManager(context));
        recyclePrivilege.getItemAnimator().setChangeDuration(1000);
        recyclePrivilege.getItemAnimator().setMoveDuration(1000);

        String[] privilegeTitles = getResources().getStringArray(R.array.package_privilege_title_array);
        String[] privilegeDescs = getResources().getStringArray(R.array.package_privilege_desc_array);
        List<ResourceModel> features = new ArrayList<>();
        // Builds one ResourceModel per privilege title from entry i of the icon, title and
        // description arrays, so the description array must be at least as long as the title
        // array.
        for (int i = 0; i < privilegeTitles.length; i++) {
            features.add(new ResourceModel(privilegeIcons[i], privilegeTitles[i], privilegeDescs[i]));
        }
        recyclePrivilege.setAdapter(new BaseRecyclerAdapter<ResourceModel>(context, features, R.layout.package_privilege_recycle_item) {
            @Override
            public void convert(RecyclerViewHolder holder, ResourceModel item) {
                // Row views are looked up by id on every bind. This local tvTitle shadows the
                // activity's title field, so the row title is set, not the page title.
                ImageView ivIcon = (ImageView) holder.itemView.findViewById(R.id.ivIcon);
                TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tvTitle);
                TextView tvDesc = (TextView) holder.itemView.findViewById(R.id.tvDesc);

                ivIcon.setImageResource(item.getResId());
                tvTitle.setText(item.getTitle());
                tvDesc.setText(item.getDesc());
            }
        });

        // Two-column grid: for example, four ERP entries fill two rows of two.
        recycleDockedERPSoftware.setLayoutManager(new GridLayoutManager(context, 2));
        recycleDockedERPSoftware.getItemAnimator().setChangeDuration(1000);
        recycleDockedERPSoftware.getItemAnimator().setMoveDuration(1000);

        String[] erpNames = getResources().getStringArray(R.array.erp_name_array);
        String[] erpDescs = getResources().getStringArray(R.array.erp_desc_array);
        List<ResourceModel> models = new ArrayList<>();
        for (int i = 0; i < privilegeTitles.length; i++) {
            models.add(new ResourceModel(erpLogos[i], erpNames[i], erpDescs[i]));
        }
        recycleDockedERPSoftware.setAdapter(new BaseRecyclerAdapter<ResourceModel>(context, models, R.layout.docked_erp_recycle_item) {
            @Override
            public void convert(RecyclerViewHolder holder, ResourceModel item) {
                ImageView ivIcon = (ImageView) holder.itemView.findViewById(R.id.ivIcon);
                TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tvTitle);
                TextView tvDesc = (TextView) holder.itemView.findViewById(R.id.tvDesc);

                ivIcon.setImageResource(item.getResId());
                tvTitle.setText(item.getTitle());
                tvDesc.setText(item.getDesc());
            }
        });
    }

    /**
     * Positive-button handler of the trial dialog. It asks the presenter to apply the trial for
     * teamId, then closes the dialog. The cast relies on createPresenter returning a
     * TeamAuthorityLimitedPresenter.
     */
    IOSDialog.ClickListener confirmListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int pos) {
            ((TeamAuthorityLimitedPresenter) presenter).applyTrial(teamId);
            dialog.dismiss();
        }
    };

    /**
     * Builds a new IOSDialog on each call, titled as a free trial. The confirm button is wired to
     * confirmListener, and the cancel button has no listener, so it only closes the dialog.
     */
    public void showTrialDialog(String message) {
        dialog = new IOSDialog(context);
        dialog.setTitle(getString(R.string.try_out_free));
        dialog.setPositiveButton(getString(R.string.confirm_to_open), confirmListener);
        dialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
        dialog.setPositiveBtnColor(ContextCompat.getColor(context, R.color.base_blue));
        dialog.show();
    }

    @Override
    public void onRestoreState(Bundle savedState) {

    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    /**
     * createPresenter delegates here, so this is the single place that decides the presenter type
     * the casts in this class expect.
     */
    public TeamAuthorityLimitedPresenter newPresenter() {
        return new TeamAuthorityLimitedPresenter();
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void closePage() {
        // Called after forwarding to another screen, so that this one leaves the back stack.
        this.finish();
    }

    @OnClick({R.id.rlLeft, R.id.tvBtn})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvBtn:
                if (isAdministrator) {
                    if (isTrail) {
                        // Administrator on trial: asks for confirmation first. This branch does
                        // not close the screen itself.
                        showTrialDialog("");
                    } else {

                        // Administrator not on trial: passes the team's id, name and avatar URL to
                        // the upgrade screen, then closes this one.
                        intent = new Intent(context, UpgradeServiceActivity.class);
                        intent.putExtra("team_id", teamId);
                        intent.putExtra("team_name", teamName);
                        intent.putExtra("team_avatar_url", teamAvatarUrl);
                        startActivity(intent);
                        closePage();
                    }
                } else {
                    // Member on trial: opens team creation with modify_name set to false. A member
                    // not on trial has no branch here, which matches the hidden button.
                    if (isTrail) {
                        intent = new Intent(context, CreateTeamActivity.class);
                        intent.putExtra("modify_name", false);
                        startActivity(intent);
                        closePage();
                    }
                }
                break;
        }
    }
}
