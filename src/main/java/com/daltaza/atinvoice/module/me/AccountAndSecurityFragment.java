/*
 * Shows the account and security screen. The toolbar and the third-party binding row are set up
 * once in initViews. The phone and email rows are refilled from SpUtils user info on every
 * onResume, so a change made on a screen opened from here shows when the user returns. Clicks on
 * the back area and on the four rows all reach onClick through
 * AccountAndSecurityFragment_ViewBinding, which sends back to goBack and each row to its
 * IntentNavigator screen.
 */
package com.daltaza.atinvoice.module.me;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.businessview.ViewRightGoImage;

// 修改账号与安全
public class AccountAndSecurityFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mobile)
    CommonItem mobile;
    @BindView(R.id.email)
    CommonItem email;
    @BindView(R.id.modifyPws)
    CommonItem modifyPws;
    @BindView(R.id.thirdAccountBinding)
    ViewRightGoImage thirdAccountBinding;

    @Override
    public int getLayoutId() {
        return R.layout.frg_account_and_security;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // The status bar and the toolbar get the same base_yellow color, so the top of the screen
        // reads as one band.
        StatusBarUtils.setStatusBarColor(activity, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));
        tvTitle.setText(R.string.account_and_security);
        thirdAccountBinding.setLeftText(R.string.third_account_binding);
        thirdAccountBinding.setImage1(R.drawable.from_wechat);
        thirdAccountBinding.setImage2(R.drawable.from_alipay);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
    }

    public static AccountAndSecurityFragment newInstance() {
        return new AccountAndSecurityFragment();
    }

    @Override
    @OnClick({R.id.rlLeft, R.id.mobile, R.id.email, R.id.modifyPws, R.id.thirdAccountBinding})
    public void onClick(View view) {
        // Dispatches by view id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.rlLeft:
                goBack();
                break;
            case R.id.thirdAccountBinding:
                IntentNavigator.openThirdAccountBinding(getActivity());
                break;
            case R.id.modifyPws:
                IntentNavigator.openModifyPws(getActivity());
                break;
            case R.id.email:
                IntentNavigator.openModifyMail(getActivity());
                break;
            case R.id.mobile:
                IntentNavigator.openModifyTel(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        // Refreshing on each resume, not only in initViews, picks up a phone or email changed on
        // the screens launched from onClick.
        super.onResume();
        updateAccountInfo();
    }

    private void updateAccountInfo() {
        // Only an 11-character number is masked: characters 3 to 6 become four asterisks, so
        // 12345678901 shows as 123****8901. Any other length is shown unchanged, and a null number
        // leaves the row's text as it was.
        String tel = SpUtils.getUserInfoOrEmpty().getTel();
        if (tel != null) {
            if (tel.length() == 11) {
                tel = tel.substring(0, 3) + "****" + tel.substring(7, tel.length());
            }
            mobile.setRightText(tel);
        }
        // The email is passed as stored, with no null check and no masking.
        email.setRightText(SpUtils.getUserInfoOrEmpty().getEmail());
    }
}
