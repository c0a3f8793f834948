/*
 * Creates a new QuotaDistributionModel on every get call and runs the given members injector on it
 * before returning it. The component passes a no-op injector and wraps this factory in
 * DoubleCheck, so in practice each component makes one model.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("unchecked")
public final class QuotaDistributionModelFactory implements Factory<QuotaDistributionModel> {
    private final MembersInjector<QuotaDistributionModel> quotaDistributionModelMembersInjector;

    public QuotaDistributionModelFactory(
            MembersInjector<QuotaDistributionModel> quotaDistributionModelMembersInjector) {
        assert quotaDistributionModelMembersInjector != null;
        this.quotaDistributionModelMembersInjector = quotaDistributionModelMembersInjector;
    }

    public static Factory<QuotaDistributionModel> create(
            MembersInjector<QuotaDistributionModel> quotaDistributionModelMembersInjector) {
        return new QuotaDistributionModelFactory(quotaDistributionModelMembersInjector);
    }

    @Override
    public QuotaDistributionModel get() {
        return newModel();
    }

    public QuotaDistributionModel newModel() {
        // The model is built with its no-argument constructor, so it starts with an empty quota
        // list.
        return MembersInjectors.injectMembers(quotaDistributionModelMembersInjector, new QuotaDistributionModel());
    }
}
