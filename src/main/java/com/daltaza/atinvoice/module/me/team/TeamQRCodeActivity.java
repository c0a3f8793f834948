/*
 * Shows a team's avatar, name and QR code image, with a switch for enabling the code that only
 * administrators see. initView reads the team name, avatar URL, switch state and administrator
 * flag from the launching Intent. initData passes the same Intent to the presenter, which returns
 * the code image URL through showQrCode and state changes through updateSwitchState. Switch clicks
 * and the save button are forwarded to the presenter.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.module.me.team.presenter.TeamQRCodePresenter;
import com.daltaza.atinvoice.module.me.team.view.TeamQRCodeView;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;

public class TeamQRCodeActivity extends BaseActivity implements TeamQRCodeView {

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTeamAvatar)
    ImageView ivTeamAvatar;
    @BindView(R.id.tvTeamName)
    TextView tvTeamName;
    @BindView(R.id.switchButtonQrCode)
    SwitchCompat switchButtonQrCode;
    @BindView(R.id.ivTeamQrCode)
    ImageView ivTeamQrCode;
    @BindView(R.id.tvSavePic)
    View tvSavePic;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.rlSwitch)
    View rlSwitch;


    @Override
    public int getLayoutId() {
        return R.layout.activity_team_qrcode;
    }


    /**
     * Any value other than 1 counts as off: the switch is unchecked and topView and the save
     * button are hidden. This is the only place the switch and these views are changed.
     */
    @Override
    public void updateSwitchState(int switchState) {
        // 1 means the QR code is enabled
        switchButtonQrCode.setChecked(switchState == 1);
        topView.setVisibility(switchState == 1 ? View.VISIBLE : View.GONE);
        tvSavePic.setVisibility(switchState == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initStatusBar();
        tvTitle.setText(R.string.team_qrcode);
        String teamName = getIntent().getStringExtra("team_name");
        String teamAvatarUrl = getIntent().getStringExtra("team_avatar_url");
        // A missing extra defaults to 0, so the screen starts in the off state.
        int qrCodeSwitchState = getIntent().getIntExtra("intent_key_qrcode_switch", 0);
        // A missing flag defaults to false, which hides the switch row.
        boolean isAdministrator = getIntent().getBooleanExtra("intent_key_administrator", false);
        rlSwitch.setVisibility(isAdministrator ? View.VISIBLE : View.GONE);
        // The avatar loads through the Glide builder and uses the default avatar both while
        // loading and on failure.
        ImageLoader.getInstance().display(activity, GlideImageBuilder.builder()
                .load(teamAvatarUrl).into(ivTeamAvatar)
                .placeholder(R.drawable.icon_avater_default)
                .error(R.drawable.icon_avater_default).build());
        //团队名称
        tvTeamName.setText(teamName);
        updateSwitchState(qrCodeSwitchState);

    }


    @Override
    public void showQrCode(String qrCodeUrl) {
        // The code image uses img_avatar_default as both its placeholder and its error image.
        ImageLoader.getInstance().display(activity, GlideImageBuilder.builder().load(qrCodeUrl).into(ivTeamQrCode)
                .placeholder(R.drawable.img_avatar_default)
                .error(R.drawable.img_avatar_default)
                .build());
    }


    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        ((TeamQRCodePresenter) presenter).init(getIntent());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    public TeamQRCodePresenter createPresenter() {
        return new TeamQRCodePresenter();
    }

    @Override
    public Context provideContext() {
        return activity;
    }

    /**
     * The back view finishes the screen. The switch and save actions are left to the presenter,
     * and this class updates the switch only through updateSwitchState.
     */
    @OnClick({R.id.rlLeft, R.id.switchButtonQrCode, R.id.tvSavePic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.switchButtonQrCode:
                ((TeamQRCodePresenter) presenter).toggleSwitch();
                break;
            case R.id.tvSavePic:
                ((TeamQRCodePresenter) presenter).savePicture();
                break;
        }
    }

}
