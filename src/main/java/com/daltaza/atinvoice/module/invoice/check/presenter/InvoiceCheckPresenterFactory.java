/*
 * Builds an InvoiceCheckPresenter by taking a view and a model from their providers, passing them
 * to the constructor, and then running the members injector over the new instance. Each get asks
 * both providers again, so whether instances are shared depends on how those providers are
 * wrapped. In the component, the model provider is a DoubleCheck and this whole factory is wrapped
 * in one too.
 */
package com.daltaza.atinvoice.module.invoice.check.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.daltaza.atinvoice.module.invoice.check.contract.InvoiceCheckContract;
import com.daltaza.atinvoice.module.invoice.check.model.InvoiceCheckModel;

public final class InvoiceCheckPresenterFactory implements Factory<InvoiceCheckPresenter> {
  private final MembersInjector<InvoiceCheckPresenter> membersInjector;

  private final javax.inject.Provider<InvoiceCheckContract.CheckView> viewProvider;

  private final javax.inject.Provider<InvoiceCheckModel> modelProvider;

  public InvoiceCheckPresenterFactory(
      MembersInjector<InvoiceCheckPresenter> membersInjector,
      javax.inject.Provider<InvoiceCheckContract.CheckView> viewProvider,
      javax.inject.Provider<InvoiceCheckModel> modelProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later, at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static Factory<InvoiceCheckPresenter> create(
      MembersInjector<InvoiceCheckPresenter> membersInjector,
      javax.inject.Provider<InvoiceCheckContract.CheckView> viewProvider,
      javax.inject.Provider<InvoiceCheckModel> modelProvider) {  
      return new InvoiceCheckPresenterFactory(membersInjector, viewProvider, modelProvider);
  }

  @Override
  public InvoiceCheckPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new InvoiceCheckPresenter(viewProvider.get(), modelProvider.get()));
  }
}
