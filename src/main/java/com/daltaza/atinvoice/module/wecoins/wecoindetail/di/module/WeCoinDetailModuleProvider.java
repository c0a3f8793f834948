/*
 * Factory that supplies the module's view to the presenter provider on each get, without caching
 * it.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.wecoins.wecoindetail.contract.WeCoinDetailContract;

public final class WeCoinDetailModuleProvider implements Factory {
    private final WeCoinDetailModule module;

    public WeCoinDetailModuleProvider(WeCoinDetailModule module) {
        assert module != null;

        this.module = module;
    }

    public static Factory<WeCoinDetailContract.View2> create(WeCoinDetailModule module) {
        return new WeCoinDetailModuleProvider(module);
    }

    /**
     * Reads the module on every call and throws NullPointerException with this message when the
     * module holds a null view, so that failure surfaces when the presenter is created.
     */
    public WeCoinDetailContract.View2 provideView() {
        return Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideView();
    }
}
