/*
 * Callbacks ModifyMailPresenter uses to update the mail-change screen and get a Context.
 */
package com.daltaza.atinvoice.module.me.modifyemail;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BaseView;

public interface ModifyMailView extends BaseView {

    void dismissLoading();

    void showBindMailSuccess();

    void showFinishSuccess();

    Context getHostContext();

}
