/*
 * Dagger MembersInjector that sets QuotaDetailListFragment's presenter field from a provider.
 * create builds one around the provider, and injectMembers does the assignment on each call.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.daltaza.atinvoice.module.invoice.quotadetail.presenter.QuotaDetailPresenter;

public final class QuotaDetailListFragment_MembersInjector implements MembersInjector<QuotaDetailListFragment> {
  private final Provider<QuotaDetailPresenter> presenterProvider;

  public QuotaDetailListFragment_MembersInjector(Provider<QuotaDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuotaDetailListFragment instance) {
    // A null fragment is rejected with an explicit exception before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called on every injection, so the fragment holds whatever instance it
    // returns.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<QuotaDetailListFragment> create(Provider<QuotaDetailPresenter> presenterProvider) {
    return new QuotaDetailListFragment_MembersInjector(presenterProvider);
  }
}
