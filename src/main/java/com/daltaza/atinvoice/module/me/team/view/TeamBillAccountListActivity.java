/*
 * Loads the team bill account list layout and, in initData, requests team user records with an
 * empty parameter set. A failure, or a reply whose code is not 10000, is shown as a toast of the
 * server message. No views, presenter or listeners are set up.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.os.Bundle;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class TeamBillAccountListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_team_bill_account_list;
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
        RequestParams params = new RequestParams();
        ApiEndpoints.getTeamUsersRecords(params, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(context, message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object o) {
                // Replies with a code other than 10000 reuse onFailure, so both paths show the
                // same toast.
                if (code != 10000) {
                    onFailure(message);
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }
}
