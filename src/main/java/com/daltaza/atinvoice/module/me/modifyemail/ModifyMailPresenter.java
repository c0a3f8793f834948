/*
 * Presenter for the mail-change screen that turns view input into two API calls. verifyPassword
 * checks the password locally and then asks the server to verify it. updateMail sends the code,
 * new address and password. Each callback funnels onSuccess into handleResponse, which branches on
 * the returned code. Non-matching codes reuse onFailure to toast the server message.
 */
package com.daltaza.atinvoice.module.me.modifyemail;

import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.VerifyPws;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.UpdateMailRequest;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class ModifyMailPresenter {

    ModifyMailView view;

    public ModifyMailPresenter(ModifyMailView view) {
        this.view = view;
    }

    /**
     * 校验原密码
     *
     * @param pwd
     */
    public void verifyPassword(String pwd) {
        // Local checks stop the request early. An empty value or, for example, "12345" (five
        // characters, under the minimum of six) only shows a toast.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(view.getHostContext(), R.string.hint_input_new_pws);
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.show(view.getHostContext(), R.string.pws_invalid);
            return;
        }

        VerifyPws p = new VerifyPws();
        p.setPassword(pwd);
        RequestParams params = new RequestParams();
        params.setBody(p);
        ApiEndpoints.verifyOriginalPassword(params, new ApiCallback() {
            protected void handleResponse(int i, String msg, String body, BaseResponse response) {
                view.dismissProcess();
                // A code of 10000 advances the screen to the mail-binding step. Any other code
                // falls through to onFailure with the server's message.
                if (i == 10000) {
                    view.showBindMailSuccess();
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.dismissProcess();
                ToastUtils.show(view.getHostContext(),msg);
            }

            @Override
            protected void onSuccess(int i, String msg, String body, Object response) {
                handleResponse(i, msg, body, (BaseResponse) response);
            }
        });
    }

    /**
     * No local validation happens here; it relies on the screen enabling the button only for a
     * valid mail and a non-empty code.
     */
    public void updateMail(String verificationCode, final String email, String password) {
        UpdateMailRequest m = new UpdateMailRequest();
        m.setVerificationCode(verificationCode);
        m.setEmail(email);
        m.setPassword(password);
        RequestParams params = new RequestParams();
        params.setBody(m);
        ApiEndpoints.modifyEmail(verificationCode, params, new ApiCallback() {

            protected void handleResponse(int i, String msg, String body, BaseResponse response) {
                view.dismissProcess();
                if (i == 10000) {
                    view.showFinishSuccess();
                    // Reads the cached user, replaces the email and saves it back, so later
                    // screens that read SpUtils show the new address.
                    UserInfo u = SpUtils.getUserInfoOrEmpty();
                    u.setEmail(email);
                    SpUtils.saveUserInfo(u);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.dismissLoading();
                ToastUtils.show(view.getHostContext(),msg);
            }

            @Override
            protected void onSuccess(int i, String msg, String body, Object response) {
                handleResponse(i, msg, body, (BaseResponse) response);
            }
        });
    }
}
