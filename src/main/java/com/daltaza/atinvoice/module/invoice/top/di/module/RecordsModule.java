/*
 * Holds the ECardOwnerView passed to its constructor for RecordsModuleFactory to supply; a null
 * view is accepted here but rejected when provided.
 */
package com.daltaza.atinvoice.module.invoice.top.di.module;

import com.daltaza.atinvoice.module.invoice.top.card.ECardOwnerListContract;

public class RecordsModule {

    private ECardOwnerListContract.ECardOwnerView presenter;

    public RecordsModule(ECardOwnerListContract.ECardOwnerView presenter) {
        this.presenter = presenter;
    }

    public ECardOwnerListContract.ECardOwnerView getPresenter() {
        return presenter;
    }
}
