/*
 * Supplies the rank view held by a ViewModule to Dagger and rejects null.
 */
package com.daltaza.atinvoice.module.wecoins.rank.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.wecoins.rank.contract.RankContract;

public final class ProvideViewFactory implements Factory<RankContract.View2> {
    private final ViewModule module;

    public ProvideViewFactory(ViewModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RankContract.View2 get() {
        return provideView();
    }

    public static Factory<RankContract.View2> create(ViewModule module) {
        return new ProvideViewFactory(module);
    }

    public RankContract.View2 provideView() {
        // If the module was constructed with a null view, checkNotNull throws here rather than
        // letting a null view reach the presenter.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
