package com.daltaza.atinvoice.module.billaccount.send.email;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.base.mvp.BaseView2;

import java.util.List;

/**
 * Contract for the send-email screen. The view also supplies a Context for toasts.
 */
public interface SendEmailContract {

    interface View2 extends BaseView2 {
        void showImages(List<String> imgs);

        Context getContext();
    }

    interface Presenter extends BaseView {

    }
}
