/*
 * Two-step screen for changing the account email. Step one takes the password, and tvNext sends it
 * to ModifyMailPresenter.verifyPassword. On success showBindMailSuccess hides the password section
 * and reveals the new-mail section. Step two needs a valid address and a non-empty code before
 * tvVerificationFinish is enabled, and its click calls updateMail. showFinishSuccess then switches
 * to the success panel. The presenter is created in initListeners, so clicks depend on that hook
 * having run.
 */
package com.daltaza.atinvoice.module.me.modifyemail;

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
import com.daltaza.atinvoice.timer.CodeCountDownTimer;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class ModifyMailActivity extends BaseActivity implements View.OnClickListener, ModifyMailView {

    @FieldValue(value = R.id.tv_next)
    TextView tvNext;
    @FieldValue(value = R.id.et_verification_code)
    EditText etVerificationCode;
    @FieldValue(value = R.id.tv_verification_finish)
    TextView tvVerificationFinish;
    private ModifyMailPresenter presenter;
    private CodeCountDownTimer codeTimer;
    @FieldValue(value = R.id.ll_circle_grey1)
    LinearLayout llCircleGrey1;
    @FieldValue(value = R.id.ll_circle_yellow1)
    LinearLayout llCircleYellow1;
    @FieldValue(value = R.id.iv_bind_mail)
    ImageView ivBindMail;
    @FieldValue(value = R.id.ll_circle_grey2)
    LinearLayout llCircleGrey2;
    @FieldValue(value = R.id.ll_circle_yellow2)
    LinearLayout llCircleYellow2;
    @FieldValue(value = R.id.iv_finish)
    ImageView ivFinish;
    @FieldValue(value = R.id.tv_bind_mail)
    TextView tvBindMail;
    @FieldValue(value = R.id.tv_finish)
    TextView tvFinish;
    @FieldValue(value = R.id.ll_bind_success)
    LinearLayout llBindSuccess;
    @FieldValue(value = R.id.ll_mail_info)
    LinearLayout llMailInfo;
    @FieldValue(value = R.id.tv_current_mail)
    TextView tvCurrentMail;
    @FieldValue(value = R.id.ll_identity_verification)
    LinearLayout llIdentityVerification;
    @FieldValue(value = R.id.et_pwd)
    EditText etPwd;
    @FieldValue(value = R.id.ll_bind_mail)
    LinearLayout llBindMail;
    @FieldValue(value = R.id.et_mail)
    EditText etMail;
    @FieldValue(value = R.id.tv_get_code)
    TextView tvGetCode;
    @FieldValue(value = R.id.tv_mail_tips)
    TextView tvMailTips;

    /**
     * Set only by the text watchers and combined in refreshSubmitButton. Both start false, so the
     * finish button starts disabled.
     */
    private boolean mailValid = false;
    private boolean codeValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mail);
        setTitle(getString(R.string.modify_mail));
        // Shows the cached user's email prefixed with a label. After a successful change the
        // presenter updates that cache, so a later visit shows the new address.
        tvCurrentMail.setText(getString(R.string.current_mail) + SpUtils.getUserInfoOrEmpty().getEmail());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Next stays grey and disabled until the password field has text. Length is checked later,
        // in the presenter.
        tvNext.setEnabled(false);
        tvNext.setBackgroundResource(R.drawable.shape_grey_corner40_solid);
        // Applies the initial false and false state, leaving the finish button grey and disabled.
        refreshSubmitButton(tvVerificationFinish);
        etPwd.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.shape_grey_corner40_solid);
                } else {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.shape_yellow_corner40_solid);
                }
            }
        });

        etMail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // For empty input the tip asks for a mail. Input that FormatUtils.isEmail rejects
                // shows email_error. An accepted address is formatted into check_valid_code. The
                // finish button is re-evaluated in every case.
                if (TextUtils.isEmpty(s)) {
                    tvMailTips.setText(R.string.hint_input_mail);
                    mailValid = false;
                } else {
                    if (FormatUtils.isEmail(s.toString())) {
                        mailValid = true;
                        tvMailTips.setText(getString(R.string.check_valid_code, s.toString()));
                    } else {
                        tvMailTips.setText(R.string.email_error);
                        mailValid = false;
                    }
                }
                refreshSubmitButton(tvVerificationFinish);
            }
        });

        etVerificationCode.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code counts as valid; length and format are not checked here.
                codeValid = !(TextUtils.isEmpty(s.toString()));
                refreshSubmitButton(tvVerificationFinish);
            }
        });
    }

    /**
     * Example: a valid mail with an empty code gives true and false, so the button is grey and
     * disabled. Typing one code character makes it yellow and enabled.
     */
    private void refreshSubmitButton(TextView button) {
        setButtonEnabled(mailValid && codeValid, button);
    }

    /**
     * Keeps the enabled state and the background colour in step, so a grey button is never
     * clickable.
     */
    private void setButtonEnabled(boolean enabled, TextView button) {
        button.setEnabled(enabled);
        button.setBackgroundResource(enabled ? R.drawable.shape_yellow_corner40_solid : R.drawable.shape_grey_corner40_solid);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        presenter = new ModifyMailPresenter(this);
        // The timer is given tvGetCode and etMail, and its tips are written into tvMailTips. That
        // line is shared with the mail watcher, so whichever writes last is what the user sees.
        codeTimer = new CodeCountDownTimer(60000L, 1L, tvGetCode, etMail, new CodeCountDownTimer.CountDownListener() {
            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void setTipText(int stringId) {
                tvMailTips.setText(stringId);
            }

            @Override
            public void setTipText(String tip) {
                tvMailTips.setText(tip);
            }
        }).attach(this);
    }


    @Override
    public void initEvents(Bundle savedInstanceState) {
        // Both buttons route to this activity's onClick, which dispatches on the view id.
        tvNext.setOnClickListener(this);
        tvVerificationFinish.setOnClickListener(this);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void finishView() {

    }

    @Override
    public void dismissLoading() {
        ToastUtils.dismiss();
    }

    @Override
    public void showBindMailSuccess() {
        // Posted to the UI thread because the presenter calls this from its network callback.
        // runOnUiThread runs it at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.dismiss();
                llCircleGrey1.setVisibility(View.GONE);
                llIdentityVerification.setVisibility(View.GONE);
                llCircleYellow1.setVisibility(View.VISIBLE);
                ivBindMail.setImageResource(R.drawable.bind_new_tel_yellow);
                tvBindMail.setTextColor(getResources().getColor(R.color.accent_text_color));
                llBindMail.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showFinishSuccess() {
        // Marks step two as done, shows the success panel and hides the mail form.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.dismiss();
                llCircleGrey2.setVisibility(View.GONE);
                llCircleYellow2.setVisibility(View.VISIBLE);
                ivFinish.setImageResource(R.drawable.finish_yellow);
                tvFinish.setTextColor(getResources().getColor(R.color.accent_text_color));
                llBindSuccess.setVisibility(View.VISIBLE);
                llMailInfo.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public Context getHostContext() {
        // Returns the activity field inherited from BaseActivity, which the presenter uses as the
        // Context for toasts.
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // codeTimer is only created in initListeners, so it may still be null if the activity is
        // destroyed before that runs.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The trimmed password is passed as-is. Empty or short values are rejected by the
                // presenter with a toast, not by this screen.
                presenter.verifyPassword(etPwd.getText().toString().trim());
                break;
            case R.id.tv_verification_finish:
                // The password from step one is read again from etPwd and sent together with the
                // new address and code.
                presenter.updateMail(etVerificationCode.getText().toString().trim(), etMail.getText().toString().trim(), etPwd.getText().toString().trim());
                break;
        }
    }
}
