/*
 * Lets the user pick Alipay or a bank account for cash-out, then asks the server for the account
 * used last time and decides which screen opens next. A tap on either option calls
 * fetchLastAccount with a mode: 2 for Alipay, 1 for bank account. When saved details come back
 * complete, it builds a CashOutInfo and opens the confirmation screen. Otherwise openAccountInput
 * opens the account input screen for that mode. The cash-out amount and share parameter arrive as
 * intent extras and are passed on unchanged to whichever screen opens next.
 */
package com.daltaza.atinvoice.module.etc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.model.CashOutInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespETCLastCashOutAccount;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class ETCCashOutModeSelectionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_cash_out_mode_selection;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.cash_out);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the server request is made directly from this activity.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @OnClick({
            R.id.llAlipay,
            R.id.llBankAccount,
            R.id.rlLeft
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.llAlipay:
                // Mode 2 means Alipay both here and in openAccountInput, so these numbers must
                // stay in step with that check.
                fetchLastAccount(2);
                break;
            case R.id.llBankAccount:
                fetchLastAccount(1);
                break;
            case R.id.rlLeft:
                finish();
                break;
        }
    }

    /**
     * mode is final because the anonymous callback reads it after the request completes.
     */
    private void fetchLastAccount(final int mode) {
        ApiRequest params = new ApiRequest();
        // The progress indicator is dismissed on the failure path and at the start of the success
        // path, so each response closes it.
        showProcess();
        ApiClient.getLastCashOutAccount(params, new ApiCallback<BaseResponse<RespETCLastCashOutAccount>>() {
            @Override
            public void onFailure(String reason) {
                dismissProcess();
                ToastUtils.showToast(context, reason);
            }

            @Override
            protected void onSuccess(int status, String msg, String requestId, BaseResponse<RespETCLastCashOutAccount> dataModel) {
                dismissProcess();
                // Any status other than 10000 is routed through onFailure, so the server message
                // is shown as a toast and no screen opens.
                if (status != 10000) {
                    onFailure(msg);
                    return;
                }
                if (dataModel != null && dataModel.getData() != null) {
                    RespETCLastCashOutAccount lastCashOutAccount = dataModel.getData();
                    CashOutInfo cashOutInfo = new CashOutInfo();
                    // Amount and share parameter are read again from this activity's own intent,
                    // not from the response.
                    cashOutInfo.setCashOutMoney(getIntent().getStringExtra("cash_out_money"));
                    cashOutInfo.setEtcShareTarget(getIntent().getStringExtra("etc_share_parameter"));
                    cashOutInfo.setBankName(lastCashOutAccount.getBankName());
                    cashOutInfo.setBankCardNumber(lastCashOutAccount.getBankCode());
                    cashOutInfo.setOpenBank(lastCashOutAccount.getBank());
                    cashOutInfo.setAlipayName(lastCashOutAccount.getAliName());
                    cashOutInfo.setAlipayAccount(lastCashOutAccount.getAliAccount());
                    cashOutInfo.setCashOutMode(mode);
                    // Going straight to confirmation needs both the Alipay account and the bank
                    // card number to be non-empty, whatever mode was chosen. If either is empty,
                    // the input screen for the chosen mode opens instead.
                    if (TextUtils.isEmpty(cashOutInfo.getAlipayAccount()) || TextUtils.isEmpty(cashOutInfo.getBankCardNumber())) {
                        openAccountInput(mode);
                        return;
                    }
                    ETCCashOutConfirmInfoActivity.start(context, cashOutInfo);
                } else {
                    // A missing response body or missing data is treated like having no saved
                    // account.
                    openAccountInput(mode);
                }
            }
        });
    }

    // mode 为 2 时输入支付宝账号，否则输入银行卡号
    public void openAccountInput(int mode) {
        Intent intent;
        if (mode == 2) {
            intent = new Intent(context, ETCAliPayInputActivity.class);
        } else {
            intent = new Intent(context, EtcBankCardNumberInputActivity.class);
        }
        // Forwarding these extras lets the input screen carry the amount and share parameter
        // further along the flow.
        intent.putExtra("cash_out_money", getIntent().getStringExtra("cash_out_money"));
        intent.putExtra("etc_share_parameter", getIntent().getStringExtra("etc_share_parameter"));
        startActivity(intent);
    }
}
