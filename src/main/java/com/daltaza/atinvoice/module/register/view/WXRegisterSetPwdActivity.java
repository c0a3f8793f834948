/*
 * Last step of third-party registration. It takes a new password twice, checks it locally, then
 * sends it with the phone number, SMS code and login type that the bind screen put in the intent.
 * Result 10000 saves the account with the third-party avatar and nickname, opens the main tab, and
 * closes this screen, the login screens and the bind-phone screen. Any other result shows a toast.
 * Each password field has an eye icon that toggles its visibility.
 */
package com.daltaza.atinvoice.module.register.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.model.ThirdUserInfo;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqRegisterAccount;
import com.daltaza.atinvoice.model.resp.RespThirdLogin;
import com.daltaza.atinvoice.module.login.LoginActivity;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.PasswordToggle;

public class WXRegisterSetPwdActivity extends BaseActivity implements View.OnClickListener {

    @FieldValue(R.id.newPws)
    private EditText newPwd;
    @FieldValue(R.id.confirmPws)
    private EditText confirmPwd;
    @FieldValue(R.id.finish)
    private TextView finishButton;
    @FieldValue(R.id.tvPwdTitle)
    private TextView pwdTitle;
    @FieldValue(R.id.tvNewPwd)
    private TextView newPwdLabel;

    @FieldValue(R.id.ivNewPwdVisible)
    private ImageView newPwdVisible;
    @FieldValue(R.id.ivConfirmPwdVisible)
    private ImageView confirmPwdVisible;

    /**
     * tel, validateCode and loginType are filled by initData from extras written by
     * WXRegisterBindTelActivity on result 12002.
     */
    private String tel;
    private String validateCode;
    private PasswordToggle newPwdToggle;
    private PasswordToggle confirmPwdToggle;
    private int loginType;
    /**
     * Holds this activity so the toasts can use an explicit Context, because getContext in this
     * class returns the password text.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_modify_pws);
        getBackImageView().setImageResource(R.drawable.back_yellow);
        getBackImageView().setVisibility(View.GONE);
    }

    /**
     * Handles loginType 0, reading getAvator and getNickname. Unlike the bind screen, any
     * non-empty third-party value overwrites the account's avatar and name.
     */
    private void handleSetPwdResult(int rtn, String message, BaseResponse<RespThirdLogin> response) {
        if (rtn == 10000) {
            ThirdUserInfo wxInfo = response.getData().getThirdUserInfo();
            UserInfo userInfo = response.getData().getAccountInfo();

            // The overwrite happens only when the third-party value is non-empty.
            if (!TextUtils.isEmpty(wxInfo.getAvator())) {
                userInfo.setHeadUrl(wxInfo.getAvator());
            }
            if (!TextUtils.isEmpty(wxInfo.getNickname())) {
                userInfo.setName(wxInfo.getNickname());
            }
            // The token is set before saving so the stored user carries it.
            userInfo.setLoginToken(response.getData().getToken());
            SpUtils.saveUserInfo(userInfo);

            IntentNavigator.openMainTab((Context) this);
            finish();
            // Closes the login and bind-phone screens as well, so back from the main tab does not
            // return to either.
            FeiKongBaoApplication app = (FeiKongBaoApplication)getApplicationContext();
            app.finishActivitiesOfClass(LoginActivity.class);
            app.finishActivitiesOfClass(WXRegisterBindTelActivity.class);
            SpUtils.putString("key_wx_tel", response.getData().getTelephone());
        } else {
            ToastUtils.show(context, message);
        }
    }

    /**
     * Handles loginType 1, with the same flow but the getAvatar and getNick_name field names.
     */
    private void handleSetPwdResultV2(int rtn, String message, BaseResponse<RespThirdLogin> response) {
        if (rtn == 10000) {
            ThirdUserInfo wxInfo = response.getData().getThirdUserInfo();
            UserInfo userInfo = response.getData().getAccountInfo();

            // The overwrite happens only when the third-party value is non-empty.
            if (!TextUtils.isEmpty(wxInfo.getAvatar())) {
                userInfo.setHeadUrl(wxInfo.getAvatar());
            }
            if (!TextUtils.isEmpty(wxInfo.getNick_name())) {
                userInfo.setName(wxInfo.getNick_name());
            }
            SpUtils.saveUserInfo(userInfo);

            IntentNavigator.openMainTab((Context) this);
            finish();
            FeiKongBaoApplication app = (FeiKongBaoApplication)getApplicationContext();
            app.finishActivitiesOfClass(LoginActivity.class);
            app.finishActivitiesOfClass(WXRegisterBindTelActivity.class);
            SpUtils.putString("key_wx_tel", response.getData().getTelephone());
        } else {
            ToastUtils.show(context, message);
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns: empty password, fewer
     * than 6 characters, empty confirmation, then a mismatch. For example, "abc12" fails the
     * length check, while "abc123" with "abc124" fails the match check. Lengths are not trimmed,
     * so spaces count.
     */
    public void submitRegister(String tel, String code) {
        if (TextUtils.isEmpty(getContext())) {
            ToastUtils.show(context, R.string.hint_input_new_pws);
            return;
        } else if (getContext().length() < 6) {
            ToastUtils.show(context, R.string.pws_invalid);
            return;
        } else if (TextUtils.isEmpty(getConfirmPwd())) {
            ToastUtils.show(context, R.string.hint_input_confirm_pws);
            return;
        } else if (!TextUtils.equals(getContext(), getConfirmPwd())) {
            ToastUtils.show(context, R.string.confirmPwsFail);
            return;
        }else {
            // Both password copies are sent, along with the phone number, code and type taken from
            // the intent.
            ReqRegisterAccount registerForm = new ReqRegisterAccount();
            registerForm.setTel(tel);
            registerForm.setPassword(getContext());
            registerForm.setValidateCode(code);
            registerForm.setSecondPassword(getConfirmPwd());
            registerForm.setAccessType(loginType);
            RequestParams params = new RequestParams();
            params.setBody(registerForm);
            ApiEndpoints.registerUserAccount(params, new ApiCallback() {
                @Override
                public void onFailure(String message) {
                    dismissProcess();
                    ToastUtils.show(WXRegisterSetPwdActivity.this.context, message);
                }

                @Override
                protected void onSuccess(int rtn, String message, String data, Object respLogin) {
                    onResult(rtn, message, data, (BaseResponse) respLogin);
                }

                protected void onResult(int rtn, String message, String data, BaseResponse<RespThirdLogin> response) {
                    dismissProcess();
                    // Progress is dismissed first. A loginType other than 0 or 1 gets no result
                    // handling.
                    if (loginType == 0)
                        handleSetPwdResult(rtn, message, response);
                    else if (loginType == 1)
                        handleSetPwdResultV2(rtn, message, response);
                }
            });
        }
    }

    @Override
    public void initEvents(Bundle param) {
        pwdTitle.setText(R.string.set_login_pws);
        newPwdLabel.setText(R.string.your_pws);
        pwdTitle.setText(R.string.input_your_pws_again);

        // Each toggle pairs a password field with its eye icon. They must exist before onClick can
        // call them, which is why they are created here.
        newPwdToggle = new PasswordToggle(newPwd, newPwdVisible);
        confirmPwdToggle = new PasswordToggle(confirmPwd, confirmPwdVisible);
    }

    @Override
    public void initData(Bundle param) {
        // If extras are missing, tel and validateCode are null and loginType stays 0.
        Intent intent = getIntent();
        if (intent != null) {
            tel = intent.getStringExtra("intent_key_tel");
            validateCode = intent.getStringExtra("intent_key_validate_code");
            loginType = intent.getIntExtra("intent_key_login_type", 0);
        }
    }

    @Override
    public void initListeners(Bundle param) {
        // The back image, finish button and both eye icons all go to onClick.
        getBackImageView().setOnClickListener(this);
        finishButton.setOnClickListener(this);
        newPwdVisible.setOnClickListener(this);
        confirmPwdVisible.setOnClickListener(this);
    }


    /**
     * Returns the raw, untrimmed new password.
     */
    public String getContext() {
        return newPwd.getText().toString();
    }

    public String getConfirmPwd() {
        return confirmPwd.getText().toString();
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.finish:
                // Submits the phone number and code loaded in initData.
                submitRegister(tel, validateCode);
                break;
            case R.id.ivNewPwdVisible:
                newPwdToggle.togglePasswordVisibility();
                break;
            case R.id.ivConfirmPwdVisible:
                confirmPwdToggle.togglePasswordVisibility();
                break;
        }
    }
}
