/*
 * Shows the outcome of a team creation described by a serialized response from the intent.
 * initView calls parseIntent before reading it. On success it shows the team name, the number of
 * members that can still be added and the package due date, both highlighted, plus the success
 * bottom area. On failure it shows the reject reason and an action that closes the page. Clicks
 * can open team management for the team, share an invite to the mini program, or close.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.resp.RespCreateTeam;
import com.daltaza.atinvoice.utils.share.MiniProgramShareUtil;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.UserManager;

/**
 * 创建团队结果页面
 */
public class CreateTeamResultActivity extends BaseActivity {
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivOperateResult)
    ImageView ivOperateResult;
    @BindView(R.id.tvResultTip)
    TextView tvResultTip;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.llSuccessBottom)
    View llSuccessBottom;
    /**
     * Deserialized from the "intent_team_info" extra; every display branch and most click branches
     * read it, so it must be set before initView builds the page.
     */
    private RespCreateTeam teamInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_team_result;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        parseIntent();
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        tvTitle.setText(R.string.save);
        if (teamInfo.isCreateSuccess()) {
            ivOperateResult.setImageResource(R.drawable.ocr_save_success);
            tvResultTip.setText(getString(R.string.operate_success_true));
            tvResult.setText(String.format(getString(R.string.create_team_success), teamInfo.getTeamName()));
            // One account is subtracted from maxAccountNumber, so a limit of 10 shows "9".
            String operateCount = String.valueOf(teamInfo.getMaxAccountNumber() - 1);
            String expireDate = DateUtils.formatDate(teamInfo.getPackageDueDate(), DateUtils.DATE_FORMAT);
            String result = getString(R.string.create_team_success_tip, operateCount, expireDate);
            // Each span starts at the first occurrence of its string in the formatted text, e.g.
            // "9" and the formatted due date. INCLUSIVE_EXCLUSIVE means text inserted at a span's
            // start takes its colour, but text inserted at its end does not.
            SpannableStringBuilder style = new SpannableStringBuilder(result);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent_text_color)),
                    result.indexOf(operateCount),
                    result.indexOf(operateCount) + operateCount.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent_text_color)),
                    result.indexOf(expireDate),
                    result.indexOf(expireDate) + expireDate.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvReason.setText(style);
            tvReason.setVisibility(View.VISIBLE);
            tvOperate.setVisibility(View.GONE);
            llSuccessBottom.setVisibility(View.VISIBLE);
        } else {
            ivOperateResult.setImageResource(R.drawable.ocr_save_fail);
            tvResultTip.setText(getString(R.string.operate_fail_true));
            tvResult.setText(String.format(getString(R.string.create_team_fail), teamInfo.getTeamName()));
            // The reject reason is appended to a fixed prefix, and tvOperate is shown; in onClick
            // that view closes the page rather than sharing when creation failed.
            tvReason.setText(getString(R.string.fail_reason) + teamInfo.getRejectReason());
            tvOperate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the path template through the positional placeholders %1$s to %3$s with the team id,
     * login token and user id, then serializes the ShareModel to JSON with Gson. The JSON string
     * goes to MiniProgramShareUtil together with a callback that does nothing.
     */
    public void shareTeamInvite(String teamId, String token, String uId) {
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(1);
        shareModel.setTitle(getString(R.string.app_name));
        String invitePath = "/my/team/addTeam/addTeam?teamId=%1$s&token=%2$s&uId=%3$s";
        shareModel.setMiniProgramPath(String.format(invitePath, teamId, token, uId));
        String obj = new Gson().toJson(shareModel);
        MiniProgramShareUtil.share(context, obj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享回调
            }
        });

    }

    @Override
    public BasePresenter getPresenter() {
        // This page has no presenter; all its data comes from the intent.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }



    @Override
    protected void parseIntent() {
        super.parseIntent();
        teamInfo = (RespCreateTeam) getIntent().getSerializableExtra("intent_team_info");
    }

    /**
     * No ids are listed here. The binding class decides which views call this method: rlLeft,
     * tvOperate, tvBackToTeamHome and tvInvite.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvBackToTeamHome:
                // 返回至团队管理页
                Intent intentTeam = new Intent(context, TeamManagementActivity.class);
                intentTeam.putExtra("team_id", teamInfo.getTeamId());
                startActivity(intentTeam);
                break;
            case R.id.tvInvite:
            case R.id.tvOperate:
                // 分享，关闭本页
                if (teamInfo.isCreateSuccess()) {
                    shareTeamInvite(teamInfo.getTeamId(), UserManager.getInstance().getLoginToken(), teamInfo.getOptUserId());
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
