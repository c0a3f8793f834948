/*
 * Declares the view, presenter and callback roles of the password change flow. The presenter
 * implementation is also its own callback, so validation hands off to submission inside one
 * object.
 */
package com.daltaza.atinvoice.module.me.modifypws;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.mvp.BaseView;

public class ModifyPwsContract {

    public interface ModifyPwsView extends BaseView<ModifyPwsPresenter> {

        String getVerifyPassword();
        String getNewPassword();

        String getConfirmPassword();

        Context getContext();

        ModifyPwsPresenter getPresenter();
    }

    public interface ModifyPwsPresenter extends BasePresenter {

        void verifyOldPassword();

        /**
         * tel and validateCode are empty or null for an ordinary change and set for an SMS reset.
         */
        void validateNewPassword(String tel, String validateCode);
    }

    public interface ModifyPwsCallback {

        void submitPasswordChange(String tel, String validateCode, String newPassword, String confirmPassword);
    }
}
