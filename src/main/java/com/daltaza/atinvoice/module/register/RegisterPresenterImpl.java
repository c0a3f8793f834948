/*
 * Drives registration as a sequence of fragments swapped into R.id.content. start shows mobile
 * verification, onCodeVerified moves to name and email, onNameNext moves to password setting, and
 * a successful register call moves to the success screen. The presenter is the listener of the
 * verify presenter, the callback of the password presenter and the presenter of the name/email
 * fragment. currentTag records the shown step, so onBackClick can return from the password step
 * and otherwise finish. The phone and code pass between steps through SpUtils, and setView must
 * run before the methods that read the view.
 */
package com.daltaza.atinvoice.module.register;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqRegisterAccount;
import com.daltaza.atinvoice.module.login.forgetpws.ForgetPwsContract;
import com.daltaza.atinvoice.module.login.forgetpws.ForgetPwsPresenter;
import com.daltaza.atinvoice.module.login.forgetpws.VerifyMobileFragment;
import com.daltaza.atinvoice.module.me.modifypws.ModifyPwsContract;
import com.daltaza.atinvoice.module.me.modifypws.ModifyPwsFragment;
import com.daltaza.atinvoice.module.me.modifypws.ModifyPwsPresenterImpl;
import com.daltaza.atinvoice.module.register.view.NameEmailFragment;
import com.daltaza.atinvoice.module.register.view.RegisterSuccessFragment;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class RegisterPresenterImpl implements ForgetPwsContract.CodeVerifiedListener,
        ModifyPwsContract.ModifyPwsCallback, RegisterContract.RegisterPresenter {
    /**
     * Host whose FragmentManager and R.id.content hold every step.
     */
    FragmentActivity activity;

    /**
     * Assigned only by setView, which showNameEmailFragment calls; it is null until that step has
     * been shown.
     */
    RegisterContract.RegisterView view;
    private final String tagVerify = "TAG_VERIFY";
    private final String tagNameEmail = "TAG_NameEmail";
    private final String tagModify = "TAG_MODIFY";
    private final String tagSuccess = "TAG_SUCCESS";
    /**
     * Starts at the verify tag; each show* method updates it after committing.
     */
    private String currentTag = tagVerify;

    public RegisterPresenterImpl(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameNext() {
        // A name of at least one character passes; a null or empty name shows the length error and
        // stays on this step.
        if (TextUtils.isEmpty(view.getName())||view.getName().length()<1){
            view.showErrorResId(R.string.name_length_error);
        }else {
            // Clears any earlier error before moving on.
            view.showError("");
            showModifyFragment();
        }
    }


    public void setView(RegisterContract.RegisterView regNameEmailFrg) {
        this.view = regNameEmailFrg;
    }

    private String tel;
    private String validateCode;

    @Override
    public void onCodeVerified(String tel, String validationCode) {
        this.tel = tel;
        this.validateCode = validationCode;
        // Persisted so showModifyFragment can hand them to the password fragment as "mobile" and
        // "code".
        SpUtils.putString("register_tel", tel);
        SpUtils.putString("register_validatecode", validationCode);
        // The fragment swap is posted to the UI thread, so this callback can be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //跳转到填写姓名界面
                showNameEmailFragment();
            }
        });
    }

    @Override
    public void submitPasswordChange(String tel, String validType, String password, String confirm) {
        // Progress stays up until the response arrives; both the success and failure paths hide
        // it.
        ToastUtils.showProgress(activity, R.string.zhengzaichuliqingshaodeng);
        ReqRegisterAccount reqRegisterAccount = new ReqRegisterAccount();
        // Name and email come from the name/email fragment set by setView; the validType argument
        // is sent as the validate code.
        reqRegisterAccount.setName(view.getName());
        reqRegisterAccount.setEmail(view.getEmail());
        reqRegisterAccount.setTel(tel);
        reqRegisterAccount.setPassword(password);
        reqRegisterAccount.setSecondPassword(confirm);
        reqRegisterAccount.setValidateCode(validType);
        RequestParams params = new RequestParams();
        params.setRequestBody(reqRegisterAccount);
        ApiEndpoints.registerUser(params, new ApiCallback() {
            @Override
            protected void onSuccess(int errorCode, String msg, String extra, Object response) {
                handleResponse(errorCode, msg, extra, (BaseResponse) response);
            }

            protected void handleResponse(int errorCode, String msg, String extra, BaseResponse response) {
                ToastUtils.hideProgress();
                // Only error code 10000 moves to the success screen; any other code shows msg as a
                // toast through onFailure.
                if (errorCode == 10000) {
                    showSuccessFragment();
                } else {
                    this.onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.hideProgress();
                ToastUtils.showToast(activity, msg);
            }
        });
    }

    @Override
    public void onEmailNext() {
        // Without a name, next is disabled quietly and the error text is left unchanged.
        if (TextUtils.isEmpty(view.getName())||view.getName().length()<1){
            view.setNextEnabled(false);
            return;
        }
        // An empty email is accepted, as is one FormatUtils.isEmail approves; only a non-empty
        // rejected email disables next. Example: "" gives a blank error and enables next, while
        // "abc", if rejected, shows email_error and disables it.
        if (TextUtils.isEmpty(view.getEmail())||FormatUtils.isEmail(view.getEmail())){
            view.showError(" ");
            view.setNextEnabled(true);
        }else {
            view.showErrorResId(R.string.email_error);
            view.setNextEnabled(false);
        }
    }

    @Override
    public void onBackClick() {
        // Only the password step goes back, to a fresh name/email fragment; from any other step,
        // back finishes the activity.
        if (TextUtils.equals(currentTag, tagModify)) {
            showNameEmailFragment();
        } else {
            activity.finish();
        }

    }

    public void showVerifyFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        VerifyMobileFragment verifyFragment = new VerifyMobileFragment();
        // Wiring this object as listener makes onCodeVerified run once the code is checked.
        ForgetPwsPresenter forgetPwsPresenter = new ForgetPwsPresenter(verifyFragment, activity);
        forgetPwsPresenter.setListener(this);
        Bundle bundle = new Bundle();
        // Tells the verify fragment it runs in the registration flow.
        bundle.putBoolean("register", true);
        verifyFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.content, verifyFragment, tagVerify);
        // Plain commit throws if the activity state is already saved, unlike the
        // commitAllowingStateLoss used by the name/email and success steps.
        fragmentTransaction.commit();
        currentTag = tagVerify;
    }

    public void showNameEmailFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        NameEmailFragment nameEtEtFrg = new NameEmailFragment();
        // A new fragment is created on each visit, so the view reference is rebound every time.
        setView(nameEtEtFrg);
        nameEtEtFrg.setPresenter(this);
        fragmentTransaction.replace(R.id.content, nameEtEtFrg, tagNameEmail);
        // Allows state loss because this can run from a posted or network callback after the
        // activity saved its state.
        fragmentTransaction.commitAllowingStateLoss();
        currentTag = tagNameEmail;
    }


    public void showSuccessFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        RegisterSuccessFragment registerSuccessFragment = new RegisterSuccessFragment();
        fragmentTransaction.replace(R.id.content, registerSuccessFragment, tagSuccess);
        fragmentTransaction.commitAllowingStateLoss();
        currentTag = tagSuccess;
    }

    public void showModifyFragment() {
        // Reads the phone and code saved in onCodeVerified; they reach the password fragment as
        // arguments, together with the layout id.
        String phoneNumber = SpUtils.getString("register_tel");
        String validType2 = SpUtils.getString("register_validatecode");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        ModifyPwsFragment modifyPwsFragment = new ModifyPwsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("mobile", phoneNumber);
        bundle.putString("code", validType2);
        bundle.putInt("layoutId", R.layout.frg_set_pws);
        modifyPwsFragment.setArguments(bundle);

        ModifyPwsPresenterImpl modifyPwsPresenter = new ModifyPwsPresenterImpl(modifyPwsFragment, activity);
        // Makes this presenter receive submitPasswordChange, which performs the registration call.
        modifyPwsPresenter.setCallback(this);
        fragmentTransaction.replace(R.id.content, modifyPwsFragment, tagModify);
        fragmentTransaction.commit();
        currentTag = tagModify;
    }

    @Override
    public void start() {
        showVerifyFragment();
    }
}
