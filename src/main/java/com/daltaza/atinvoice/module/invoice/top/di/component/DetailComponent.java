/*
 * Wires the dependencies of InvoiceTopDetailFragment. The view comes from DetailModule through
 * DetailModuleFactory, and CardDetailPresenterFactory combines it with the card repository
 * provider to build the presenter. DoubleCheck caches the presenter so that each component
 * instance creates it only once, and the members injector places it into the fragment. Callers
 * must call setModule on the Builder before build.
 */
package com.daltaza.atinvoice.module.invoice.top.di.component;

import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailFragment;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailFragment_MembersInjector;
import com.daltaza.atinvoice.module.invoice.top.card.CardContract;
import com.daltaza.atinvoice.module.invoice.top.di.module.DetailModule;
import com.daltaza.atinvoice.module.invoice.top.di.module.DetailModuleFactory;
import com.daltaza.atinvoice.module.invoice.top.ecard.CardDetailPresenter;
import com.daltaza.atinvoice.module.invoice.top.ecard.CardDetailPresenterFactory;
import com.daltaza.atinvoice.module.invoice.top.repository.CardRepositoryFactory;

public final class DetailComponent implements DetailInjector{
  private javax.inject.Provider<CardContract.CardView> presenterProvider;

  private javax.inject.Provider<CardDetailPresenter> presenterFactoryProvider;

  private dagger.MembersInjector<InvoiceTopDetailFragment> injector;

  private DetailComponent(Builder builder) {
    // This check runs only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.presenterProvider = DetailModuleFactory.create(builder.module);

    // DoubleCheck keeps the first presenter it creates, so every fragment injected by this
    // component shares that one instance.
    this.presenterFactoryProvider =
        dagger.internal.DoubleCheck.provider(
            CardDetailPresenterFactory.create(
                dagger.internal.MembersInjectors.noOp(), presenterProvider, CardRepositoryFactory.provider()));

    this.injector =
        InvoiceTopDetailFragment_MembersInjector.create(
            presenterFactoryProvider);
  }

  @Override
  public void inject(InvoiceTopDetailFragment fragment) {
    injector.injectMembers(fragment);
  }

  public static final class Builder {
    private DetailModule module;

    private Builder() {}

    /**
     * checkNotNull rejects a null module at once, instead of failing later at injection.
     */
    public Builder setModule(DetailModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Building without a module throws IllegalStateException naming the module class.
     */
    public DetailInjector build() {
      if (module == null) {
        throw new IllegalStateException(DetailModule.class.getCanonicalName() + " must be set");
      }
      return new DetailComponent(this);
    }
  }
}
