package com.daltaza.atinvoice.base.mvp;

import android.content.Context;

/**
 * Base of the view interfaces the class presenters talk to: the progress indicator and the
 * context the presenter works in.
 */
public interface BaseView2 {

    void showProcess();

    void dismissProcess();

    Context getViewContext();
}
