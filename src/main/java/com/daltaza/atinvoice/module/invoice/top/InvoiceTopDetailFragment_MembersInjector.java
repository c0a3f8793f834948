package com.daltaza.atinvoice.module.invoice.top;

import com.daltaza.atinvoice.module.invoice.top.ecard.CardDetailPresenter;

/**
 * Injects InvoiceTopDetailFragment's presenter field from presenterProvider.
 */
public final class InvoiceTopDetailFragment_MembersInjector implements a.a_2<InvoiceTopDetailFragment> {
  private final javax.a.a_2<CardDetailPresenter> presenterProvider;

  public InvoiceTopDetailFragment_MembersInjector(javax.a.a_2<CardDetailPresenter> presenterProvider) {
    // The assert only runs with assertions enabled. Otherwise a null provider is stored and fails
    // at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.a_2<InvoiceTopDetailFragment> create(javax.a.a_2<CardDetailPresenter> presenterProvider) {    return new InvoiceTopDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void a(InvoiceTopDetailFragment instance) {
    // A null instance is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.b();
  }
}
