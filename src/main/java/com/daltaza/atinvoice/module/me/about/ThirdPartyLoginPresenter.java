/*
 * Drives the screen that binds WeChat and Alipay accounts: it loads both bind states, runs each
 * authorization flow and then sends the bind request, passing results to a ThirdAccountView. The
 * loginType chosen by startLogin is shared by every later step. Type 0 either starts WeChat login
 * or, given a token, schedules the bind. Type 1 fetches an Alipay auth string, runs the Alipay
 * auth on the thread pool, trades the auth code for an access token and then schedules the bind.
 * The bind runs from thirdLoginRunnable on the main looper after a 200 ms delay, and every
 * callback returns early when no view is attached.
 */
package com.daltaza.atinvoice.module.me.about;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespBindAccount;
import com.daltaza.atinvoice.model.resp.RespThirdLogin;
import com.daltaza.atinvoice.model.resp.RespWxTicket;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.PhoneUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.wbz.wxapi.LoginAuthHelper;

import java.util.List;

public class ThirdPartyLoginPresenter extends BasePresenter<ThirdAccountView,Object> {

    /**
     * Account kind for the current flow, 0 for WeChat and 1 for Alipay as the branches below use
     * it; set by startLogin and read later by thirdLoginRunnable and requestWxTicket.
     */
    private int loginType;
    /**
     * Each load callback sets its own flag before checking the other's, so whichever of the two
     * load responses arrives second dismisses the shared progress indicator.
     */
    private boolean wxInfoLoaded;
    private boolean aliInfoLoaded;
    /**
     * Auth string from fetchWxAuthInfo that aliAuthRunnable hands to LoginAuthHelper.authAlipay;
     * it must be set before that runnable is started.
     */
    private String aliAuthInfo;

    /**
     * Bound to the main looper, so the delayed bind request always starts on the UI thread,
     * whatever thread called scheduleLogin.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable thirdLoginRunnable = new Runnable() {
        @Override
        public void run() {
            // No token is passed here; the earlier steps store it in SpUtils (key_wx_ticket or
            // key_ali_access_token) before the bind is scheduled.
            ApiEndpoints.bindAccountsWithToken(loginType, new ApiCallback<BaseResponse<RespThirdLogin>>() {
                @Override
                protected void onSuccess(int statusCode, String body, String errorMessage, BaseResponse<RespThirdLogin> response) {
                    handleResponse(statusCode,body,errorMessage,response);
                }

                protected void handleResponse(int code, String message, String errorMessage, BaseResponse<RespThirdLogin> response){
                    if(view==null)return;
                    view.dismissProcess();
                    // On success the account info is saved together with the new login token, and
                    // then the third-party profile for the matching type is shown.
                    if(code==10000){
                        UserInfo userInfo = response.getData().getAccountInfo();
                        if(userInfo!=null) {
                            userInfo.setLoginToken(response.getData().getToken());
                            SpUtils.saveUserInfo(userInfo);
                        }
                        if(loginType==0){
                            view.showWeChatUserInfo(response.getData().getThirdUserInfo());
                        }else if(loginType==1){
                            view.showAlipayUserInfo(response.getData().getThirdUserInfo());
                        }
                    }else if((loginType==0 && code==10007)
                    || (loginType==0 && code==10008)){
                        LoginAuthHelper.loginWithWechat(view.getContext());
                    }else{
                        onFailure(message);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if(view==null)return;
                    view.dismissProcess();
                    ToastUtils.show(view.getContext(),message);
                }
            });

        }
    };

    private Runnable aliAuthRunnable = new Runnable() {
        @Override
        public void run() {
            // Casts the view's context to Activity, so the view must be hosted by an Activity;
            // fetchWxAuthInfo runs this on FeiKongBaoApplication.threadPool.
            LoginAuthHelper.authAlipay((Activity) view.getContext(), aliAuthInfo, new LoginAuthHelper.AuthCallback() {
                @Override
                public void onAuthCode(String authCode) {
                    fetchAliAccessToken(authCode);
                }
            });
        }
    };

    /**
     * Exchanges an Alipay auth code for an access token. On success the progress indicator shown
     * here stays up and is dismissed only by thirdLoginRunnable's response, or by a failure here.
     */
    private void fetchAliAccessToken(String authCode) {
        view.showProcess();
        ApiEndpoints.getTokenAndUid(authCode, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int statusCode, String body, String errorMessage, BaseResponse<Object> response) {
                handleResponse(statusCode,body,errorMessage,response);
            }

            protected void handleResponse(int code, String message, String body, BaseResponse<Object> response){
                if(view==null)return;
                if(code==10000){
                    // Reads accessToken from the data object of the JSON passed as the third
                    // argument, saves it under key_ali_access_token, and only then schedules the
                    // bind that needs it.
                    String data = JsonUtils.getString(body, ApiConstants.ResponseKeys.DATA);
                    String token = JsonUtils.getString(data,"accessToken");
                    SpUtils.putString("key_ali_access_token",token);
                    scheduleLogin();
                }else{
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                if(view==null)return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(),message);
            }
        });
    }


    /**
     * Shows one progress indicator for two parallel requests; wxInfoLoaded and aliInfoLoaded let
     * the later response dismiss it.
     */
    public void loadData() {
        view.showProcess();
        loadWxThirdUserInfo();
        loadAliThirdUserInfo();
    }


    /**
     * Sends accountType to unbindUserAccount; on code 10000 the returned user info goes to
     * view.onUnbindResult, and other codes end in a toast.
     */
    public void bindAccount(int accountType){
        view.showProcess();
        ApiEndpoints.unbindUserAccount(accountType, new ApiCallback<BaseResponse<RespBindAccount>>() {
            @Override
            protected void onSuccess(int statusCode, String body, String errorMessage, BaseResponse<RespBindAccount> response) {
                handleResponse(statusCode,body,errorMessage,response);
            }

            protected void handleResponse(int code, String message, String errorMessage, BaseResponse<RespBindAccount> response){
                if(view==null)return;
                view.dismissProcess();
                if(code==10000){
                    view.onUnbindResult(response.getData().getUserInfo());
                }else{
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                if(view==null)return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(),message);
            }
        });
    }

    /**
     * Entry point of both flows. For type 0, an empty or null token starts WeChat login and a
     * token schedules the bind; type 1 fetches the Alipay auth string; any other value only stores
     * loginType.
     */
    public void startLogin(int loginType, String token){
        this.loginType = loginType;
        if(loginType==0){
            if(TextUtils.isEmpty(token)){
                LoginAuthHelper.loginWithWechat(view.getContext());
            }else{
                scheduleLogin();
            }
        }else if(loginType==1){
            fetchWxAuthInfo();
        }
    }


    /**
     * Requests phone permissions before reading the device id. It then posts the device id, the
     * given code and the fixed client type android-app to fetchAlipayTicket.
     */
    public void requestWxTicket(final String code){
        PermissionUtils.requestPhonePermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                view.showProcess();
                RequestParams params = new RequestParams();
                String deviceId = PhoneUtils.getDeviceId(view.getContext());
                params.put(ApiConstants.RequestKeys.DEVICE_ID,deviceId);
                params.put(ApiConstants.ResponseKeys.CODE,code);
                params.put(ApiConstants.RequestKeys.CLIENT_TYPE,"android-app");
                ApiEndpoints.fetchAlipayTicket(params, new ApiCallback<BaseResponse<RespWxTicket>>() {
                    @Override
                    protected void onSuccess(int statusCode, String body, String errorMessage, BaseResponse<RespWxTicket> response) {
                        handleResponse(statusCode,body,errorMessage,response);
                    }

                    protected void handleResponse(int code, String message, String errorMessage, BaseResponse<RespWxTicket> response){
                        if(view==null)return;
                        // A non-empty ticket re-enters startLogin with the stored loginType. For
                        // type 0 this only posts the bind with a 200 ms delay, so saving the
                        // ticket after the call still comes before the request. An empty ticket
                        // just hides the progress indicator.
                        if(code==10000){
                            if(!TextUtils.isEmpty(response.getData().getTicket())){
                                startLogin(loginType,response.getData().getTicket());
                                SpUtils.putString("key_wx_ticket",response.getData().getTicket());
                            }else{
                                view.dismissProcess();
                            }
                        }else{
                            onFailure(message);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if(view==null)return;
                        view.dismissProcess();
                        ToastUtils.show(view.getContext(),message);
                    }

                });
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Both denial paths only show a toast; the progress indicator is shown only after
                // permission is granted, so there is nothing to dismiss.
                ToastUtils.show(view.getContext(),R.string.restart_after_granted_permission);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                ToastUtils.show(view.getContext(),R.string.restart_after_granted_permission);
            }
        },new RxPermissions((Activity) view.getContext()), ImageLoader.getInstance());
    }


    /**
     * Loads bind info of type 0. Only code 10000 updates the WeChat display, other codes pass
     * silently, and onFailure shows a toast.
     */
    public void loadWxThirdUserInfo(){
       ApiEndpoints.getAlipayBindInfo(0, new ApiCallback<BaseResponse<RespThirdLogin>>() {
           @Override
           protected void onSuccess(int statusCode, String body, String errorMessage, BaseResponse<RespThirdLogin> response) {
                handleResponse(statusCode,body,errorMessage,response);
           }

           protected void handleResponse(int code, String message, String errorMessage, BaseResponse<RespThirdLogin> response){
               if(view==null)return;
               // The flag is set before the check, so the pair works in either order: if the
               // Alipay load answered first, this response dismisses the indicator.
               wxInfoLoaded = true;
               if(aliInfoLoaded){
                   view.dismissProcess();
               }
               if(code==10000){
                   view.showWeChatUserInfo(response.getData().getThirdUserInfo());
               }
           }

           @Override
           public void onFailure(String message) {
               if(view==null)return;
               view.dismissProcess();
               ToastUtils.show(view.getContext(),message);
           }
       });
    }


    /**
     * Same as the WeChat load but with type 1. Codes other than 10000 and 10006 go to onFailure,
     * while 10006 passes silently.
     */
    public void loadAliThirdUserInfo(){
        ApiEndpoints.getAlipayBindInfo(1, new ApiCallback<BaseResponse<RespThirdLogin>>() {
            @Override
            protected void onSuccess(int statusCode, String body, String errorMessage, BaseResponse<RespThirdLogin> response) {
                handleResponse(statusCode,body,errorMessage,response);
            }

            protected void handleResponse(int code, String message, String errorMessage, BaseResponse<RespThirdLogin> response){
                if(view==null)return;
                aliInfoLoaded = true;
                if(wxInfoLoaded){
                    view.dismissProcess();
                }
                if(code==10000){
                    view.showAlipayUserInfo(response.getData().getThirdUserInfo());
                }else if(code!=10006){
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure dismisses the indicator at once without setting aliInfoLoaded, so the
                // WeChat response then skips its own dismissal.
                if(view==null)return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(),message);
            }
        });
    }



    /**
     * Each call posts another run of thirdLoginRunnable and removes no pending one, so two calls
     * within 200 ms send two bind requests.
     */
    public void scheduleLogin(){
        mainHandler.postDelayed(thirdLoginRunnable, 200);
    }

    /**
     * Requests an auth string from getAlipayAuthCode. On 10000 it is stored in aliAuthInfo before
     * aliAuthRunnable, which reads that field, is started on the thread pool; that order matters.
     */
    public void fetchWxAuthInfo() {
        ApiEndpoints.getAlipayAuthCode(new ApiCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(int statusCode, String body, String errorMessage, BaseResponse<String> response) {
                handleResponse(statusCode,body,errorMessage,response);
            }

            protected void handleResponse(int code, String message, String errorMessage, BaseResponse<String> response){
                if(view==null)return;
                // Dismissed before the Alipay auth starts; fetchAliAccessToken shows the indicator
                // again once an auth code comes back.
                view.dismissProcess();
                if(code==10000){
                     aliAuthInfo = response.getData();
                     FeiKongBaoApplication.threadPool.execute(aliAuthRunnable);
                }else{
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                if(view==null)return;
                ToastUtils.show(view.getContext(),message);
                view.dismissProcess();
            }
        });
    }
}
