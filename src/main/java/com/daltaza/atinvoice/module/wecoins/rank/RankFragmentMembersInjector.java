/*
 * Assigns RankFragment's presenter field from a provider, asking the provider again on every
 * injectMembers call; a null fragment throws NullPointerException.
 */
package com.daltaza.atinvoice.module.wecoins.rank;

import com.daltaza.atinvoice.module.wecoins.rank.presenter.RankPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RankFragmentMembersInjector implements MembersInjector<RankFragment> {
  private final Provider<RankPresenter> presenterProvider;

  public RankFragmentMembersInjector(Provider<RankPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RankFragment> create(Provider<RankPresenter> presenterProvider) {
    return new RankFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RankFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this presenter is new or shared depends on the provider; DaggerRankComponent passes
    // one that reuses a single instance.
    instance.presenter = presenterProvider.get();
  }
}
