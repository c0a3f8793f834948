/*
 * Fills WeCoinDetailFragment's presenter field from a provider; a null fragment is rejected with a
 * NullPointerException before anything is assigned.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.daltaza.atinvoice.module.wecoins.wecoindetail.presenter.WeCoinDetailPresenter;

public final class WeCoinDetailFragment_MembersInjector implements MembersInjector<WeCoinDetailFragment> {
    private final Provider<WeCoinDetailPresenter> presenterProvider;

    public WeCoinDetailFragment_MembersInjector(Provider<WeCoinDetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WeCoinDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so whether fragments share a presenter depends
        // on how that provider is scoped.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<WeCoinDetailFragment> create(
            Provider<WeCoinDetailPresenter> presenterProvider) {
        return new WeCoinDetailFragment_MembersInjector(presenterProvider);
    }
}
