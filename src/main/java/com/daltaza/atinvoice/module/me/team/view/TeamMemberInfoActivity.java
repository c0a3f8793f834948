/*
 * A bare screen that only inflates activity_team_member_info. It has no presenter, since
 * createPresenter returns null, and no view, data or listener setup.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.os.Bundle;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;

public class TeamMemberInfoActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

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
}
