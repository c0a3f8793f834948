/*
 * Factory that builds a new presenter on each get from the current view and repository providers,
 * then runs the members injector on it. The component passes a no-op injector and wraps this
 * factory in DoubleCheck, so one presenter is created per component.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.daltaza.atinvoice.module.wecoins.wecoindetail.model.WeCoinDetailRepository;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.contract.WeCoinDetailContract;

public final class WeCoinDetailPresenterProvider implements Factory {
    private final MembersInjector<WeCoinDetailPresenter> presenterInjector;
    private final Provider<WeCoinDetailContract.View2> viewProvider;
    private final Provider<WeCoinDetailRepository> repositoryProvider;

    /**
     * These asserts only run when assertions are enabled, so otherwise null arguments are stored
     * and fail later when used.
     */
    public WeCoinDetailPresenterProvider(MembersInjector<WeCoinDetailPresenter> presenterInjector, Provider<WeCoinDetailContract.View2> viewProvider, Provider<WeCoinDetailRepository> repositoryProvider) {
        assert presenterInjector != null;

        this.presenterInjector = presenterInjector;
        assert viewProvider != null;

        this.viewProvider = viewProvider;
        assert repositoryProvider != null;

        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<WeCoinDetailPresenter> create(MembersInjector<WeCoinDetailPresenter> presenterInjector, Provider<WeCoinDetailContract.View2> viewProvider, Provider<WeCoinDetailRepository> repositoryProvider) {
        return new WeCoinDetailPresenterProvider(presenterInjector, viewProvider, repositoryProvider);
    }

    public WeCoinDetailPresenter provide() {
        // Getting the view here makes the module provider check it for null, so a missing view
        // fails at presenter creation rather than at the first view call.
        return MembersInjectors.injectMembers(this.presenterInjector, new WeCoinDetailPresenter(this.viewProvider.get(), this.repositoryProvider.get()));
    }

    @Override
    public Object get() {
        return provide();
    }
}
