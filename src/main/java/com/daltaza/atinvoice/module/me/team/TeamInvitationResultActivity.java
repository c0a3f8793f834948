/*
 * Shows the result of a team invitation under the package detail title. An administrator, flagged
 * by the intent extra intent_key_administrator, sees the layout's default tip and a package
 * management link. Anyone else is told to contact the team administrator, and the link is hidden.
 * Clicking the link opens TeamPackageActivity and closes this page. The back area just closes it.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;

public class TeamInvitationResultActivity extends BaseActivity {

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvPackageManagement)
    TextView tvPackageManagement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_invitation_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.package_detail);
        // A missing extra counts as false, so the non-administrator text and the hidden link are
        // the default.
        if (!getIntent().getBooleanExtra("intent_key_administrator", false)) {
            tvTip.setText(R.string.please_contacting_team_administrator_to_resolve);
            tvPackageManagement.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onRestoreState(Bundle savedState) {

    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @OnClick({R.id.rlLeft, R.id.tvPackageManagement})
    public void onClick(View v) {
        switch (v.getId()) {
            // Falls through into the rlLeft case on purpose, so opening the package screen also
            // finishes this one.
            case R.id.tvPackageManagement:
                startActivity(new Intent(context, TeamPackageActivity.class));
                //No break.
            case R.id.rlLeft:
                finish();
                break;
        }
    }
}
