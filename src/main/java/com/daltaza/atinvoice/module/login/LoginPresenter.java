/*
 * Drives the login screen: phone-and-password login plus two third-party flows that end in the
 * same stored user info. Password login checks the view's input, posts a ReqLogin through doLogin
 * and saves the returned UserInfo. The ticket flow first trades a code for a ticket in
 * loginWithWxCode, then trades the ticket for an account in loginWithTicket. The other flow gets
 * an auth code from the server, runs LoginAuthHelper.authAlipay on the app thread pool, then
 * chains fetchAccessToken, fetchThirdUserInfo and handleThirdLogin. Each step starts the next only
 * from its success callback, and failure callbacks dismiss the progress indicator and show a
 * toast. The ticket, tokens and the bound phone number are kept in SpUtils between calls.
 */
package com.daltaza.atinvoice.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.ThirdUserInfo;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqLogin;
import com.daltaza.atinvoice.model.resp.RespThirdLogin;
import com.daltaza.atinvoice.model.resp.RespWxTicket;
import com.daltaza.atinvoice.module.register.view.WXRegisterBindTelActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.PhoneUtils;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.wbz.wxapi.LoginAuthHelper;

import java.util.List;

public class LoginPresenter implements LoginContract.LoginPresenter {

    /**
     * The screen this presenter reads input from and reports to; every network callback below
     * calls back into it.
     */
    private LoginContract.LoginView view;
    private LoginMarker model;

    /**
     * Auth code handed from loginWithAliPay's callback to wxAuthTask; the task reads it when it
     * runs, not when it is queued, so a second call before the task runs replaces the code it
     * sees.
     */
    private String wxAuthCode;
    /**
     * Runs LoginAuthHelper.authAlipay on a pool thread and forwards the code it returns to
     * fetchAccessToken; the cast requires the view's context to be an Activity.
     */
    private Runnable wxAuthTask = new Runnable() {
        @Override
        public void run() {
            LoginAuthHelper.authAlipay((Activity) view.getContext(), wxAuthCode, new LoginAuthHelper.AuthCallback() {
                @Override
                public void onAuthCode(String authCode) {
                    fetchAccessToken(authCode);
                }
            });
        }
    };

    /**
     * Registers itself with the view through setPresenter, so the view can call back into it right
     * after construction.
     */
    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
        model = new LoginModelImpl();
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Checks the view's fields before any request: an empty mobile shows the login-failure tip,
     * and a password under six characters, e.g. "12345" (length 5), shows pws_invalid; only input
     * that passes both reaches login(mobile, pws).
     */
    @Override
    public void login() {
        if(TextUtils.isEmpty(view.getMobile()) || TextUtils.isEmpty(view.getMobile())){
            view.showTipsResId(R.string.denglushibaiqingshuruzhengquedemima);
            return;
        }
        if(view.getPassword().length() < 6){
            view.showTipsResId(R.string.pws_invalid);
            return;
        }
        login(view.getMobile(), view.getPassword());
    }

    /**
     * The ticket request is only built once phone permissions are granted; on refusal, including
     * "never ask again", only a toast asking to restart after granting is shown and nothing is
     * sent. RxPermissions is built on the view's context cast to Activity.
     */
    @Override
    public void loginWithWxCode(String code) {
        PermissionUtils.requestPhonePermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                ToastUtils.showToast(view.getContext(), R.string.restart_after_granted_permission);

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                ToastUtils.showToast(view.getContext(), R.string.restart_after_granted_permission);

            }

            @Override
            public void onRequestPermissionSuccess() {
                // Sends the device id, the incoming code and a fixed client type to obtain a
                // ticket.
                RequestParams params=new RequestParams();
                params.put(ApiConstants.RequestKeys.DEVICE_ID, PhoneUtils.getDeviceId(view.getContext()));
                params.put(ApiConstants.ResponseKeys.AUTH_CODE, code);
                params.put(ApiConstants.RequestKeys.CLIENT_TYPE, "android-app");
                ApiEndpoints.fetchAlipayTicket(params, new ApiCallback<BaseResponse<RespWxTicket>>() {
                    @Override
                    protected void onSuccess(int code, String status, String rawResponse, BaseResponse<RespWxTicket> response) {
                        // Here code is the int response code, which shadows the String code
                        // parameter used above; 10000 continues with the ticket, 10007 and 10008
                        // restart the Wechat login through LoginAuthHelper, and any other value
                        // goes to onFailure with the server status.
                        if(code == 10000){
                            // Only a non-empty ticket is passed on to loginWithTicket.
                            if(!TextUtils.isEmpty(response.getData().getTicket())){
                                loginWithTicket(response.getData().getTicket());
                            }
                        }else if(code == 10007 || code == 10008){
                            LoginAuthHelper.loginWithWechat(view.getContext());
                        }else{
                            onFailure(status);
                        }
                    }

                    // Also reached from the else branch above, so server status messages and
                    // transport errors share one path.
                    @Override
                    public void onFailure(String errorMessage) {
                        view.dismissProcess();
                        ToastUtils.showToast(view.getContext(), errorMessage);
                    }
                });
            }
        }, new com.tbruyelle.rxpermissions2.RxPermissions((Activity) view.getContext()), ImageLoader.getInstance());

    }

    /**
     * Entry point for an explicit mobile and password: if either is empty, it dismisses the
     * progress indicator and shows the login-failure tip. Otherwise it clears the tip text with an
     * empty string and hands off to doLogin, which shows progress itself.
     */
    public void login(String mobile, String pws) {
        if(TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pws)){
            view.dismissProcess();
            view.showTipsResId(R.string.denglushibaiqingshuruzhengquedemima);
            return;
        }
        view.showTips("");
        doLogin(mobile, pws);
    }

    /**
     * First step of the pool-thread flow: on code 10000 the returned data is stored in wxAuthCode
     * before wxAuthTask is queued, because the task reads that field when it runs.
     */
    @Override
    public void loginWithAliPay() {
        ApiEndpoints.getAlipayAuthCode(new ApiCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(int code, String status, String rawResponse, BaseResponse<String> response) {
                if (code == 10000) {
                    wxAuthCode = response.getData();
                    FeiKongBaoApplication.threadPool.execute(wxAuthTask);
                } else {
                    onFailure(status);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), errorMessage);
            }
        });
    }

    /**
     * Saves the ticket under key_wx_ticket before calling the server, so it is kept even when the
     * request fails; doLogin later blanks it when a different phone number signs in.
     */
    @Override
    public void loginWithTicket(String ticket) {
        SpUtils.putString("key_wx_ticket", ticket);
        RequestParams params=new RequestParams();
        params.put(ApiConstants.PagingKeys.TICKET, ticket);
        params.put(ApiConstants.RequestKeys.CLIENT_TYPE, "android-app");
        ApiEndpoints.loginWithAlipay(params, new ApiCallback<BaseResponse<RespThirdLogin>>() {
            @Override
            protected void onSuccess(int code, String status, String rawResponse, BaseResponse<RespThirdLogin> response) {

                // Progress is dismissed before branching, so each outcome below starts with no
                // indicator.
                view.dismissProcess();
                // Code 10006 with third-party info opens WXRegisterBindTelActivity with login type
                // 0 and the info under intent_key_wx_info; without that info nothing is shown.
                if(code == 10006){
                    if(response.getData().getThirdUserInfo() != null){
                        Intent intent = new Intent(view.getContext(), WXRegisterBindTelActivity.class);
                        intent.putExtra("intent_key_wx_info", response.getData().getThirdUserInfo());
                        intent.putExtra("intent_key_login_type", 0);
                        view.getContext().startActivity(intent);
                    }
                }else if(code == 10000){
                    // Third-party values only fill gaps: with avatar "a.png" and an empty headUrl
                    // the account gets "a.png", but an existing headUrl or name is kept.
                    // thirdUserInfo is dereferenced here, so it must be non-null on this code.
                    UserInfo userInfo = response.getData().getAccountInfo();
                    ThirdUserInfo thirdUserInfo = response.getData().getThirdUserInfo();
                    if(!TextUtils.isEmpty(thirdUserInfo.getAvator()) && TextUtils.isEmpty(userInfo.getHeadUrl())){
                        userInfo.setHeadUrl(thirdUserInfo.getAvator());
                    }
                    if(!TextUtils.isEmpty(thirdUserInfo.getNickname()) && TextUtils.isEmpty(userInfo.getName())){
                        userInfo.setName(thirdUserInfo.getNickname());
                    }
                    // The token is set before saveUserInfo so the stored user carries it when the
                    // main tab opens.
                    userInfo.setLoginToken(response.getData().getToken());
                    SpUtils.saveUserInfo(userInfo);
                    IntentNavigator.openMainTab(view.getContext());
                    // Stores the phone number this ticket belongs to; doLogin compares it with the
                    // number returned by the next password login.
                    SpUtils.putString("key_wx_tel",response.getData().getTelephone());
                    view.finishView();
                }else if(code == 10007 || code == 10008){
                    LoginAuthHelper.loginWithWechat(view.getContext());
                }else{
                    onFailure(status);
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), errorMessage);
            }
        });
    }

    /**
     * Exchanges the code from authAlipay for a token. The token is read from the raw JSON as
     * data.accessToken rather than from the typed response, then stored under key_ali_access_token
     * and passed to fetchThirdUserInfo.
     */
    private void fetchAccessToken(String code) {
        ApiEndpoints.getTokenAndUid(code, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int code, String status, String rawResponse, BaseResponse<Object> response) {
                if (code == 10000) {
                    String responseJson = JsonUtils.getString(rawResponse, ApiConstants.ResponseKeys.DATA);
                    String aliAccessToken = JsonUtils.getString(responseJson, "accessToken");
                    SpUtils.putString("key_ali_access_token", aliAccessToken);
                    fetchThirdUserInfo(aliAccessToken);
                } else {
                    onFailure(status);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), errorMessage);
            }
        });
    }

    /**
     * Requests bind info with the fixed argument 1. Code 10000 finishes through handleThirdLogin,
     * and 10006 with third-party info opens the bind-phone screen with login type 1, where the
     * ticket path uses 0. Other codes toast the status.
     */
    private void fetchThirdUserInfo(String accessToken) {
        ApiEndpoints.getAlipayBindInfo(1, new ApiCallback<BaseResponse<RespThirdLogin>>() {
            @Override
            protected void onSuccess(int code, String status, String rawResponse, BaseResponse<RespThirdLogin> response) {
                if(code == 10000){
                    handleThirdLogin(response);
                }else if (code == 10006) {
                    if(response.getData().getThirdUserInfo() != null){
                        Intent intent = new Intent(view.getContext(), WXRegisterBindTelActivity.class);
                        intent.putExtra("intent_key_wx_info", response.getData().getThirdUserInfo());
                        intent.putExtra("intent_key_login_type", 1);
                        view.getContext().startActivity(intent);
                    }
                } else {
                    onFailure(status);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), errorMessage);
            }
        });
    }

    /**
     * Same merge as the ticket path, but it uses getAvatar and getNick_name.
     */
    private void handleThirdLogin(BaseResponse<RespThirdLogin> response) {
        // This path does not store key_wx_tel, so doLogin's phone comparison still sees the value
        // left by the last ticket login.
        UserInfo userInfo = response.getData().getAccountInfo();
        ThirdUserInfo thirdUserInfo = response.getData().getThirdUserInfo();
        if(!TextUtils.isEmpty(thirdUserInfo.getAvatar()) && TextUtils.isEmpty(userInfo.getHeadUrl())){
            userInfo.setHeadUrl(thirdUserInfo.getAvatar());
        }
        if(!TextUtils.isEmpty(thirdUserInfo.getNick_name()) && TextUtils.isEmpty(userInfo.getName())){
            userInfo.setName(thirdUserInfo.getNick_name());
        }
        userInfo.setLoginToken(response.getData().getToken());
        SpUtils.saveUserInfo(userInfo);
        IntentNavigator.openMainTab(view.getContext());
        view.finishView();

    }

    /**
     * Shows progress, then builds ReqLogin from the mobile, the password and the stored
     * SP_ACTIVE_UID and sp_device_id values.
     */
    private void doLogin(String mobile, String pws) {
        view.showProcess();
        ReqLogin loginRequest=new ReqLogin();
        loginRequest.setTel(mobile);
        loginRequest.setPassword(pws);
        loginRequest.setActive_uid( SpUtils.getString("SP_ACTIVE_UID"));
        loginRequest.setDeviceID( SpUtils.getString("sp_device_id"));

        RequestParams params=new RequestParams();
        params.setBody(loginRequest);
        ApiEndpoints.fetchToken(params,new ApiCallback<BaseResponse<UserInfo>>() {

            @Override
            protected void onSuccess(int code, String status, String rawResponse, BaseResponse<UserInfo> response) {
                view.dismissProcess();
                if (code == 10000) {
                    // When the signed-in number differs from the one stored by the ticket login,
                    // the saved ticket is blanked so it no longer pairs with this account. For
                    // example, a stored number A and a returned number B clear it, while a match
                    // keeps it.
                    String wx_tel = SpUtils.getString("key_wx_tel");
                    if(!TextUtils.equals(response.getData().getTel(), wx_tel)){
                        SpUtils.putString("key_wx_ticket", "");
                    }

                    SpUtils.saveUserInfo(response.getData());
                    view.onLoginSuccess();
                } else {
                    onFailure(status);
                }
            }

            // Every failure, including non-10000 codes routed here from onSuccess, also shows the
            // wrong-password tip whatever the actual reason.
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showToast(view.getContext(), errorMessage);
                view.dismissProcess();
                view.showTipsResId(R.string.denglushibaiqingshuruzhengquedemima);
            }
        });
    }
}
