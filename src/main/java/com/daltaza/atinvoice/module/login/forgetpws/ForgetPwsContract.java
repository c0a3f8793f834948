/*
 * Declares the password-recovery contract: the presenter's two actions, the four inputs a view
 * supplies, and a callback fired once the SMS code is accepted.
 */
package com.daltaza.atinvoice.module.login.forgetpws;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.mvp.BaseView;

public class ForgetPwsContract {

    public interface ForgetPwsPresenterApi extends BasePresenter{

        void verifySmsCode();

        void submitNewPassword();
    }

    public interface ForgetPwsView extends BaseView<ForgetPwsPresenterApi>{
        String getMobile();

        String getSmsCode();

        String getNewPassword();

        String getConfirmPassword();
    }

    /**
     * ForgetPwsPresenter implements this and registers itself, so an accepted code leads to the
     * password fragment.
     */
    public interface CodeVerifiedListener{

        void onCodeVerified(String mobile, String verifyCode);
    }
}
