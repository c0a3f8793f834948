/*
 * Shows the members of one team in a five-column grid and lets the user pick members either to
 * remove or to receive administrator rights, depending on the mode passed in the intent. The team
 * id, name and mode are read from the intent before any view setup. The presenter, created as a
 * TeamManagePresenter, loads the members and receives the selected ids when the finish button is
 * tapped. When the list is empty, a placeholder from the view stub is shown, and tapping it
 * reloads the members.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.content.Context;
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
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.me.team.adapter.TeamMemberSelectAdapter;
import com.daltaza.atinvoice.module.me.team.presenter.TeamManagePresenter;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;

import java.util.List;

/**
 * 团队成员列表-删除成员/权限移交活动
 */
public class TeamMemberOperateListActivity
        extends BaseActivity
        implements View.OnClickListener, TeamMemberOperateView {

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTeamName)
    TextView tvTeamName;
    @BindView(R.id.stub)
    ViewStub stub;
    @BindView(R.id.recycleTeamMember)
    RecyclerView recycleTeamMember;
    @BindView(R.id.radioGroupQuick)
    RadioGroup radioGroupQuick;
    @BindView(R.id.rbCancel)
    RadioButton rbCancel;
    @BindView(R.id.rbFinish)
    RadioButton rbFinish;
    private TeamMemberSelectAdapter adapter;
    private String teamId;
    private String teamName;
    /**
     * A value of 2 means delete members and 1 means transfer the administrator role. The intent
     * default of 0 leaves the title unchanged and makes the finish button do nothing.
     */
    private int mode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_operate_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must come first so mode and teamName are set before the title and the adapter use them.
        readIntentExtras();
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        if (mode == 2)
            tvTitle.setText(R.string.delete_member);
        else if (mode == 1)
            tvTitle.setText(R.string.permission_transfer);
        tvTeamName.setText(teamName);
        recycleTeamMember.setLayoutManager(new GridLayoutManager(context, 5));
        recycleTeamMember.getItemAnimator().setChangeDuration(300);
        recycleTeamMember.getItemAnimator().setMoveDuration(300);
        recycleTeamMember.addItemDecoration(new SpaceItemDecoration(2));
        // Starts with no members, which showMembers supplies later, and the adapter is given the
        // same mode as the screen.
        adapter = new TeamMemberSelectAdapter(context, null);
        adapter.setMode(mode);
        recycleTeamMember.setAdapter(adapter);
    }

    @Override
    public void showMembers(List<TeamMember> members) {
        // A null list and an empty list are both treated as having no members.
        if (members == null || members.size() == 0) {
            try {
                // A ViewStub can be inflated only once, so inflate throws on later calls and the
                // catch shows the placeholder through the stub instead. The placeholder's click
                // listener is set only on the first inflation and is handled by the view_none_info
                // case in onClick.
                View inflate = stub.inflate();
                inflate.findViewById(R.id.view_none_info).setOnClickListener(this);
            } catch (Exception e) {
                stub.setVisibility(View.VISIBLE);
            }
            recycleTeamMember.setVisibility(View.GONE);
        } else {
            stub.setVisibility(View.GONE);
            recycleTeamMember.setVisibility(View.VISIBLE);
            adapter.refreshMembers(members);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is always a TeamManagePresenter, which the casts in loadData and onClick
        // rely on.
        return buildPresenter();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        ((TeamManagePresenter) presenter).loadMembers(teamId);
    }

    @Override
    public void setDefaultSelection(Bundle savedInstanceState) {
        // Only marks the finish button as checked; checking it through the group does not invoke
        // onClick.
        radioGroupQuick.check(R.id.rbFinish);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        teamId = intent.getStringExtra("team_id");
        teamName = intent.getStringExtra("team_name");
        mode = intent.getIntExtra("mode", 0);
    }

    public TeamManagePresenter buildPresenter() {
        return new TeamManagePresenter();
    }

    @Override
    public void goBack() {
        closeView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {

    }

    @OnClick({R.id.rlLeft,
            R.id.rbCancel,
            R.id.rbFinish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
            case R.id.rbCancel:
                finish();
                break;
            case R.id.rbFinish:
                List<String> selectedItems = adapter.getSelectedItems();
                // An empty selection leaves the screen open and sends nothing.
                if (selectedItems.size() == 0) {
                    return;
                }
                // Removal sends the team id with the selected ids, while the transfer call gets
                // only the selected ids.
                if (mode == 2) {
                    ((TeamManagePresenter) presenter).removeMembers(teamId, selectedItems);
                } else if (mode == 1) {
                    ((TeamManagePresenter) presenter).transferAdministrator(selectedItems);
                }
                break;
            case R.id.view_none_info:
                // Shows progress before reloading from the placeholder.
                showProcess();
                ((TeamManagePresenter) presenter).loadMembers(teamId);
                break;
            default:
                break;
        }
    }
}
