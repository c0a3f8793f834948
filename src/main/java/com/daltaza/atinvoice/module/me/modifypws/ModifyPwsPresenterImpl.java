/*
 * Drives both password flows. start shows the verify fragment; verifyOldPassword sends the old
 * password and, on response code 10000, replaces that fragment with the modify fragment.
 * validateNewPassword checks the new and confirm fields and passes them through the callback,
 * which is this object, to submitPasswordChange. That method either changes the logged-in user's
 * password or resets it by mobile and SMS code. The view field is reassigned whenever a fragment
 * is shown, so every getter reads the current fragment.
 */
package com.daltaza.atinvoice.module.me.modifypws;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.ModifyPws;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.VerifyPws;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ModifyPwsRequest;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

/*
 * Verifies the current password first, then shows the form for the new one.
 */

public class ModifyPwsPresenterImpl implements ModifyPwsContract.ModifyPwsPresenter, ModifyPwsContract.ModifyPwsCallback {
    private ModifyPwsContract.ModifyPwsView view;
    private FragmentActivity activity;
    private final String verifyTag = "TAG_VerifyPWS";
    private final String modifyTag = "TAG_ModifyPWS";
    ModifyPwsContract.ModifyPwsCallback callback;

    public ModifyPwsPresenterImpl(ModifyPwsContract.ModifyPwsView view, FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
        // Registering itself as callback and then attaching to the view means a presenter built by
        // a fragment's getPresenter is stored in that fragment at once.
        setCallback(this);
        view.setPresenter(this);
    }

    @Override
    public void verifyOldPassword() {
        // Empty or null input stops here with a toast and sends no request.
        if (TextUtils.isEmpty(view.getVerifyPassword())) {
            ToastUtils.showToast(view.getContext(), R.string.please_input_pws);
        } else {
            ToastUtils.showLoading(activity, R.string.zhengzaichuliqingshaodeng);
            VerifyPws pws = new VerifyPws();
            pws.setPassword(view.getVerifyPassword());
            RequestParams requestParams = new RequestParams();
            requestParams.setBody(pws);
            // The loading shown above is dismissed on every outcome: handleResponse dismisses it
            // before branching, and onFailure dismisses it together with the view's progress.
            ApiEndpoints.verifyOriginalPassword(requestParams, new ApiCallback() {
                @Override
                public void onFailure(String errMessage) {
                    view.dismissProcess();
                    ToastUtils.dismissLoading();
                    ToastUtils.showToast(view.getContext(), errMessage);
                }

                protected void handleResponse(int code, String msg, String time, BaseResponse baseResponse) {
                    ToastUtils.dismissLoading();
                    // 10000 is the only code treated as success; any other code is reported
                    // through onFailure with the server message.
                    if (code == 10000) {
                        showModifyFragment();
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

    public void setCallback(ModifyPwsContract.ModifyPwsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void validateNewPassword(String tel, String validateCode) {
        // Checks run in order and stop at the first failure: empty new password, fewer than 6
        // characters, empty confirmation, mismatch. For example "abc12" fails on length, and
        // "abcdef" with confirmation "abcdeg" fails on the mismatch.
        if (TextUtils.isEmpty(view.getNewPassword())) {
            ToastUtils.showToast(view.getContext(), R.string.hint_input_new_pws);
        } else if (view.getNewPassword().length() < 6) {
            ToastUtils.showToast(view.getContext(), R.string.pws_invalid);
        } else if (TextUtils.isEmpty(view.getConfirmPassword())) {
            ToastUtils.showToast(view.getContext(), R.string.hint_input_confirm_pws);
        } else if (!TextUtils.equals(view.getNewPassword(), view.getConfirmPassword())) {
            ToastUtils.showToast(view.getContext(), R.string.confirmPwsFail);
        } else {
            // callback is this presenter unless setCallback replaced it; a null callback makes a
            // valid form do nothing.
            if (callback != null)
                callback.submitPasswordChange(tel,validateCode,view.getNewPassword(), view.getConfirmPassword());
        }
    }

    @Override
    public void submitPasswordChange(String tel, String validateCode, String newPassword, String confirmPassword) {
        // showProcess is balanced by dismissProcess in both handleResponse and onFailure of each
        // branch.
        view.showProcess();
        // Without tel and code the logged-in user changes the password, otherwise it is reset by SMS code
        if (TextUtils.isEmpty(tel)||TextUtils.isEmpty(validateCode)){
            // Either value missing is enough, so a tel given with an empty code still sends only
            // the new password.
            ModifyPws pws = new ModifyPws();
            pws.setPassword(view.getNewPassword());
            RequestParams requestParams = new RequestParams();
            requestParams.setBody(pws);
            ApiEndpoints.changePassword(requestParams, new ApiCallback() {

                protected void handleResponse(int code, String msg, String time, BaseResponse baseResponse) {
                    view.dismissProcess();
                    if (code == 10000) {
                        // On success the saved user info is cleared and the login screen is
                        // opened.
                        SpUtils.saveUserInfo((UserInfo) null);
                        IntentNavigator.openLogin((Context) activity);
                    } else {
                        ToastUtils.showToast(view.getContext(), msg);
                    }
                }

                @Override
                public void onFailure(String errMessage) {
                    view.dismissProcess();
                    ToastUtils.showToast(view.getContext(), errMessage);
                }

                @Override
                protected void onSuccess(int code, String msg, String time, Object data) {
                    handleResponse(code, msg, time, (BaseResponse) data);
                }
            });
        }else{
            // The reset request carries the mobile, the SMS code and the new password; the
            // confirmation is not sent.
            ModifyPwsRequest request=new ModifyPwsRequest();
            request.setValidateCode(validateCode);
            request.setTel(tel);
            request.setPassword(view.getNewPassword());
            RequestParams requestParams = new RequestParams();
            requestParams.setBody(request);
            ApiEndpoints.resetPassword(requestParams, new ApiCallback() {

                protected void handleResponse(int code, String msg, String time, BaseResponse baseResponse) {
                    view.dismissProcess();
                    if (code == 10000) {
                        // On success the server message is shown and the view finishes, which for
                        // ModifyPwsFragment closes its activity.
                        ToastUtils.showToast(view.getContext(), msg);
                        view.finishView();
                    } else {
                        onFailure(msg);
                    }
                }

                @Override
                public void onFailure(String errMessage) {
                    view.dismissProcess();
                    ToastUtils.showToast(view.getContext(), errMessage);
                }

                @Override
                protected void onSuccess(int code, String msg, String time, Object data) {
                    handleResponse(code, msg, time, (BaseResponse) data);
                }
            });
        }


    }

    public void showVerifyFragment() {
        // commit throws if called after the host activity has saved its state.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        VerifyPwsFragment fragment = new VerifyPwsFragment();
        view = fragment;
        ft.replace(R.id.content, fragment, verifyTag);
        ft.commit();
    }

    public void showModifyFragment() {
        // Runs from the network callback, which can arrive after the activity has saved its state;
        // commitAllowingStateLoss does not throw then. The new fragment is not given this
        // presenter, so its getPresenter creates a separate one bound to it.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ModifyPwsFragment fragment = new ModifyPwsFragment();
        view = fragment;
        ft.replace(R.id.content, fragment, modifyTag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void start() {
        showVerifyFragment();
    }

}
