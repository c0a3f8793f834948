/*
 * Dagger Factory for QuotaBuyListPresenter. Each get() pulls a view and a repository from their
 * providers, builds the presenter through its constructor, and then runs the members injector on
 * it. The static create builds the factory from the same three dependencies.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.daltaza.atinvoice.module.invoice.quotabuylist.contract.QuotaBuyListContract;
import com.daltaza.atinvoice.module.invoice.quotabuylist.model.QuotaBuyRepository;

public final class QuotaBuyListPresenterFactory implements Factory<QuotaBuyListPresenter> {
  private final MembersInjector<QuotaBuyListPresenter> membersInjector;

  /**
   * Supplies the View2 that the presenter stores as its view.
   */
  private final Provider<QuotaBuyListContract.View2> viewProvider;

  /**
   * Supplies the repository, which the presenter uses as its Model.
   */
  private final Provider<QuotaBuyRepository> repositoryProvider;

  public QuotaBuyListPresenterFactory(
      MembersInjector<QuotaBuyListPresenter> membersInjector,
      Provider<QuotaBuyListContract.View2> viewProvider,
      Provider<QuotaBuyRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuotaBuyListPresenter get() {
    // The providers are asked on every call, so each presenter gets whatever instances they return
    // at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new QuotaBuyListPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<QuotaBuyListPresenter> create(
      MembersInjector<QuotaBuyListPresenter> membersInjector,
      Provider<QuotaBuyListContract.View2> viewProvider,
      Provider<QuotaBuyRepository> repositoryProvider) {
    return new QuotaBuyListPresenterFactory(membersInjector, viewProvider, repositoryProvider);
  }
}
