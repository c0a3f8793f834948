/*
 * Supplies the module's View2 to Dagger. Every get call delegates to providePresenter, which reads
 * the module again rather than keeping its own copy.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.invoice.quotadistribution.contract.QuotaDistributionContract;

@SuppressWarnings("unchecked")
public final class QuotaDistributionModuleProvideFactory
        implements Factory<QuotaDistributionContract.View2> {
    private final QuotaDistributionModule module;

    public QuotaDistributionModuleProvideFactory(QuotaDistributionModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<QuotaDistributionContract.View2> create(QuotaDistributionModule module) {
        return new QuotaDistributionModuleProvideFactory(module);
    }

    @Override
    public QuotaDistributionContract.View2 get() {
        return providePresenter();
    }

    public QuotaDistributionContract.View2 providePresenter() {
        // If the module was built with a null View2, this throws a NullPointerException with the
        // message shown, at the point where the presenter is first created.
        return Preconditions.checkNotNull(
                module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
