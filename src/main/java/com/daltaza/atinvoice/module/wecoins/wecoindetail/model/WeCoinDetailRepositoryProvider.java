/*
 * Factory that creates a new repository on each get and runs the given members injector on it; the
 * component wraps it in DoubleCheck, so only one instance is made there.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WeCoinDetailRepositoryProvider implements Factory {
    private final MembersInjector<WeCoinDetailRepository> repositoryInjector;

    public WeCoinDetailRepositoryProvider(MembersInjector<WeCoinDetailRepository> repositoryInjector) {
        assert repositoryInjector != null;

        this.repositoryInjector = repositoryInjector;
    }

    public static Factory<WeCoinDetailRepository> create(MembersInjector<WeCoinDetailRepository> repositoryInjector) {
        return new WeCoinDetailRepositoryProvider(repositoryInjector);
    }

    /**
     * The component passes a no-op injector, so the returned repository is just the freshly
     * constructed one.
     */
    public WeCoinDetailRepository provide() {
        return MembersInjectors.injectMembers(this.repositoryInjector, new WeCoinDetailRepository());
    }

    @Override
    public Object get() {
        return provide();
    }
}
