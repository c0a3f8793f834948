package com.daltaza.atinvoice.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;

/**
 * Tab page linking to the account book, the bill account and the invoice QR check.
 */
public class AccountFragment extends BaseFragment {

    @BindView(R.id.accountBookItem)
    View accountBookItem;
    @BindView(R.id.billAccountItem)
    View billAccountItem;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.checkItem)
    View checkItem;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    /**
     * Clicks arrive through AccountFragment_ViewBinding, which wraps each in a debouncing
     * listener.
     */
    @OnClick({R.id.accountBookItem, R.id.billAccountItem, R.id.rlLeft, R.id.checkItem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.accountBookItem:
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                // ContainerActivity gets the clicked view's id as "resId". The same constant must
                // be used on both sides.
                intent.putExtra("resId", R.id.accountBookItem);
                startActivity(intent);
                break;
            case R.id.billAccountItem:
                intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("resId", R.id.billAccountItem);
                startActivity(intent);
                break;
            case R.id.checkItem:
                intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.putExtra("is_invoice", true);
                intent.putExtra("qr_text", getText(R.string.invoiceqrtext));
                // Started from the activity, so result 2004 goes to the activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 2004);
                break;
            case R.id.rlLeft:
                goBack();
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);

        tvTitle.setText(R.string.go_to_reimburse);
        // This is a top-level tab, so there is no back action. INVISIBLE keeps the button's space,
        // so the title does not shift.
        rlLeft.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setColor(getActivity(), R.color.white);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }
}
