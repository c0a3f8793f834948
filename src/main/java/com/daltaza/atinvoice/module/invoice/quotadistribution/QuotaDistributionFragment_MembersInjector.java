/*
 * Sets the fragment's presenter field from a provider; create is a static shortcut for the
 * constructor.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.daltaza.atinvoice.module.invoice.quotadistribution.presenter.QuotaDistributionPresenter;

public final class QuotaDistributionFragment_MembersInjector implements MembersInjector<QuotaDistributionFragment> {
  private final Provider<QuotaDistributionPresenter> presenterProvider;

  public QuotaDistributionFragment_MembersInjector(
      Provider<QuotaDistributionPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuotaDistributionFragment instance) {
    if (instance == null) {
      // Fails at once on a null fragment instead of writing a field on nothing.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again and replaces any presenter already set.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<QuotaDistributionFragment> create(
      Provider<QuotaDistributionPresenter> presenterProvider) {
    return new QuotaDistributionFragment_MembersInjector(presenterProvider);
  }
}
