/*
 * Creates a RankPresenter from the view and model providers, then runs the members injector on it,
 * so constructor values are set before any injected fields are filled. Each get() asks both
 * providers again and returns a new presenter.
 */
package com.daltaza.atinvoice.module.wecoins.rank.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.daltaza.atinvoice.module.wecoins.rank.contract.RankContract;
import com.daltaza.atinvoice.module.wecoins.rank.model.RankModel;

public final class RankPresenter_Factory implements Factory<RankPresenter> {
    private final MembersInjector<RankPresenter> membersInjector;
    private final Provider<RankContract.View2> viewProvider;
    private final Provider<RankModel> modelProvider;

    public RankPresenter_Factory(MembersInjector<RankPresenter> membersInjector,
                                      Provider<RankContract.View2> viewProvider,
                                      Provider<RankModel> modelProvider) {
        // These asserts check the providers only when assertions are enabled; otherwise a null
        // provider fails later, inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public RankPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new RankPresenter(viewProvider.get(), modelProvider.get()));
    }

    public static Factory<RankPresenter> create(MembersInjector<RankPresenter> membersInjector,
                                                           Provider<RankContract.View2> viewProvider,
                                                           Provider<RankModel> modelProvider) {
        return new RankPresenter_Factory(membersInjector, viewProvider, modelProvider);
    }
}
