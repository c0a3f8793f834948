/*
 * Builds the ask-for form's presenter and sets it on the form. The Builder needs an
 * InvoiceAskForModule before build, which throws IllegalStateException if it is missing. inject
 * takes the module's view, makes a new InvoiceAskForPresenter from it and stores it in the
 * activity's presenter field.
 */
package com.daltaza.atinvoice.module.invoice.askfor.di.component;

import com.daltaza.atinvoice.module.invoice.askfor.InvoiceAskForActivity;
import com.daltaza.atinvoice.module.invoice.askfor.InvoiceAskForActivity_MembersInjector;
import com.daltaza.atinvoice.module.invoice.askfor.di.module.InvoiceAskForModule;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.InvoiceAskForPresenter;

import dagger.internal.Preconditions;

/**
 * Injects the ask-for form: the module's view goes into a new presenter, which is set on the
 * activity. Written in the style of a Dagger-generated component.
 */
public final class InvoiceAskForComponent {
    private final InvoiceAskForModule invoiceAskForModule;

    private InvoiceAskForComponent(Builder builder) {
        this.invoiceAskForModule = builder.invoiceAskForModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(InvoiceAskForActivity activity) {
        // The presenter is created here on every call and is not kept by the component.
        InvoiceAskForActivity_MembersInjector.injectPresenter(activity,
                new InvoiceAskForPresenter(invoiceAskForModule.provideView()));
    }

    public static final class Builder {
        private InvoiceAskForModule invoiceAskForModule;

        private Builder() {
        }

        public Builder invoiceAskForModule(InvoiceAskForModule invoiceAskForModule) {
            // Null is refused at once, so the check in build covers only a module that was never
            // supplied.
            this.invoiceAskForModule = Preconditions.checkNotNull(invoiceAskForModule);
            return this;
        }

        public InvoiceAskForComponent build() {
            if (invoiceAskForModule == null) {
                throw new IllegalStateException(InvoiceAskForModule.class.getCanonicalName() + " must be set");
            }
            return new InvoiceAskForComponent(this);
        }
    }
}
