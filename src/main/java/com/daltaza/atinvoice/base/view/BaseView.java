package com.daltaza.atinvoice.base.view;

/**
 * A screen that can show and hide the progress indicator; every newer activity is one.
 */
public interface BaseView {

    void showProcess();

    void dismissProcess();
}
