/*
 * Builds a QuotaDetailPresenter on each get call: it pulls a view and a model from its providers,
 * passes them to the constructor, then lets the members injector fill any injected members of the
 * new object. create is a static shortcut for the constructor with the same three arguments.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.daltaza.atinvoice.module.invoice.quotadetail.contract.QuotaDetailContract;
import com.daltaza.atinvoice.module.invoice.quotadetail.model.QuotaDetailModel;

public final class QuotaDetailPresenter_Factory implements Factory<QuotaDetailPresenter> {
  private final MembersInjector<QuotaDetailPresenter> membersInjector;

  private final Provider<QuotaDetailContract.QuotaDetailListView> viewProvider;

  private final Provider<QuotaDetailModel> interactorProvider;

  public QuotaDetailPresenter_Factory(
      MembersInjector<QuotaDetailPresenter> membersInjector,
      Provider<QuotaDetailContract.QuotaDetailListView> viewProvider,
      Provider<QuotaDetailModel> interactorProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public QuotaDetailPresenter get() {
    // Each call makes a new presenter and calls both providers again; nothing is cached here.
    return MembersInjectors.injectMembers(
        membersInjector, new QuotaDetailPresenter(viewProvider.get(), interactorProvider.get()));
  }

  public static Factory<QuotaDetailPresenter> create(
      MembersInjector<QuotaDetailPresenter> membersInjector,
      Provider<QuotaDetailContract.QuotaDetailListView> viewProvider,
      Provider<QuotaDetailModel> interactorProvider) {
    return new QuotaDetailPresenter_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
