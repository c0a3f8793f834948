/*
 * Shows a result screen whose tip text, image and go button depend on an integer status taken from
 * the launching intent. It also wires back and go navigation. initViews reads the extras first,
 * then adjusts the views only for status 7 or 8; any other value keeps the layout's defaults.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;

public class ApproveResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvGo)
    TextView tvGo;

    /**
     * Stays 0 when there is no intent, and becomes -1 when the "apply_status" extra is absent. In
     * both cases neither branch in initViews changes the views.
     */
    private int applyStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_approve_result;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must come before the status check, because applyStatus is only set here.
        loadIntentExtras();
        // 7: finished, 8: revoked
        if (applyStatus == 7) {
            tvTip.setText(R.string.bill_account_finished);
        } else if (applyStatus == 8) {
            tvTip.setText(R.string.bill_account_revoke);
            // The revoked case also swaps the image and hides the go button, so no link onward is
            // offered.
            ivBg.setImageResource(R.drawable.img_bzlist_none);
            tvGo.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with an empty bundle, then finishes so this result
                // screen does not stay on the back stack.
                IntentNavigator.openBillAccountDetail((Context) ApproveResultActivity.this.activity, new Bundle());
                ApproveResultActivity.this.finish();
            }
        });
    }

    @OnClick
    public void onClick(View v) {
        // Only rlLeft is handled here; any other id that reaches this method, such as tvGo through
        // the binding, does nothing.
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
        }
    }

    @Override
    protected void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        applyStatus = intent.getIntExtra("apply_status", -1);
    }
}
