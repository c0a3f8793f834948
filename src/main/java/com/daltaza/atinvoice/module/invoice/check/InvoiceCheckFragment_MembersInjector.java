/*
 * Supplies InvoiceCheckFragment's presenter field from a Provider when the component injects the
 * fragment. The provider is stored at construction and asked again on every injectMembers call, so
 * each injection receives whatever the provider returns at that moment.
 */
package com.daltaza.atinvoice.module.invoice.check;

import dagger.MembersInjector;

import com.daltaza.atinvoice.module.invoice.check.presenter.InvoiceCheckPresenter;

import javax.inject.Provider;

public final class InvoiceCheckFragment_MembersInjector implements MembersInjector<InvoiceCheckFragment> {
  private final Provider<InvoiceCheckPresenter> mPresenterProvider;

  public InvoiceCheckFragment_MembersInjector(Provider<InvoiceCheckPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvoiceCheckFragment> create(Provider<InvoiceCheckPresenter> mPresenterProvider) {
      return new InvoiceCheckFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceCheckFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is ever asked
    // for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = mPresenterProvider.get();
  }
}
