/*
 * Builds QuotaDistributionPresenter instances for the dependency graph: each call constructs a
 * presenter from a fresh get() on the view and model providers, then runs the members injector on
 * it before returning it.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.daltaza.atinvoice.module.invoice.quotadistribution.model.QuotaDistributionModel;
import com.daltaza.atinvoice.module.invoice.quotadistribution.contract.QuotaDistributionContract;

public final class QuotaDistributionPresenterFactory implements Factory {
  private final MembersInjector<QuotaDistributionPresenter> presenterMembersInjector;

  private final Provider<QuotaDistributionContract.View2> viewProvider;

  private final Provider<QuotaDistributionModel> modelProvider;

  public QuotaDistributionPresenterFactory(
      MembersInjector<QuotaDistributionPresenter> presenterMembersInjector,
      Provider<QuotaDistributionContract.View2> viewProvider,
      Provider<QuotaDistributionModel> modelProvider) {
    // These asserts only check for null when the JVM runs with assertions enabled.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public QuotaDistributionPresenter newPresenter() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new QuotaDistributionPresenter(viewProvider.get(), modelProvider.get()));
  }

  /**
   * Static entry point that wraps the three dependencies in a new factory.
   */
  public static Factory<QuotaDistributionPresenter> create(
      MembersInjector<QuotaDistributionPresenter> presenterMembersInjector,
      Provider<QuotaDistributionContract.View2> viewProvider,
      Provider<QuotaDistributionModel> modelProvider) {
    return new QuotaDistributionPresenterFactory(presenterMembersInjector, viewProvider, modelProvider);
  }

  /**
   * Untyped get() from the raw Factory interface; delegates to newPresenter, so each call yields a
   * new instance.
   */
  @Override
  public Object get() {
    return newPresenter();
  }
}
