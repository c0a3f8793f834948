/*
 * Wires the quota list's object graph by hand: the module supplies the view, factories build a
 * repository and a presenter, and a members injector puts the presenter into the fragment.
 * Providers are created once in initialize, in dependency order, and the repository and presenter
 * are cached so every injection through one component shares the same instances. A component can
 * only be obtained through the Builder, which requires a module.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.di.component;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.invoice.quotabuylist.QuotaBuyListFragment;
import com.daltaza.atinvoice.module.invoice.quotabuylist.QuotaBuyListFragment_MembersInjector;
import com.daltaza.atinvoice.module.invoice.quotabuylist.contract.QuotaBuyListContract;
import com.daltaza.atinvoice.module.invoice.quotabuylist.di.module.QuotaBuyListModule;
import com.daltaza.atinvoice.module.invoice.quotabuylist.di.module.QuotaBuyListModule_ProvideViewFactory;
import com.daltaza.atinvoice.module.invoice.quotabuylist.presenter.QuotaBuyListPresenter;
import com.daltaza.atinvoice.module.invoice.quotabuylist.presenter.QuotaBuyListPresenterFactory;
import com.daltaza.atinvoice.module.invoice.quotabuylist.model.QuotaBuyRepository;
import com.daltaza.atinvoice.module.invoice.quotabuylist.model.QuotaBuyRepositoryFactory;

/**
 * 配额购买。
 */

public final class QuotaBuyListComponentImpl implements QuotaBuyListComponent {
    private dagger.MembersInjector<QuotaBuyListFragment> membersInjector;

    private javax.inject.Provider<QuotaBuyListContract.View2> viewProvider;

    private javax.inject.Provider<QuotaBuyRepository> apiServiceProvider;

    private javax.inject.Provider<QuotaBuyListPresenter> presenterProvider;

    private QuotaBuyListComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.viewProvider =
                QuotaBuyListModule_ProvideViewFactory.create(builder.module);

        // DoubleCheck caches the first repository it creates, so the presenter and any later
        // request get one instance per component.
        this.apiServiceProvider =
                dagger.internal.DoubleCheck.provider(QuotaBuyRepositoryFactory.create(MembersInjectors.noOp()));

        // Needs viewProvider and apiServiceProvider already assigned, which is why those come
        // first.
        this.presenterProvider =
                dagger.internal.DoubleCheck.provider(
                        QuotaBuyListPresenterFactory.create(
                                MembersInjectors.noOp(), viewProvider, apiServiceProvider));

        this.membersInjector = QuotaBuyListFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(QuotaBuyListFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private QuotaBuyListModule module;

        private Builder() {
        }

        public QuotaBuyListComponent build() {
            // Building without a module fails here rather than later when the view provider runs.
            if (module == null) {
                throw new IllegalStateException(QuotaBuyListModule.class.getCanonicalName() + " must be set");
            }
            return new QuotaBuyListComponentImpl(this);
        }

        public Builder module(QuotaBuyListModule module) {
            // A null module is rejected immediately with a NullPointerException.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
