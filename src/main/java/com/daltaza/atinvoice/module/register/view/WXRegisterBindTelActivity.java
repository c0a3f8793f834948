/*
 * Binds a third-party login to a phone number. It reads the third-party profile and a login type
 * from the launching intent, shows the avatar, and starts an SMS countdown. It enables the send
 * and confirm buttons as the inputs become valid, then posts the phone number and code to the bind
 * endpoint. Result 10000 logs the user in and closes the login screens. Result 12002 forwards to
 * the password screen. Any other result shows a toast. loginType picks which ThirdUserInfo field
 * names are read, both for the avatar and when handling the result.
 */
package com.daltaza.atinvoice.module.register.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.timer.SmsCountDownTimer;
import com.daltaza.atinvoice.model.ThirdUserInfo;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqCheckSMSCode;
import com.daltaza.atinvoice.model.resp.RespThirdLogin;
import com.daltaza.atinvoice.module.login.LoginActivity;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.RoundImageView;

public class WXRegisterBindTelActivity extends BaseActivity implements View.OnClickListener {
    @FieldValue(R.id.rivHeadPortrait)
    private RoundImageView headPortrait;
    @FieldValue(R.id.mobile)
    private EditText mobile;
    @FieldValue(R.id.sendCode)
    private TextView sendCode;
    @FieldValue(R.id.smsCode)
    private View smsCodeLayout;
    @FieldValue(R.id.verifyCode)
    private TextView verifyCode;
    @FieldValue(R.id.mobileTips)
    private TextView mobileTips;
    @FieldValue(R.id.next)
    private TextView next;

    /**
     * Read from the intent with a default of 0. It picks the field names used, is sent as the
     * request's access type, and is forwarded to the password screen.
     */
    private int loginType;
    /**
     * Created in initEvents and cancelled in onDestroy.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * Type 0 reads getAvator and type 1 reads getAvatar. Any other type leaves the empty default.
     */
    private String pickAvatar(int loginType, ThirdUserInfo wxUserInfo) {
        String avatar = "";
        if (loginType == 0) {
            avatar = wxUserInfo.getAvator();
        } else if (loginType == 1) {
            avatar = wxUserInfo.getAvatar();
        }

        if (TextUtils.isEmpty(avatar)) {
            // An empty or missing avatar is replaced by this fixed string before it is passed to
            // the image loader.
            return "11";
        }
        return avatar;
    }

    /**
     * Handles the result for loginType 0, reading getAvator and getNickname. Third-party values
     * fill only account fields that are empty, so values from the server win.
     */
    private void handleBindResultLegacy(ApiCallback callback, int rtn, String message, BaseResponse<RespThirdLogin> response) {
        switch (rtn) {
            case 10000:
                UserInfo userInfo = response.getData().getAccountInfo();
                ThirdUserInfo extraInfo = response.getData().getThirdUserInfo();
                if (!TextUtils.isEmpty( extraInfo.getAvator()) && TextUtils.isEmpty(userInfo.getHeadUrl())) {
                    userInfo.setHeadUrl( extraInfo.getAvator());
                }
                if (!TextUtils.isEmpty(extraInfo.getNickname()) && TextUtils.isEmpty(userInfo.getName())) {
                    userInfo.setName(extraInfo.getNickname());
                }
                // The token is set before saving so the stored user carries it.
                userInfo.setLoginToken(response.getData().getToken());
                SpUtils.saveUserInfo(userInfo);

                // Opens the main tab, finishes this screen, then closes every open LoginActivity,
                // so back from the main screen does not return to login.
                IntentNavigator.openMainTab((Context) this);
                finish();

                ((FeiKongBaoApplication)getApplicationContext()).finishActivitiesOfClass(LoginActivity.class);
                // The bound phone number from the response is stored under "key_wx_tel".
                SpUtils.putString("key_wx_tel", response.getData().getTelephone());
                break;
            // 12002 means a password is still needed. This screen stays open, and
            // WXRegisterSetPwdActivity closes it after that step succeeds.
            case 12002:
                Intent intent = new Intent(this, WXRegisterSetPwdActivity.class);
                // getContext here is this class's own method, which returns the phone text. The
                // keys match those read by WXRegisterSetPwdActivity.initData.
                intent.putExtra("intent_key_tel", getContext());
                intent.putExtra("intent_key_validate_code",getVerifyCode());
                intent.putExtra("intent_key_login_type",loginType);
                startActivity(intent);
                break;
            default:
                // The message goes to the callback's onFailure, which shows it as a toast.
                callback.onFailure(message);
                break;
        }
    }

    /**
     * Same flow as handleBindResultLegacy, but uses the other field names.
     */
    private void handleBindResult(ApiCallback callback, int rtn, String message, BaseResponse<RespThirdLogin> response) {
        switch (rtn) {
            case 10000:
                UserInfo userInfo = response.getData().getAccountInfo();
                ThirdUserInfo extraInfo = response.getData().getThirdUserInfo();
                // Reads getAvatar and getNick_name, the field names used for loginType 1.
                if (!TextUtils.isEmpty( extraInfo.getAvatar()) && TextUtils.isEmpty(userInfo.getHeadUrl())) {
                    userInfo.setHeadUrl( extraInfo.getAvatar());
                }
                if (!TextUtils.isEmpty(extraInfo.getNick_name()) && TextUtils.isEmpty(userInfo.getName())) {
                    userInfo.setName(extraInfo.getNick_name());
                }
                userInfo.setLoginToken(response.getData().getToken());
                SpUtils.saveUserInfo(userInfo);

                IntentNavigator.openMainTab((Context) this);
                finish();

                ((FeiKongBaoApplication)getApplicationContext()).finishActivitiesOfClass(LoginActivity.class);
                SpUtils.putString("key_wx_tel", response.getData().getTelephone());
                break;
            case 12002:
                Intent intent = new Intent(this, WXRegisterSetPwdActivity.class);
                intent.putExtra("intent_key_tel", getContext());
                intent.putExtra("intent_key_validate_code",getVerifyCode());
                intent.putExtra("intent_key_login_type",loginType);
                startActivity(intent);
                break;
            default:
                callback.onFailure(message);
                break;
        }
    }


    /**
     * Sets loginType as a side effect, so it must run before anything reads loginType.
     */
    private void loadWxInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            ThirdUserInfo wxInfo = (ThirdUserInfo) intent.getSerializableExtra("intent_key_wx_info");
            // If the extra is missing the type stays 0, even when no profile was passed.
            loginType = intent.getIntExtra("intent_key_login_type", 0);

            // Without a profile no image is loaded, and the view keeps its layout default.
            if (wxInfo != null) {
                String avator = pickAvatar(loginType, wxInfo);
                ImageLoader.getInstance().displayImage(avator, headPortrait, ImageOptions.avatarOptions);
            }
        }
    }

    @Override
    public void initEvents(Bundle param) {
        loadWxInfo();

        // Created after loadWxInfo so that start receives the loginType read from the intent. The
        // timer is given the send button and the phone field.
        countDownTimer = new SmsCountDownTimer(3, 60000L, 1L, sendCode, mobile, new SmsCountDownTimer.CountDownListener() {
            @Override
            public void onFinish() {
                // View changes are posted to the UI thread, since widgets may only be changed
                // there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Shows the code field and the confirm button, but leaves the button
                        // disabled until the code watcher enables it.
                        smsCodeLayout.setVisibility(View.VISIBLE);
                        next.setVisibility(View.VISIBLE);
                        next.setEnabled(false);
                    }
                });
            }

            @Override
            public void onTick(int time) {
                mobileTips.setText(time);
            }
        }).setContext(this).start(loginType);
    }

    @Override
    public void initData(Bundle param) {

    }

    @Override
    public void initListeners(Bundle param) {
        next.setOnClickListener(this);
        mobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the whole text passes
                // FormatUtils.isMobileNumber.
                sendCode.setEnabled(FormatUtils.isMobileNumber(s.toString()));
            }
        });

        verifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Needs at least 4 code characters and a valid phone number. For example, "123"
                // keeps the button disabled and "1234" enables it. This check runs only when the
                // code changes.
                next.setEnabled(s.length() >= 4 && FormatUtils.isMobileNumber(getContext()));
            }
        });
    }

    /**
     * Returns the raw, untrimmed phone text. It is used both in the request and in the forwarded
     * intent.
     */
    public String getContext() {
        return mobile.getText().toString();
    }

    public String getVerifyCode() {
        return verifyCode.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // The confirm button submits. The back case is reached through the listener set on the
        // header image in onCreate.
        switch (view.getId()) {
            case R.id.next:
                submitSmsCheck();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_register_bind_tel);
        setTitle(R.string.register);
        getTitleTextView().setTextColor(ContextCompat.getColor(this,R.color.accent_text_color));
        getTitleTextView().setVisibility(View.GONE);
        getBackImageView().setImageResource(R.drawable.back_yellow);
        // Sends header back clicks to this activity's onClick.
        getBackImageView().setOnClickListener(this);
        next.setText(R.string.btn_sure);
    }

    /**
     * Shows progress, then sends the phone number, the code and loginType as the access type.
     */
    private void submitSmsCheck() {
        showProcess();
        ReqCheckSMSCode params = new ReqCheckSMSCode();
        params.setTel(getContext());
        params.setValidateCode(getVerifyCode());
        params.setAccessType(loginType);

        RequestParams requestParams = new RequestParams();
        requestParams.setBody(params);

        ApiEndpoints.bindAccountsWithTelephone(requestParams, new ApiCallback() {

            @Override
            protected void onSuccess(int rtn, String message, String data, Object result) {
                // An unchecked cast of the raw result to the typed response before dispatch.
                onResult(rtn, message, data, (BaseResponse) result);
            }

            protected void onResult(int rtn, String message, String data, BaseResponse<RespThirdLogin> result) {
                // Progress is dismissed first. A loginType other than 0 or 1 gets no handling.
                dismissProcess();
                if(loginType == 0){
                    handleBindResultLegacy(this, rtn, message, result);
                } else if(loginType == 1) {
                    handleBindResult(this, rtn, message, result);
                }
            }

            @Override
            public void onFailure(String message) {
                // Shows the message and dismisses progress. The default result case also reaches
                // this path.
                ToastUtils.show(WXRegisterBindTelActivity.this, message);
                dismissProcess();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initEvents. Cancelling stops timer
        // callbacks from reaching views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
