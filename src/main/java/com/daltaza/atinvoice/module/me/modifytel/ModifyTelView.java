/*
 * Callbacks ModifyTelPresenter uses for context, loading state and moving between the mobile
 * change steps.
 */
package com.daltaza.atinvoice.module.me.modifytel;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView;

public interface ModifyTelView extends BaseView {

    Context getViewContext();

    void showLoading();

    void dismissLoading();

    void showBindSuccess();

    void showNewTelStep();
}
