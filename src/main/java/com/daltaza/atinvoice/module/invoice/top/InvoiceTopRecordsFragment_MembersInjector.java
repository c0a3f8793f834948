/*
 * Gives an InvoiceTopRecordsFragment its presenter field, an ECardOwnerListPresenter from the
 * Provider stored at construction, under Dagger's MembersInjector contract. The static create
 * method just wraps the constructor.
 */
package com.daltaza.atinvoice.module.invoice.top;

import com.daltaza.atinvoice.module.invoice.top.ecard.ECardOwnerListPresenter;

public final class InvoiceTopRecordsFragment_MembersInjector implements dagger.MembersInjector<InvoiceTopRecordsFragment> {
  private final javax.inject.Provider<ECardOwnerListPresenter> presenterProvider;

  public InvoiceTopRecordsFragment_MembersInjector(javax.inject.Provider<ECardOwnerListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<InvoiceTopRecordsFragment> create(javax.inject.Provider<ECardOwnerListPresenter> presenterProvider) {    return new InvoiceTopRecordsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceTopRecordsFragment instance) {
    // Rejects a null fragment with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on each call, so the fragment receives the instance the
    // provider supplies at injection time.
    instance.presenter = presenterProvider.get();
  }
}
