/*
 * Collects the payee name and Alipay account for a cash-out, checks that neither is empty, and
 * passes them on to the confirmation screen. The amount and ETC share target come from the
 * launching intent's extras. They are copied into a CashOutInfo with cash-out mode 2 before
 * ETCCashOutConfirmInfoActivity starts. No network request is made on this screen.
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
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.CashOutInfo;
import com.daltaza.atinvoice.utils.ui.ToastUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class ETCAliPayInputActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlLeft)
    View rlLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.nameItem)
    CommonItem nameItem;
    @BindView(R.id.alipayAccountItem)
    CommonItem alipayAccountItem;

    @OnClick({R.id.rlLeft, R.id.tvNext})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvNext:
                submit();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_alipay_input;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.cash_out_to_ali_pay);
        // Both inputs are limited to 50 characters.
        nameItem.setMaxLength(50);
        alipayAccountItem.setMaxLength(50);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setupListView(Bundle savedInstanceState) {

    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {

    }
    
    /**
     * Returns true when either value is empty, after showing the incomplete-info toast; submit
     * stops when it gets true.
     */
    private boolean validateInputs(String name, String alipayNumber) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(alipayNumber)) {
            ToastUtils.showToast(context, getString(R.string.info_not_completed));
            return true;
        }
        return false;
    }
    
    public void submit() {
        // Both values are trimmed first, so input made only of spaces counts as empty.
        String name = nameItem.getRightEditText().trim();
        String alipayNumber = alipayAccountItem.getRightEditText().trim();
        if (validateInputs(name, alipayNumber)) {
            return;
        }
        CashOutInfo info = new CashOutInfo();
        // getStringExtra returns null for a missing extra, and that null is stored in the info as
        // is.
        info.setCashOutMoney(getIntent().getStringExtra("cash_out_money"));
        info.setEtcShareTarget(getIntent().getStringExtra("etc_share_parameter"));
        // The confirmation screen reads this mode through CashOutModeHelper.isBankMode to decide
        // which fields to show and which account to save.
        info.setCashOutMode(2);
        info.setAlipayName(name);
        info.setAlipayAccount(alipayNumber);
        ETCCashOutConfirmInfoActivity.start(context, info);
    }
}
