/*
 * Builds a record tab's presenter and sets it on the tab. The Builder must be given the module
 * before build, which throws IllegalStateException otherwise. inject then asks the module for its
 * fragment, passes it to a new AskForInvoiceRecordPresenter and stores that presenter in the
 * fragment's presenter field.
 */
package com.daltaza.atinvoice.module.invoice.askfor.di.component;

import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceRecordFragment;
import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceRecordFragment_MembersInjector;
import com.daltaza.atinvoice.module.invoice.askfor.di.module.AskForInvoiceRecordModule;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.AskForInvoiceRecordPresenter;

import dagger.internal.Preconditions;

/**
 * Injects a record tab: the module's fragment goes into a new presenter, which is set on the
 * fragment. Written in the style of a Dagger-generated component.
 */
public final class AskForInvoiceRecordComponent {
    private final AskForInvoiceRecordModule askForInvoiceRecordModule;

    private AskForInvoiceRecordComponent(Builder builder) {
        this.askForInvoiceRecordModule = builder.askForInvoiceRecordModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call makes a fresh presenter, so calling inject twice replaces the first presenter
     * rather than reusing it.
     */
    public void inject(AskForInvoiceRecordFragment fragment) {
        AskForInvoiceRecordFragment_MembersInjector.injectPresenter(fragment,
                new AskForInvoiceRecordPresenter(askForInvoiceRecordModule.provideFragment()));
    }

    public static final class Builder {
        private AskForInvoiceRecordModule askForInvoiceRecordModule;

        private Builder() {
        }

        public Builder askForInvoiceRecordModule(AskForInvoiceRecordModule askForInvoiceRecordModule) {
            // checkNotNull rejects a null module here, so build only has to detect a builder whose
            // module was never set.
            this.askForInvoiceRecordModule = Preconditions.checkNotNull(askForInvoiceRecordModule);
            return this;
        }

        public AskForInvoiceRecordComponent build() {
            if (askForInvoiceRecordModule == null) {
                throw new IllegalStateException(AskForInvoiceRecordModule.class.getCanonicalName() + " must be set");
            }
            return new AskForInvoiceRecordComponent(this);
        }
    }
}
