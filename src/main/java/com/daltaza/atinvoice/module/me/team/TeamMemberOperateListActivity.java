/*
 * Lets a team member pick others from a grid and either delete them or transfer permission to
 * them, as chosen by the launch intent's mode extra (2 delete, 1 transfer). initViews first reads
 * the team id, name and mode from the intent, then sets the title and builds the adapter. initData
 * asks the presenter to load members for that team id, and showMembers either fills the grid or
 * shows an empty-state stub. The finish radio button sends the adapter's selected ids to the
 * presenter.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.me.team.adapter.TeamMemberOperateAdapter;
import com.daltaza.atinvoice.module.me.team.presenter.TeamPresenter;
import com.daltaza.atinvoice.module.me.team.view.TeamView;
import com.daltaza.atinvoice.utils.display.StatusBarUtils;

import java.util.List;

public class TeamMemberOperateListActivity extends BaseActivity implements TeamView, View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.radioGroupQuick)
    RadioGroup radioGroupQuick;
    @BindView(R.id.rbCancel)
    RadioButton rbCancel;
    @BindView(R.id.rbFinish)
    RadioButton rbFinish;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.recycleTeamMember)
    RecyclerView recycleTeamMember;
    @BindView(R.id.stub)
    ViewStub stub;
    private TeamMemberOperateAdapter memberAdapter;
    private String teamId;
    private String teamName;
    private int mode;
    @BindView(R.id.tvTeamName)
    TextView tvTeamName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_operate_list;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // This must run first, because the title switch and adapter mode below, and initData's
        // load, all depend on the fields it sets.
        initIntentData();
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        // Any other mode, including the default 0 when the extra is absent, keeps the layout's
        // title text.
        if (mode == 2) {
            tvTitle.setText(R.string.delete_member);
        } else if (mode == 1) {
            tvTitle.setText(R.string.permission_transfer);
        }
        tvTeamName.setText(teamName);
        recycleTeamMember.setLayoutManager(new GridLayoutManager(context, 5));
        recycleTeamMember.getItemAnimator().setChangeDuration(300);
        recycleTeamMember.getItemAnimator().setMoveDuration(300);
        // The raw value 2 is used as is, not converted from dp as on the management screen.
        recycleTeamMember.addItemDecoration(new SpaceItemDecoration(2));
        // No presenter is passed to this adapter; the selection is read back through
        // getSelectedIds when finish is tapped.
        memberAdapter = new TeamMemberOperateAdapter(context, null);
        memberAdapter.setMode(mode);
        recycleTeamMember.setAdapter(memberAdapter);

    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        teamId = intent.getStringExtra("team_id");
        teamName = intent.getStringExtra("team_name");
        mode = intent.getIntExtra("mode", 0);
    }

    @Override
    public void onCountChanged(int selectCount, int totalCount) {

    }

    @Override
    public void showMembers(List<TeamMember> members) {
        // The first empty result inflates the stub and hooks its retry view to onClick. A ViewStub
        // can inflate only once, so later empty results throw there, and the catch just makes the
        // already inflated view visible again.
        if (members == null || members.size() == 0) {
            try {
                stub.inflate().findViewById(R.id.view_none_info)
                        .setOnClickListener(this);
            } catch (Exception e) {
                stub.setVisibility(View.VISIBLE);
            }
            recycleTeamMember.setVisibility(View.GONE);
        } else {
            // Before any empty result the stub is still uninflated, and GONE leaves it that way.
            // After one, GONE hides the inflated empty view.
            stub.setVisibility(View.GONE);
            recycleTeamMember.setVisibility(View.VISIBLE);

            memberAdapter.setMembers(members);
            memberAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showConfirmDialog(boolean isTransfer) {

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TeamPresenter) presenter).loadMembers(teamId);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        radioGroupQuick.check(R.id.rbFinish);
    }

    public TeamPresenter newPresenter() {
        return new TeamPresenter();
    }

    @Override
    public void handleBack() {
        exitPage();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void exitPage() {
        // In transfer mode, leaving opens the team management screen with the team id instead of
        // finishing, so this page stays on the back stack.
        if (mode == 1) {
            Intent intent = new Intent(context, TeamManagementActivity.class);
            intent.putExtra("team_id", teamId);
            startActivity(intent);
        } else {
            finish();
        }
    }


    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and the back container both just finish and bypass exitPage, so transfer
            // mode's redirect happens only through handleBack.
            case R.id.rbCancel:
            case R.id.rlLeft:
                finish();
                break;
            case R.id.rbFinish:
                List<String> ids = memberAdapter.getSelectedIds();
                // With nothing selected, finish does nothing; in mode 0 a non-empty selection is
                // also ignored.
                if (ids.size() == 0) {
                    return;
                }
                // Deletion sends the team id along with the ids, while transfer sends only the
                // ids.
                if (mode == 2) {
                    //删除
                    ((TeamPresenter) presenter).deleteMembers(teamId, ids);
                } else if (mode == 1) {
                    ((TeamPresenter) presenter).transferPermission(ids);

                }
                break;
            case R.id.view_none_info:
                // Retry from the empty view shows the progress indicator before reloading the same
                // team's members.
                showProcess();
                ((TeamPresenter) presenter).loadMembers(teamId);
                break;
        }
    }

}
