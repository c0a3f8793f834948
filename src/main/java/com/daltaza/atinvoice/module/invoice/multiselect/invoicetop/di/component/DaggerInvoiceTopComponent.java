/*
 * Builds the picker's component by hand. The builder must be given an InvoiceTopModule; each
 * inject call wraps that module's fragment in a new presenter as its view and sets the presenter
 * on the fragment's field.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.di.component;

import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.InvoiceTopMultiSelectFragment;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.InvoiceTopMultiSelectFragment_MembersInjector;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.di.module.InvoiceTopModule;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.presenter.InvoiceTopMultiSelectPresenter;

import dagger.internal.Preconditions;

/**
 * Written as Dagger would generate it for InvoiceTopComponent: the module's view goes into a new
 * presenter, which is injected into the fragment.
 */
public final class DaggerInvoiceTopComponent implements InvoiceTopComponent {
    private final InvoiceTopModule invoiceTopModule;

    private DaggerInvoiceTopComponent(Builder builder) {
        this.invoiceTopModule = builder.invoiceTopModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(InvoiceTopMultiSelectFragment fragment) {
        // A new presenter is made on every call; nothing is scoped or cached, so injecting twice
        // gives two separate presenters.
        InvoiceTopMultiSelectFragment_MembersInjector.injectPresenter(fragment,
                new InvoiceTopMultiSelectPresenter(invoiceTopModule.provideView()));
    }

    public static final class Builder {
        private InvoiceTopModule invoiceTopModule;

        private Builder() {
        }

        public Builder invoiceTopModule(InvoiceTopModule invoiceTopModule) {
            // checkNotNull throws at once on null, so build's own check only catches a builder
            // whose module was never set.
            this.invoiceTopModule = Preconditions.checkNotNull(invoiceTopModule);
            return this;
        }

        public InvoiceTopComponent build() {
            // Fails early with the module's class name rather than building a component that has
            // no view to provide.
            if (invoiceTopModule == null) {
                throw new IllegalStateException(InvoiceTopModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerInvoiceTopComponent(this);
        }
    }
}
