/*
 * Assembles the invoice-check object graph and injects it into InvoiceCheckFragment. The Builder
 * requires a view module, and initialize then chains the providers. The view comes from that
 * module. The model and presenter are each wrapped in DoubleCheck, so one instance of each is
 * reused for the component's life. The fragment injector draws from the presenter provider, and
 * inject simply delegates to that injector.
 */
package com.daltaza.atinvoice.module.invoice.check.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.invoice.check.InvoiceCheckFragment;
import com.daltaza.atinvoice.module.invoice.check.InvoiceCheckFragment_MembersInjector;
import com.daltaza.atinvoice.module.invoice.check.contract.InvoiceCheckContract;
import com.daltaza.atinvoice.module.invoice.check.viewmodule.InvoiceCheckViewFactory;
import com.daltaza.atinvoice.module.invoice.check.viewmodule.InvoiceCheckViewModule;
import com.daltaza.atinvoice.module.invoice.check.model.InvoiceCheckModel;
import com.daltaza.atinvoice.module.invoice.check.model.InvoiceCheckModelFactory;
import com.daltaza.atinvoice.module.invoice.check.presenter.InvoiceCheckPresenter;
import com.daltaza.atinvoice.module.invoice.check.presenter.InvoiceCheckPresenterFactory;

import javax.inject.Provider;

public final class DaggerInvoiceCheckComponent implements InvoiceCheckComponent {
  private Provider<InvoiceCheckContract.CheckView> viewProvider;

  private Provider<InvoiceCheckModel> modelProvider;

  private Provider<InvoiceCheckPresenter> mPresenterProvider;

  private MembersInjector<InvoiceCheckFragment> invoiceCheckFragmentMembersInjector;

  private DaggerInvoiceCheckComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = InvoiceCheckViewFactory.create(builder.viewModule);
    // MembersInjectors.noOp means neither the model nor the presenter gets field injection after
    // construction; all their dependencies arrive through constructors.
    this.modelProvider = DoubleCheck.provider(InvoiceCheckModelFactory.create(MembersInjectors.noOp()));
    // The presenter provider depends on viewProvider and modelProvider, so those must be assigned
    // first. Because of DoubleCheck, injecting two fragments through one component hands both the
    // same presenter.
    this.mPresenterProvider =
        DoubleCheck.provider(
            InvoiceCheckPresenterFactory.create(
                MembersInjectors.noOp(), viewProvider, modelProvider));
    this.invoiceCheckFragmentMembersInjector =
        InvoiceCheckFragment_MembersInjector.create(mPresenterProvider);
  }

  @Override
  public void inject(InvoiceCheckFragment fragment) {
    invoiceCheckFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private InvoiceCheckViewModule viewModule;
    
    private Builder() {  
    }
    
    public Builder invoiceCheckViewModule(InvoiceCheckViewModule viewModule) {  
      // checkNotNull rejects a null module here, when it is set, rather than later in build.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
    
    public InvoiceCheckComponent build() {
      // Calling build without invoiceCheckViewModule fails immediately, since the view provider
      // has no other source.
      if (viewModule == null) {
        throw new IllegalStateException(InvoiceCheckViewModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerInvoiceCheckComponent(this);
    }
  }
}
