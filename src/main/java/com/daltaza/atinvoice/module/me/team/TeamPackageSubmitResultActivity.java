/*
 * A fixed confirmation screen shown after a package submission, titled submit_success. It loads no
 * data: providePresenter returns null and initData and initListener are empty. Both the back arrow
 * and the return button finish the activity.
 */
package com.daltaza.atinvoice.module.me.team;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;

public class TeamPackageSubmitResultActivity extends BaseActivity {

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_package_submit_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.submit_success);
    }


    /**
     * Returns null because this screen has no presenter to drive.
     */
    @Override
    public BasePresenter providePresenter() {
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }


    /**
     * Both ids end this screen and return to whatever launched it.
     */
    @OnClick({R.id.rlLeft, R.id.tvReturn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
            case R.id.tvReturn:
                finish();
                break;
        }
    }
}
