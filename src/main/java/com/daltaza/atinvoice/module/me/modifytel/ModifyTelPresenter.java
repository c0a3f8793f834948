/*
 * Sends the two requests of the mobile change flow and reports results back through ModifyTelView.
 * verifyPassword checks the current password locally and then on the server before the new number
 * step. updateTel submits the new number with its SMS code and the password, then stores the
 * number locally on success.
 */
package com.daltaza.atinvoice.module.me.modifytel;

import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.VerifyPws;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.UpdateTelRequest;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class ModifyTelPresenter {

    ModifyTelView view;

    public ModifyTelPresenter(ModifyTelView view) {
        this.view = view;
    }

    public void verifyPassword(String password) {
        // An empty password or one shorter than 6 characters is rejected with a toast and no
        // request; "12345", for example, fails on length.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(view.getViewContext(), R.string.hint_input_new_pws);
        } else if (password.length() < 6) {
            ToastUtils.showToast(view.getViewContext(), R.string.pws_invalid);
        } else {
            view.showLoading();
            VerifyPws pws = new VerifyPws();
            pws.setPassword(password);
            RequestParams requestParams = new RequestParams();
            requestParams.setBody(pws);
            //验证原密码
            ApiEndpoints.verifyOriginalPassword(requestParams, new ApiCallback() {
                @Override
                public void onFailure(String errMessage) {
                    view.dismissLoading();
                    view.dismissProcess();
                    ToastUtils.showToast(view.getViewContext(), errMessage);
                }

                // On code 10000 the view moves to the new number step, which hides the loading
                // itself; any other code goes to onFailure with the server message, which
                // dismisses the loading.
                protected void handleResponse(int code, String msg, String time, BaseResponse baseResponse) {
                    view.dismissProcess();
                    if (code == 10000) {
                        view.showNewTelStep();
                    } else {
                        onFailure(msg);
                    }
                }

                @Override
                protected void onSuccess(int code, String msg, String time, Object data) {
                    handleResponse(code, msg, time, (BaseResponse) data);
                }
            });
        }
    }

    /**
     * No local checks are made here; the activity only enables the finish button for a valid
     * mobile and a non-empty code. tel is final because the anonymous callback reads it.
     */
    public void updateTel(final String validateCode, final String tel, String password) {
        view.showLoading();
        UpdateTelRequest request = new UpdateTelRequest();
        request.setValidateCode(validateCode);
        request.setTel(tel);
        request.setPassword(password);
        RequestParams requestParams = new RequestParams();
        requestParams.setBody(request);
        ApiEndpoints.verificationCodeForChangeMobile(requestParams, new ApiCallback() {
            @Override
            public void onFailure(String errMessage) {
                ToastUtils.showToast(view.getViewContext(), errMessage);
                view.dismissLoading();
            }

            protected void handleResponse(int code, String msg, String time, BaseResponse baseResponse) {
                ToastUtils.hideLoading();
                if (code == 10000) {
                    view.showBindSuccess();
                    // The new number is written into the user info, which is then saved through
                    // SpUtils.
                    SpUtils.getUserInfoOrEmpty().setTel(tel);
                    SpUtils.saveUserInfo(SpUtils.getUserInfo());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            protected void onSuccess(int code, String msg, String time, Object data) {
                handleResponse(code, msg, time, (BaseResponse) data);
            }
        });
    }
}
