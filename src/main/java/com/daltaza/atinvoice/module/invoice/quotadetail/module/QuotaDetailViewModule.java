/*
 * Holds the list view given at construction, including null, so the view factory can pass it on to
 * the presenter.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail.module;

import com.daltaza.atinvoice.module.invoice.quotadetail.contract.QuotaDetailContract;

public class QuotaDetailViewModule {
    private QuotaDetailContract.QuotaDetailListView view;

    public QuotaDetailViewModule(QuotaDetailContract.QuotaDetailListView view) {
        this.view = view;
    }

    public QuotaDetailContract.QuotaDetailListView getView() {
        return view;
    }
}
