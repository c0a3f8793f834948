/*
 * Pairs the registration screen's view with its presenter. The view exposes the entered name and
 * email, toggles the next button and shows errors as text or string ids, while the presenter
 * handles name-next, email-next and back.
 */
package com.daltaza.atinvoice.module.register;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.contract.BaseView;

public class RegisterContract {

    public interface RegisterView extends BaseView<RegisterPresenter> {
        String getEmail();

        String getName();

        void setNextEnabled(boolean b);

        void showError(String emailError);

        void showErrorResId(int email_error);
    }

    public interface RegisterPresenter extends BasePresenter {
        void onNameNext();

        void onEmailNext();

        void onBackClick();
    }
}
