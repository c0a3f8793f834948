/*
 * Shows the screen that follows a sent bill account email, with the toolbar color and title set in
 * initView. The back view leaves the screen, and the send button opens the main screen at tab
 * index 1 through IntentNavigator. It loads no data and keeps no state of its own.
 */
package com.daltaza.atinvoice.module.billaccount.send.email;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;

public class SendEmailSuccessFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnSend)
    Button btnSend;
    public static SendEmailSuccessFragment newInstance() {
        return new SendEmailSuccessFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_send_email_success;
    }

    /**
     * The host activity must be a BaseActivity for the cast to hold.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        StatusBarUtils.setColor(activity, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));
        tvTitle.setText(R.string.send_bill_account);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

    }

    /**
     * Both clicks arrive through the generated binding, which debounces them.
     */
    @Override
    @OnClick({R.id.rlLeft,R.id.btnSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                goBack();
                break;
            case R.id.btnSend:
                IntentNavigator.openMainTabAt(getContext(),1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }
}
