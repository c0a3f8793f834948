/*
 * Supplies the list view held by a QuotaDetailViewModule. Each get() reads the module again,
 * because the component does not cache this provider.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.invoice.quotadetail.contract.QuotaDetailContract;

public final class QuotaDetailViewModuleFactory implements Factory<QuotaDetailContract.QuotaDetailListView> {
    private final QuotaDetailViewModule module;

    public QuotaDetailViewModuleFactory(QuotaDetailViewModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<QuotaDetailContract.QuotaDetailListView> create(QuotaDetailViewModule module) {
        return new QuotaDetailViewModuleFactory(module);
    }

    public QuotaDetailContract.QuotaDetailListView provideView() {
        // A null view from the module fails here with NullPointerException before it reaches the
        // presenter, even though the module's constructor accepts null.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public QuotaDetailContract.QuotaDetailListView get() {
        return provideView();
    }
}
