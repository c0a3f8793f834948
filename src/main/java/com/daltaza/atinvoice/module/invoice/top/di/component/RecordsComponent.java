/*
 * Wires the dependencies of InvoiceTopRecordsFragment. The view comes from RecordsModule through
 * RecordsModuleFactory, and ECardOwnerListPresenterFactory combines it with the card-owner
 * repository provider. DoubleCheck keeps that presenter to a single instance per component, and
 * the members injector sets it on the fragment. Callers must give the Builder a module through
 * setModule before build.
 */
package com.daltaza.atinvoice.module.invoice.top.di.component;

import com.daltaza.atinvoice.module.invoice.top.InvoiceTopRecordsFragment;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopRecordsFragment_MembersInjector;
import com.daltaza.atinvoice.module.invoice.top.card.ECardOwnerListContract;
import com.daltaza.atinvoice.module.invoice.top.di.module.RecordsModule;
import com.daltaza.atinvoice.module.invoice.top.di.module.RecordsModuleFactory;
import com.daltaza.atinvoice.module.invoice.top.ecard.ECardOwnerListPresenter;
import com.daltaza.atinvoice.module.invoice.top.ecard.ECardOwnerListPresenterFactory;
import com.daltaza.atinvoice.module.invoice.top.repository.CardOwnerRepositoryFactory;

public final class RecordsComponent implements RecordsInjector {
  private javax.inject.Provider<ECardOwnerListContract.ECardOwnerView> presenterProvider;

  private javax.inject.Provider<ECardOwnerListPresenter> presenterProvider2;

  private dagger.MembersInjector<InvoiceTopRecordsFragment> injector;

  private RecordsComponent(Builder builder) {
    // Enforced only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.presenterProvider = RecordsModuleFactory.create(builder.module);

    // The first presenter created is cached, so repeated injections by one component share it.
    this.presenterProvider2 =
        dagger.internal.DoubleCheck.provider(
            ECardOwnerListPresenterFactory.create(
                dagger.internal.MembersInjectors.noOp(), presenterProvider, CardOwnerRepositoryFactory.provider()));

    this.injector =
        InvoiceTopRecordsFragment_MembersInjector.create(
            presenterProvider2);
  }

  @Override
  public void inject(InvoiceTopRecordsFragment fragment) {
    injector.injectMembers(fragment);
  }

  public static final class Builder {
    private RecordsModule module;

    private Builder() {}

    /**
     * Rejects a null module immediately with a NullPointerException.
     */
    public Builder setModule(RecordsModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException when setModule was never called.
     */
    public RecordsInjector build() {
      if (module == null) {
        throw new IllegalStateException(RecordsModule.class.getCanonicalName() + " must be set");
      }
      return new RecordsComponent(this);
    }
  }
}
