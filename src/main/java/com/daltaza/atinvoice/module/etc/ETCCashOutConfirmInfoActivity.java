/*
 * Shows the cash-out details handed over by the previous screen and, on confirm, runs a two-step
 * request chain. First it saves the payout account, bank or Alipay, as chosen by
 * CashOutModeHelper.isBankMode. Only when that call returns code 10000 does it submit the
 * withdrawal. A successful withdrawal opens ETCCashingOutActivity with the ETC share target.
 * cashOutInfo is read from the intent in setupListView and is used by every later step.
 */
package com.daltaza.atinvoice.module.etc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.model.CashOutInfo;
import com.daltaza.atinvoice.utils.ui.ToastUtils;

public class ETCCashOutConfirmInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlLeft)
    View rlLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.llBank)
    View llBank;
    @BindView(R.id.tvCashOutMoney)
    TextView tvCashOutMoney;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNumber)
    TextView tvBankNumber;
    @BindView(R.id.tvOpenBank)
    TextView tvOpenBank;

    @BindView(R.id.llAlipay)
    View llAlipay;
    @BindView(R.id.tvAlipayName)
    TextView tvAlipayName;
    @BindView(R.id.tvAlipayNumber)
    TextView tvAlipayNumber;

    /**
     * Null until setupListView reads the intent extra, and stays null if the extra is absent.
     */
    private CashOutInfo cashOutInfo;
    
    /**
     * Puts info under "cash_out_info", the key setupListView reads back with getSerializableExtra.
     */
    public static void start(Context context, CashOutInfo info) {
        Intent intent = new Intent(context, ETCCashOutConfirmInfoActivity.class);
        intent.putExtra("cash_out_info", info);
        context.startActivity(intent);
    }

    @OnClick({R.id.rlLeft, R.id.tvConfirmAndCashOut})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvConfirmAndCashOut:
                // Uses the same mode check as setupListView, so the account that is saved matches
                // the section on screen.
                if (CashOutModeHelper.isBankMode(cashOutInfo)) {
                    cashOutByBank();
                } else {
                    cashOutByAlipay();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_cash_out_confirm_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.confirm_cash_out);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setupListView(Bundle savedInstanceState) {
        cashOutInfo = (CashOutInfo) getIntent().getSerializableExtra("cash_out_info");
        // Without the extra, no fields are filled and the layout keeps its default content.
        if (cashOutInfo == null) {
            return;
        }
        tvCashOutMoney.setText(getString(R.string.money_value, cashOutInfo.getCashOutMoney()));
        // Only one section is visible at a time; the other is set to GONE, so it takes no space.
        if (CashOutModeHelper.isBankMode(cashOutInfo)) {
            llBank.setVisibility(View.VISIBLE);
            llAlipay.setVisibility(View.GONE);
            tvBankName.setText(getString(R.string.bank_name_x_, cashOutInfo.getBankName()));
            tvBankNumber.setText(getString(R.string.bank_card_number_x_, cashOutInfo.getBankCardNumber()));
            tvOpenBank.setText(getString(R.string.open_bank_x_, cashOutInfo.getOpenBank()));
        } else {
            llBank.setVisibility(View.GONE);
            llAlipay.setVisibility(View.VISIBLE);
            tvAlipayName.setText(getString(R.string.name_, cashOutInfo.getAlipayName()));
            tvAlipayNumber.setText(getString(R.string.alipay_account_, cashOutInfo.getAlipayAccount()));
        }
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {

    }
    
    /**
     * Maps bank mode to withdraw type 2 and every other mode to 1; requestWithdraw sends this
     * value.
     */
    public int getWithdrawType() {
        return CashOutModeHelper.isBankMode(cashOutInfo) ? 2 : 1;
    }

    /**
     * Saves the bank details first. The withdrawal is requested only from onSuccess with code
     * 10000, so a failed save never leads to a withdrawal.
     */
    public void cashOutByBank() {
        ApiRequest request = new ApiRequest();
        request.put("bank", cashOutInfo.getOpenBank());
        request.put("bankCode", cashOutInfo.getBankCardNumber());
        request.put("bankName", cashOutInfo.getBankName());
        ApiClient.saveBankAccount(request, new ApiCallback() {
            @Override
            public void onFailure(String errorMsg) {
                // Shows the string it is given. For a rejected response this is the message passed
                // from onSuccess.
                ToastUtils.showToast(ETCCashOutConfirmInfoActivity.this.context, errorMsg);
            }

            @Override
            protected void onSuccess(int code, String message, String result, Object obj) {
                // Any other code ends the chain here and shows the server message.
                if (code == 10000) {
                    requestWithdraw();
                } else {
                    onFailure(message);
                }
            }
        });
    }

    /**
     * Same flow as cashOutByBank, but it saves the Alipay name and account.
     */
    public void cashOutByAlipay() {
        ApiRequest request = new ApiRequest();
        request.put("aliAccount", cashOutInfo.getAlipayAccount());
        request.put("aliName", cashOutInfo.getAlipayName());
        ApiClient.saveAlipayAccount(request, new ApiCallback() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(ETCCashOutConfirmInfoActivity.this.context, errorMsg);
            }

            @Override
            protected void onSuccess(int code, String message, String result, Object obj) {
                if (code == 10000) {
                    requestWithdraw();
                } else {
                    onFailure(message);
                }
            }
        });
    }

    public void requestWithdraw() {
        ApiRequest request = new ApiRequest();
        // The amount is sent as the string that came from the input screen, unchanged.
        request.put("withdrawAmount", cashOutInfo.getCashOutMoney());
        request.put("withdrawType", getWithdrawType());
        ApiClient.applyWithdraw(request, new ApiCallback() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(int code, String message, String result, Object obj) {
                // On success the next screen receives the share target. This activity is not
                // finished, so it stays below the new screen.
                if (code == 10000) {
                    Intent intent = new Intent(ETCCashOutConfirmInfoActivity.this.context, ETCCashingOutActivity.class);
                    intent.putExtra("etc_share_parameter", cashOutInfo.getEtcShareTarget());
                    ETCCashOutConfirmInfoActivity.this.startActivity(intent);
                } else {
                    onFailure(message);
                }
            }
        });
    }
}
