/*
 * Implements AskForInvoiceComponent by building the request page's presenter and setting it on the
 * page. The Builder must receive an AskForInvoiceModule before build, which throws
 * IllegalStateException otherwise. inject asks that module for the view, wraps it in a new
 * AskForInvoiceDetailPresenter and stores it in the activity's presenter field.
 */
package com.daltaza.atinvoice.module.invoice.askfor.di.component;

import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceDetailActivity_MembersInjector;
import com.daltaza.atinvoice.module.invoice.askfor.di.module.AskForInvoiceModule;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.AskForInvoiceDetailPresenter;

import dagger.internal.Preconditions;

/**
 * Written as Dagger would generate it for AskForInvoiceComponent: the module's view goes into a
 * new presenter, which is injected into the activity.
 */
public final class DaggerAskForInvoiceComponent implements AskForInvoiceComponent {
    private final AskForInvoiceModule askForInvoiceModule;

    private DaggerAskForInvoiceComponent(Builder builder) {
        this.askForInvoiceModule = builder.askForInvoiceModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AskForInvoiceDetailActivity activity) {
        // A new presenter is made per call, so injecting the same activity twice leaves it with a
        // second, separate presenter.
        AskForInvoiceDetailActivity_MembersInjector.injectPresenter(activity,
                new AskForInvoiceDetailPresenter(askForInvoiceModule.provideView()));
    }

    public static final class Builder {
        private AskForInvoiceModule askForInvoiceModule;

        private Builder() {
        }

        public Builder askForInvoiceModule(AskForInvoiceModule askForInvoiceModule) {
            // A null module fails here rather than at build; build catches only the case where
            // this was never called.
            this.askForInvoiceModule = Preconditions.checkNotNull(askForInvoiceModule);
            return this;
        }

        public AskForInvoiceComponent build() {
            if (askForInvoiceModule == null) {
                throw new IllegalStateException(AskForInvoiceModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAskForInvoiceComponent(this);
        }
    }
}
