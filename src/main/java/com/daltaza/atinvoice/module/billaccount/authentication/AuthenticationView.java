/*
 * Screen callbacks the authentication presenter uses: show a record, report a submit result, close
 * itself, and supply a Context for strings and toasts.
 */
package com.daltaza.atinvoice.module.billaccount.authentication;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.Authentication;

public interface AuthenticationView extends BaseView2 {
    void showAuthentication(Authentication authentication);

    void showSubmitResult(boolean showDialog);

    void closeView();

    Context getContext();
}
