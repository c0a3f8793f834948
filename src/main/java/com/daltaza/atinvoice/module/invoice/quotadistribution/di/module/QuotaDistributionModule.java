/*
 * Holds the QuotaDistributionContract.View2 given at construction and returns it unchanged; the
 * generated provide factory reads it through getPresenter.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.di.module;

import com.daltaza.atinvoice.module.invoice.quotadistribution.contract.QuotaDistributionContract;

public class QuotaDistributionModule {


    private QuotaDistributionContract.View2 presenter;

    public QuotaDistributionModule(QuotaDistributionContract.View2 presenter) {
        this.presenter = presenter;
    }

    public QuotaDistributionContract.View2 getPresenter() {
        return presenter;
    }
}
