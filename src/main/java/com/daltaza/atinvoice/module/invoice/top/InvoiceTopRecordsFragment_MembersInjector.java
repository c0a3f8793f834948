package com.daltaza.atinvoice.module.invoice.top;

import com.daltaza.atinvoice.module.invoice.top.ecard.ECardOwnerListPresenter;

/**
 * Injects InvoiceTopRecordsFragment's presenter field from presenterProvider.
 */
public final class InvoiceTopRecordsFragment_MembersInjector implements a.a_2<InvoiceTopRecordsFragment> {
  private final javax.a.a_2<ECardOwnerListPresenter> presenterProvider;

  public InvoiceTopRecordsFragment_MembersInjector(javax.a.a_2<ECardOwnerListPresenter> presenterProvider) {
    // The assert only runs with assertions enabled. Otherwise a null provider is stored and fails
    // at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.a_2<InvoiceTopRecordsFragment> create(javax.a.a_2<ECardOwnerListPresenter> presenterProvider) {    return new InvoiceTopRecordsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void a(InvoiceTopRecordsFragment instance) {
    // A null instance is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.b();
  }
}
