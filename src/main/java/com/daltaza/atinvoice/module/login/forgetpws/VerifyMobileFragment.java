/*
 * Supplies the mobile and SMS-code inputs for password recovery and forwards button taps to the
 * presenter. initData looks up the views and wires text watchers that enable the send-code and
 * next buttons. It also builds an SmsCountDownTimer that, once a code is sent, reveals the code
 * field and a disabled next button. The getters read the TextViews directly, so they work only
 * after onCreateView has inflated the layout and initData has bound the fields.
 */
package com.daltaza.atinvoice.module.login.forgetpws;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseFragment;
import com.daltaza.atinvoice.timer.SmsCountDownTimer;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;

public class VerifyMobileFragment extends BaseFragment implements View.OnClickListener, ForgetPwsContract.ForgetPwsView {

    private View rootView;
    private TextView nextButton;
    private View smsCodeLayout;
    private TextView mobileInput;
    private TextView verifyCodeInput;
    private TextView newPwsInput;
    private TextView confirmPwsInput;
    private TextView mobileTipsView;
    private SmsCountDownTimer countDownTimer;
    private TextView sendCodeButton;
    private ForgetPwsContract.ForgetPwsPresenterApi presenter;

    public void attachPresenter(ForgetPwsContract.ForgetPwsPresenterApi presenter) {
        this.presenter = presenter;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        nextButton = (TextView) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        smsCodeLayout = rootView.findViewById(R.id.smsCode);
        mobileInput = rootView.findViewById(R.id.mobile);
        verifyCodeInput = rootView.findViewById(R.id.verifyCode);
        // This watcher uses sendCodeButton, which is assigned further down, so it relies on that
        // assignment happening before the first edit.
        mobileInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                sendCodeButton.setEnabled(FormatUtils.isMobile(s.toString()));
            }
        });
        verifyCodeInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only when at least four code characters are typed and the mobile
                // passes FormatUtils.isMobile. For example, "123" keeps it grey and disabled,
                // while "1234" with a valid number turns it yellow and enabled. Editing only the
                // mobile does not re-run this check.
                if(s.length() >= 4 && FormatUtils.isMobile(getMobile())){
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.shape_yellow_corner40_solid);
                }else{
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.shape_grey_corner40_solid);
                }
            }
        });
        sendCodeButton = rootView.findViewById(R.id.sendCode);
        newPwsInput = rootView.findViewById(R.id.newPws);
        confirmPwsInput = rootView.findViewById(R.id.confirmPws);
        mobileTipsView = rootView.findViewById(R.id.mobileTips);

        Bundle bundle = getArguments();
        // The timer type is 1 unless the arguments carry register=true, which selects 2;
        // ForgetPwsPresenter sets no arguments, so the type stays 1 on that path.
        int countType = 1;
        if(bundle != null){
            boolean registerType = bundle.getBoolean("register");
            if(registerType){
                countType = 2;
            }
        }
        countDownTimer = new SmsCountDownTimer(countType,
                60000L, 1L, sendCodeButton, mobileInput, new SmsCountDownTimer.CountDownListener(){
            @Override
            public void onCodeSent(){
                // UI changes go through post and leave next disabled until the code watcher
                // enables it.
                post(new Runnable(){
                    @Override
                    public void run() {
                        smsCodeLayout.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(R.drawable.shape_grey_corner40_solid);
                    }
                });
            }

            @Override
            public void showTips(final int tipsRes){
                // The tip arrives as a string resource id.
                mobileTipsView.setText(tipsRes);
            }
        }).bindActivity(getActivity());

    }

    public ForgetPwsContract.ForgetPwsPresenterApi getPresenter() {
        return presenter;
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents(Bundle savedInstanceState) {

    }

    @Override
    public void finishView() {

    }

    @Override
    public String getMobile() {
        return mobileInput.getText().toString();
    }

    @Override
    public String getSmsCode() {
        return verifyCodeInput.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return newPwsInput.getText().toString();
    }

    /**
     * next starts code verification; finish submits the new password.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.next:
                getPresenter().verifySmsCode();
                break;
            case R.id.finish:
                getPresenter().submitNewPassword();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_verify_mobile, container, false);
        return rootView;
    }

    /**
     * Cancels the countdown so it stops acting on this fragment's views once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    public String getConfirmPassword() {
        return confirmPwsInput.getText().toString();
    }

    @Override
    public void setPresenter(ForgetPwsContract.ForgetPwsPresenterApi presenter) {
        attachPresenter(presenter);
    }

}
