/*
 * Shows a form where the user enters a bank name, a card number and an opening bank before
 * confirming a cash-out. Tapping next trims the three inputs and stops with a toast if any is
 * empty. Otherwise it packs them, together with the amount and share target from the launching
 * intent, into a CashOutInfo and opens ETCCashOutConfirmInfoActivity. No presenter is used.
 */
package com.daltaza.atinvoice.module.etc;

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
import com.daltaza.atinvoice.model.CashOutInfo;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class EtcBankCardNumberInputActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.bankNameItem)
    CommonItem bankNameItem;
    @BindView(R.id.bankNumberItem)
    CommonItem bankNumberItem;
    @BindView(R.id.openBankItem)
    CommonItem openBankItem;

    @OnClick({R.id.rlLeft, R.id.tvNext})
    public void OnClick(View view) {
        // Back finishes the screen; next runs the validation and hand-off in goToCashOutConfirm.
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvNext: {
                goToCashOutConfirm();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_bank_card_number_input;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.cash_out_to_bank_card);
        bankNameItem.setMaxLength(50);
        bankNumberItem.setMaxLength(50);
        openBankItem.setMaxLength(50);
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

    /**
     * 检查输入的信息是否完整
     *
     * @param bankName
     * @param bankNumber
     * @param openBank
     * @return 信息不完整时返回 true
     */
    private boolean checkInputs(String bankName, String bankNumber, String openBank) {
        // The inputs arrive trimmed, so an entry of only spaces counts as empty. A single generic
        // toast covers all three fields and does not say which one is missing.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankNumber) || TextUtils.isEmpty(openBank)) {
            ToastUtils.show(activity, getString(R.string.info_not_completed));
            return true;
        }
        return false;
    }

    /**
     * 跳转到提现确认页面
     */
    public void goToCashOutConfirm() {
        // Trimming happens before the check, so "  " becomes empty and fails it.
        String bankName = bankNameItem.getRightEditText().trim();
        String bankNumber = bankNumberItem.getRightEditText().trim();
        String openBank = openBankItem.getRightEditText().trim();
        if (checkInputs(bankName, bankNumber, openBank)) {
            return;
        }
        CashOutInfo cashOutInfo = new CashOutInfo();
        // Both extras come from the intent that opened this screen, and getStringExtra returns
        // null when a key is missing.
        cashOutInfo.setCashOutMoney(getIntent().getStringExtra("cash_out_money"));
        cashOutInfo.setEtcShareTarget(getIntent().getStringExtra("etc_share_parameter"));
        cashOutInfo.setCashOutMode(1);
        cashOutInfo.setBankName(bankNameItem.getRightEditText().trim());
        cashOutInfo.setBankCardNumber(bankNumberItem.getRightEditText().trim());
        cashOutInfo.setOpenBank(openBankItem.getRightEditText().trim());
        ETCCashOutConfirmInfoActivity.start(activity, cashOutInfo);
    }
}
