/*
 * Runs the mobile number change as three steps on one screen: confirm the current password, enter
 * a new mobile with an SMS code, then show success. Text watchers enable the next and finish
 * buttons only when their inputs allow it. Clicks hand the values to ModifyTelPresenter, which
 * calls back showNewTelStep and showBindSuccess to swap the visible layouts and highlight the step
 * indicators. The password typed in the first step is sent again with the new mobile and code.
 */
package com.daltaza.atinvoice.module.me.modifytel;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.timer.SmsCountDownTimer;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class ModifyTelActivity extends BaseActivity implements View.OnClickListener, ModifyTelView {

    /**
     * The grey and yellow circle pairs, icons and texts form the step indicator; a step is
     * highlighted by hiding its grey circle and showing the yellow one.
     */
    @FieldValue(R.id.ll_circle_grey1)
    LinearLayout stepOneGrey;
    @FieldValue(R.id.ll_circle_yellow1)
    LinearLayout stepOneYellow;
    @FieldValue(R.id.iv_bind_tel)
    ImageView bindTelIcon;
    @FieldValue(R.id.ll_circle_grey2)
    LinearLayout stepTwoGrey;
    @FieldValue(R.id.ll_circle_yellow2)
    LinearLayout stepTwoYellow;
    @FieldValue(R.id.iv_finish)
    ImageView finishIcon;
    @FieldValue(R.id.tv_bind_tel)
    TextView bindTelText;
    @FieldValue(R.id.tv_finish)
    TextView finishText;

    //第一步 身份验证
    @FieldValue(R.id.ll_identity_verification)
    LinearLayout identityLayout;
    @FieldValue(R.id.tv_current_tel)
    TextView currentTelText;
    @FieldValue(R.id.et_pwd)
    EditText pwdInput;
    @FieldValue(R.id.tv_next)
    TextView nextButton;

    //第二步 绑定新手机号
    @FieldValue(R.id.ll_bind_tel)
    LinearLayout bindTelLayout;
    @FieldValue(R.id.et_mobile)
    EditText mobileInput;
    @FieldValue(R.id.et_verification_code)
    EditText codeInput;
    @FieldValue(R.id.tv_get_code)
    TextView getCodeButton;
    @FieldValue(R.id.tv_verification_finish)
    TextView finishButton;
    @FieldValue(R.id.tv_mobile_tips)
    TextView mobileTipsText;

    //第三步 绑定手机成功
    @FieldValue(R.id.ll_bind_success)
    LinearLayout bindSuccessLayout;
    @FieldValue(R.id.ll_tel_info)
    LinearLayout telInfoLayout;

    /**
     * mobileValid follows the mobile field and pwdFilled follows the verification code field;
     * finishButton is enabled only when both are true.
     */
    private boolean mobileValid = false;
    private boolean pwdFilled = false;
    private SmsCountDownTimer countDownTimer;
    private ModifyTelPresenter presenter;

    /**
     * For example, a valid mobile with an empty code gives false, so the button stays disabled and
     * grey.
     */
    private void updateSubmitState(TextView submitButton) {
        applyButtonState(mobileValid && pwdFilled, submitButton);
    }

    /**
     * Keeps enabled state and background together: yellow when enabled, grey when disabled.
     */
    private void applyButtonState(boolean enabled, TextView submitButton) {
        submitButton.setEnabled(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.shape_yellow_corner40_solid : R.drawable.shape_grey_corner40_solid);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both buttons start disabled; with both flags false, updateSubmitState turns finishButton
        // grey too.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.shape_grey_corner40_solid);
        updateSubmitState(finishButton);
        pwdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness matters here; the length check happens in the presenter when next
                // is clicked.
                if (TextUtils.isEmpty(s.toString())) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.shape_grey_corner40_solid);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.shape_yellow_corner40_solid);
                }
            }
        });
        mobileInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Three states: empty shows the input hint; a mobile accepted by
                // FormatUtils.isValidMobile clears the tip and enables the code button; anything
                // else shows the format error and disables it.
                if (TextUtils.isEmpty(s)) {
                    mobileValid = false;
                    mobileTipsText.setText(R.string.hint_input_mobile);
                    getCodeButton.setEnabled(false);
                } else if (FormatUtils.isValidMobile(s.toString())) {
                    mobileValid = true;
                    mobileTipsText.setText("");
                    getCodeButton.setEnabled(true);
                } else {
                    mobileValid = false;
                    mobileTipsText.setText(R.string.input_mobile_error);
                    getCodeButton.setEnabled(false);
                }
                updateSubmitState(finishButton);
            }
        });

        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code counts; its format is left to the server.
                pwdFilled = !TextUtils.isEmpty(s.toString());
                updateSubmitState(finishButton);

            }
        });
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        presenter = new ModifyTelPresenter(this);
        /**
         * 验证码倒计时
         */
        countDownTimer = new SmsCountDownTimer(0, 60000L, 1L, getCodeButton, mobileInput, new SmsCountDownTimer.CountDownListener() {


            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onTick(int resId) {
                mobileTipsText.setText(resId);
            }
        }).start(this);

    }

    @Override
    public void dismissLoading() {
        ToastUtils.hideLoading();
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        nextButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void finishView() {

    }

    @Override
    public void showLoading() {
        ToastUtils.showLoading(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The password is trimmed, so surrounding spaces never count toward the
                // six-character minimum.
                presenter.verifyPassword(pwdInput.getText().toString().trim());
                break;
            case R.id.tv_verification_finish:
                // Argument order is code, mobile, password; the step-one password is read again
                // from its field, which this class hides but never clears.
                presenter.updateTel(codeInput.getText().toString().trim(), mobileInput.getText().toString().trim(), pwdInput.getText().toString().trim());
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tel);
        setTitle(getString(R.string.modify_tel));

        // The current number comes from the stored user info, read once when the screen is
        // created.
        currentTelText.setText(getString(R.string.current_tel) + SpUtils.getUserInfoOrEmpty().getTel());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before initListeners created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * 验证通过 显示绑定新手机号页面
     */
    @Override
    public void showNewTelStep() {
        // Wrapped in runOnUiThread so the presenter can call it from its API callbacks; it also
        // hides the loading shown for the password check.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.hideLoading();
                stepOneGrey.setVisibility(View.GONE);
                stepOneYellow.setVisibility(View.VISIBLE);
                bindTelIcon.setImageResource(R.drawable.bind_new_tel_yellow);
                bindTelText.setTextColor(getResources().getColor(R.color.accent_text_color));
                bindTelLayout.setVisibility(View.VISIBLE);
                identityLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 绑定手机号成功 更改布局样式
     */
    @Override
    public void showBindSuccess() {
        // Likewise posted to the UI thread; the presenter hides the loading indicator before
        // calling this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stepTwoGrey.setVisibility(View.GONE);
                stepTwoYellow.setVisibility(View.VISIBLE);
                finishIcon.setImageResource(R.drawable.finish_yellow);
                finishText.setTextColor(getResources().getColor(R.color.accent_text_color));
                bindSuccessLayout.setVisibility(View.VISIBLE);
                telInfoLayout.setVisibility(View.GONE);
            }
        });

    }
}
