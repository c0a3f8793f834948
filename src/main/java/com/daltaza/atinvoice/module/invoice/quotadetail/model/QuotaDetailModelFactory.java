/*
 * Dagger factory for QuotaDetailModel: each get() builds a new model and runs the supplied members
 * injector on it. The component's DoubleCheck wrapper is what limits it to one instance.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QuotaDetailModelFactory implements Factory<QuotaDetailModel> {
    private final MembersInjector<QuotaDetailModel> modelLazy;

    public QuotaDetailModelFactory(MembersInjector<QuotaDetailModel> modelLazy) {
        assert modelLazy != null;
        this.modelLazy = modelLazy;
    }

    public static Factory<QuotaDetailModel> create(MembersInjector<QuotaDetailModel> modelLazy) {
        return new QuotaDetailModelFactory(modelLazy);
    }

    public QuotaDetailModel provideModel() {
        return MembersInjectors.injectMembers(modelLazy, new QuotaDetailModel());
    }

    @Override
    public QuotaDetailModel get() {
        return provideModel();
    }
}
