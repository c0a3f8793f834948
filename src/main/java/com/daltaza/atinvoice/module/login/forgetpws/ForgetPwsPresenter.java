/*
 * Runs password recovery in two steps on one activity. start() places VerifyMobileFragment in the
 * content area and makes it the view, so later reads of mobile, code and passwords come from its
 * inputs. verifySmsCode sends the mobile and code; on success the listener, which is this
 * presenter, swaps in ModifyPwsFragment with them as arguments. submitNewPassword validates the
 * inputs, sends the reset request and closes the view on success. Both requests first show a
 * loading dialog from ToastUtils.
 */
package com.daltaza.atinvoice.module.login.forgetpws;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ModifyPwsRequest;
import com.daltaza.atinvoice.model.req.ReqCheckSMSCode;
import com.daltaza.atinvoice.module.me.modifypws.ModifyPwsFragment;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class ForgetPwsPresenter implements ForgetPwsContract.ForgetPwsPresenterApi, ForgetPwsContract.CodeVerifiedListener{

    /**
     * Fragment manager tags for the two steps.
     */
    private final String verifyTag = "TAG_VERIFY";
    private final String modifyPwsTag = "TAG_ModifyPWS";
    private ForgetPwsContract.ForgetPwsView view;
    private FragmentActivity activity;
    /**
     * Set to this presenter in the constructor; verifySmsCode only notifies it when it is
     * non-null.
     */
    private ForgetPwsContract.CodeVerifiedListener listener;

    public ForgetPwsPresenter(ForgetPwsContract.ForgetPwsView view, FragmentActivity activity){
        this.view = view;
        this.activity = activity;
        setListener(this);
        view.setPresenter(this);
    }

    /**
     * Checks run in order and the first failure decides the toast: empty code, empty new password,
     * empty confirmation, mismatch, then length. For example, "abc12" typed twice passes the match
     * check but fails length (5 < 6) with pws_invalid. Returns true only when msgId stays 0; the
     * mobile is not checked here.
     */
    private boolean validateInput(){
        int msgId = 0;
        if(TextUtils.isEmpty(view.getSmsCode())){
            msgId = R.string.hint_input_sms_code;
        }else if(TextUtils.isEmpty(view.getNewPassword())){
            msgId = R.string.hint_input_new_pws;
        }else if(TextUtils.isEmpty(view.getConfirmPassword())){
            msgId = R.string.hint_input_confirm_pws;
        }else if(!TextUtils.equals(view.getNewPassword(), view.getConfirmPassword())){
            msgId = R.string.confirmPwsFail;
        }else if(view.getNewPassword().length() < 6){
            msgId = R.string.pws_invalid;
        }
        if(msgId != 0){
            ToastUtils.showToast(activity, msgId);
            return false;
        }
        return true;
    }

    @Override
    public void submitNewPassword() {
        if(!validateInput()){
            return;
        }
        // Only the mobile, code and new password are sent; the confirmation is used only by
        // validateInput.
        ModifyPwsRequest request=new ModifyPwsRequest();
        request.setTel(view.getMobile());
        request.setValidateCode(view.getSmsCode());
        request.setPassword(view.getNewPassword());
        ToastUtils.showLoadingDialog(activity, R.string.zhengzaiqingqiu);
        RequestParams params=new RequestParams();
        params.setBody(request);
        ApiEndpoints.resetPassword(params, new ApiCallback<BaseResponse>() {

            @Override
            protected void onSuccess(int code, String status, String rawResponse, BaseResponse response) {
                view.dismissProcess();
                // Success shows the server's message and closes the view; other codes toast the
                // status through onFailure.
                if(code == 10000){
                    ToastUtils.showToast(activity, response.getMessage());
                    view.finishView();
                }else{
                    onFailure(status);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.dismissProcess();
                ToastUtils.showToast(activity, errorMessage);
            }
        });
    }

    /**
     * 设置 验证码验证监听器
     */
    public void setListener(ForgetPwsContract.CodeVerifiedListener listener){
        this.listener = listener;
    }

    /**
     * Reads the mobile and code again from the current view; runOnUiThread puts the fragment
     * transaction on the main thread, whatever thread delivers the callback.
     */
    @Override
    public void onCodeVerified(final String mobile, final String verifyCode) {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                showModifyPwsFragment(view.getMobile(), view.getSmsCode());
            }
        });
    }

    /**
     * The loading dialog is dismissed in both outcomes; code 10000 notifies the listener, and
     * anything else toasts the status.
     */
    @Override
    public void verifySmsCode(){
        ToastUtils.showLoadingDialog(activity, R.string.zhengzaichuliqingshaodeng);
        ReqCheckSMSCode request=new ReqCheckSMSCode();
        request.setTel(view.getMobile());

        request.setValidateCode(view.getSmsCode());
        RequestParams params=new RequestParams();
        params.setBody(request);
        ApiEndpoints.requestVerificationCode(params,new ApiCallback<BaseResponse>(){
            @Override
            protected void onSuccess(int code, String status, String rawResponse, BaseResponse response) {
                ToastUtils.dismissLoadingDialog();
                if(code == 10000){
                    if(listener != null){
                        listener.onCodeVerified(view.getMobile(), view.getSmsCode());
                    }
                }else{
                    onFailure(status);
                }
            }
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.dismissLoadingDialog();
                ToastUtils.showToast(activity, errorMessage);
            }
        });
    }

    /**
     * 显示进行修改密码的fragment
     */
    public void showModifyPwsFragment(String mobile, String code) {
        // commitAllowingStateLoss lets this replace run even after the activity has saved its
        // state, where commit() would throw; the view field stays on the verification fragment.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        ModifyPwsFragment fragment = new ModifyPwsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mobile", mobile);
        arguments.putString("code", code);
        fragment.setArguments(arguments);
        transaction.replace(R.id.content, fragment, modifyPwsTag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示输入验证码的fragment
     */
    public void showVerifyFragment() {
        // The fragment becomes the presenter's view before the transaction runs, so getters
        // resolve to its inputs once it has created its views.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        VerifyMobileFragment f = new VerifyMobileFragment();
        f.attachPresenter(this);
        this.view = f;
        transaction.replace(R.id.content, f, verifyTag);
        transaction.commit();
    }


    /**
     * Called from the activity's initData right after construction.
     */
    @Override
    public void start(){
        showVerifyFragment();
    }
}
