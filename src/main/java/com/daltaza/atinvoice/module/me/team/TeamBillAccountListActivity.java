/*
 * A screen for the team bill account list that supplies its layout and no presenter. Its only
 * action is to request the list through ApiClient when onRestoreState runs. Both callbacks leave
 * the screen unchanged.
 */
package com.daltaza.atinvoice.module.me.team;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.ApiClient;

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
    public void onRestoreState(Bundle savedState) {
        // Sends a freshly built ApiRequest with no fields set. The response arrives through the
        // ApiCallback's onSuccess or onFailure.
        ApiClient.getTeamBillAccountList(new ApiRequest(), new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, @Nullable String data, @Nullable Object object) {

            }

            @Override
            public void onFailure(String reason) {
            }
        });
    }

    @Override
    public void onSaveState(Bundle outState) {

    }
}
