package com.daltaza.wbz.wxapi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts the third-party sign-ins of the login and account-binding screens. WeChat answers
 * WXEntryActivity in this package, which hands the auth code on; Alipay answers authAlipay itself.
 */
public class LoginAuthHelper {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Hears the auth code of a successful Alipay authorisation.
     */
    public interface AuthCallback {
        void onAuthCode(String authCode);
    }

    /**
     * Asks WeChat for a sign-in code. When WeChat is not installed nothing is sent and no code
     * comes back.
     */
    public static void loginWithWechat(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * Authorises with Alipay using the auth info the server signed. It waits for Alipay's answer,
     * so callers run it off the main thread. Only a successful authorisation reaches the callback.
     */
    public static void authAlipay(Activity activity, String authInfo, AuthCallback callback) {
        Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
        if (result == null || !TextUtils.equals(result.get("resultStatus"), "9000")) {
            return;
        }
        // The result reads like "success=true&auth_code=...&result_code=200&user_id=...".
        String authCode = null;
        String resultCode = null;
        String answer = result.get("result");
        if (answer != null) {
            for (String pair : answer.split("&")) {
                if (pair.startsWith("auth_code=")) {
                    authCode = pair.substring("auth_code=".length());
                } else if (pair.startsWith("result_code=")) {
                    resultCode = pair.substring("result_code=".length());
                }
            }
        }
        if (TextUtils.equals(resultCode, "200") && !TextUtils.isEmpty(authCode)) {
            callback.onAuthCode(authCode);
        }
    }
}
