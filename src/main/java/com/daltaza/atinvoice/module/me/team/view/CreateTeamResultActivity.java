/*
 * Shows the outcome of a team creation request, read from the RespCreateTeam passed under
 * "intent_team_info". getIntentData loads that object, and initView switches the icon, texts and
 * button label on isCreateSuccess. onClick makes the same check: on success the button shares a
 * WeChat mini program invite, and on failure it closes this screen, returning to the creation
 * form.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;

/**
 * 功能:创建团队结果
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
    @BindView(R.id.rbOperate)
    RadioButton rbOperate;
    /**
     * Set only in getIntentData. initView and onClick both read it without a null check, so the
     * extra must be present.
     */
    private RespCreateTeam result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_team_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getIntentData();
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        tvTitle.setText(R.string.save);
        if (result.isCreateSuccess()) {
            ivOperateResult.setImageResource(R.drawable.ocr_save_success);
            tvResultTip.setText(getString(R.string.operate_success_true));
            // The team name is the text typed in CreateTeamActivity, formatted into the success or
            // failure string.
            tvResult.setText(String.format(getString(R.string.create_team_success), result.getTeamName()));
            tvReason.setVisibility(View.GONE);
            rbOperate.setText(R.string.invite_team_member);
        } else {
            ivOperateResult.setImageResource(R.drawable.ocr_save_fail);
            tvResultTip.setText(getString(R.string.operate_fail_true));
            tvResult.setText(String.format(getString(R.string.create_team_fail), result.getTeamName()));
            // The reject reason holds the server message from the create response and is appended
            // after the localized prefix.
            tvReason.setText(getString(R.string.fail_reason) + result.getRejectReason());
            rbOperate.setText(R.string.recreate_team);
        }
    }

    /**
     * Builds a ShareModel, turns it into JSON with Gson and hands the JSON to WeChatShareHelper.
     */
    public void shareTeam(String teamId, String token, String uid) {
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(1);
        shareModel.setTitle(getString(R.string.app_name));
        String path = "/my/team/addTeam/addTeam?teamId=%1$s&token=%2$s&uId=%3$s";
        // Placeholders are filled in order. With teamId "7", token "abc" and uid "3", the path
        // becomes "/my/team/addTeam/addTeam?teamId=7&token=abc&uId=3". Values are inserted without
        // URL encoding.
        shareModel.setMiniProgramPath(String.format(path, teamId, token, uid));
        Gson gson = new Gson();
        String json = gson.toJson(shareModel);
        WeChatShareHelper.shareWithListener(context, json, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Casts the serializable extra, so a different type stored under this key throws
        // ClassCastException.
        result = (RespCreateTeam) getIntent().getSerializableExtra("intent_team_info");
    }

    @OnClick({R.id.rlLeft, R.id.rbOperate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.rbOperate:
                if (result.isCreateSuccess()) {
                    // The invite carries the team id and opt user id from the create response,
                    // plus the login token read through SpUtils.
                    shareTeam(result.getTeamId(), SpUtils.getUserInfoOrEmpty().getLoginToken(), result.getOptUserId());
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
