/*
 * Builds a RankModel with its no-argument constructor, then lets the supplied MembersInjector fill
 * any injected fields before handing it out.
 */
package com.daltaza.atinvoice.module.wecoins.rank.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RankModel_Factory implements Factory<RankModel> {
    private final MembersInjector<RankModel> provider;

    public RankModel_Factory(MembersInjector<RankModel> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public RankModel get() {
        // A fresh instance on every get(); nothing is cached.
        return MembersInjectors.injectMembers(provider, new RankModel());
    }

    public static Factory<RankModel> create(MembersInjector<RankModel> provider) {
        return new RankModel_Factory(provider);
    }
}
