/*
 * Gives an InvoiceTopDetailFragment its presenter field, a CardDetailPresenter taken from the
 * Provider passed to the constructor, under Dagger's MembersInjector contract. The static create
 * method is a factory for that same constructor.
 */
package com.daltaza.atinvoice.module.invoice.top;

import com.daltaza.atinvoice.module.invoice.top.ecard.CardDetailPresenter;

public final class InvoiceTopDetailFragment_MembersInjector implements dagger.MembersInjector<InvoiceTopDetailFragment> {
  private final javax.inject.Provider<CardDetailPresenter> presenterProvider;

  public InvoiceTopDetailFragment_MembersInjector(javax.inject.Provider<CardDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<InvoiceTopDetailFragment> create(javax.inject.Provider<CardDetailPresenter> presenterProvider) {    return new InvoiceTopDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceTopDetailFragment instance) {
    // A null fragment fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so each fragment gets whatever instance the provider
    // hands out at that moment.
    instance.presenter = presenterProvider.get();
  }
}
