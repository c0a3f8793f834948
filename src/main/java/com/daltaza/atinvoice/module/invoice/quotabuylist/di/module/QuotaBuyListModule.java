/*
 * Holds the view given at construction, the quota list fragment, and hands it back so the view
 * factory can supply it.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.di.module;

import com.daltaza.atinvoice.module.invoice.quotabuylist.contract.QuotaBuyListContract;

/**
 * 配额购买。
 */

public class QuotaBuyListModule {

    private QuotaBuyListContract.View2 view;

    public QuotaBuyListModule(QuotaBuyListContract.View2 view) {
        this.view = view;
    }

    public QuotaBuyListContract.View2 getView() {
        return view;
    }
}
