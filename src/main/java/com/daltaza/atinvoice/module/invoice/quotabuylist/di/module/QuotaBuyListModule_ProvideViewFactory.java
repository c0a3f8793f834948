/*
 * Supplies the module's view whenever the presenter factory asks for it; each get goes through
 * provideView, which rejects a null view with a NullPointerException.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.di.module;

import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.invoice.quotabuylist.contract.QuotaBuyListContract;

/**
 * 配额购买。
 */

public final class QuotaBuyListModule_ProvideViewFactory implements dagger.internal.Factory {
    private final QuotaBuyListModule module;

    public QuotaBuyListModule_ProvideViewFactory(QuotaBuyListModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<QuotaBuyListContract.View2> create(QuotaBuyListModule module) {
        return new QuotaBuyListModule_ProvideViewFactory(module);
    }

    public QuotaBuyListContract.View2 provideView() {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // No caching here: each call asks the module again.
        return provideView();
    }
}
