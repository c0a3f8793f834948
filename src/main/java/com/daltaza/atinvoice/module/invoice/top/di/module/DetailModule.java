/*
 * Holds the CardView given to its constructor so DetailModuleFactory can supply it; a null view is
 * rejected only when provided.
 */
package com.daltaza.atinvoice.module.invoice.top.di.module;

import com.daltaza.atinvoice.module.invoice.top.card.CardContract;

public class DetailModule {

    private CardContract.CardView presenter;

    public DetailModule(CardContract.CardView presenter) {
        this.presenter = presenter;
    }

    public CardContract.CardView getPresenter() {
        return presenter;
    }
}
