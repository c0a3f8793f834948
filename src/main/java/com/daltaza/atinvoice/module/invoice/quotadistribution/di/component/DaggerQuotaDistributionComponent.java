/*
 * Builds the object graph that injects a QuotaDistributionFragment. The builder requires a
 * QuotaDistributionModule, whose View2 instance is passed to the presenter factory together with a
 * model provider. initialize creates the providers in dependency order: the view provider first,
 * then the model, then the presenter, and last the fragment injector that uses the presenter.
 * Because the model and presenter go through DoubleCheck, one component hands out a single
 * presenter and a single model, no matter how many times inject is called.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.di.component;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.invoice.quotadistribution.QuotaDistributionFragment;
import com.daltaza.atinvoice.module.invoice.quotadistribution.QuotaDistributionFragment_MembersInjector;
import com.daltaza.atinvoice.module.invoice.quotadistribution.di.module.QuotaDistributionModule;
import com.daltaza.atinvoice.module.invoice.quotadistribution.di.module.QuotaDistributionModuleProvideFactory;
import com.daltaza.atinvoice.module.invoice.quotadistribution.model.QuotaDistributionModel;
import com.daltaza.atinvoice.module.invoice.quotadistribution.model.QuotaDistributionModelFactory;
import com.daltaza.atinvoice.module.invoice.quotadistribution.contract.QuotaDistributionContract;
import com.daltaza.atinvoice.module.invoice.quotadistribution.presenter.QuotaDistributionPresenter;
import com.daltaza.atinvoice.module.invoice.quotadistribution.presenter.QuotaDistributionPresenterFactory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerQuotaDistributionComponent implements QuotaDistributionComponent {
    private Provider<QuotaDistributionPresenter> quotaDistributionPresenterProvider;
    private Provider<QuotaDistributionModel> quotaDistributionModelProvider;
    private Provider<QuotaDistributionContract.View2> provideQuotaDistributionPresenterProvider;
    private MembersInjector<QuotaDistributionFragment> quotaDistributionFragmentMembersInjector;

    /**
     * A component can only be created through Builder.build, which has already checked that the
     * module is present.
     */
    private DaggerQuotaDistributionComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory captures the providers passed to it when it is created, so reordering these
     * steps would hand a factory a provider field that is still null.
     */
    private void initialize(final Builder builder) {

        this.provideQuotaDistributionPresenterProvider =
                QuotaDistributionModuleProvideFactory.create(builder.quotaDistributionModule);

        // model and presenter are wrapped in the library's scoping provider
        this.quotaDistributionModelProvider =
                dagger.internal.DoubleCheck.provider(QuotaDistributionModelFactory.create(MembersInjectors.noOp()));

        // The presenter receives the View2 supplied by the module and the single model instance.
        this.quotaDistributionPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        QuotaDistributionPresenterFactory.create(
                                MembersInjectors.noOp(),
                                provideQuotaDistributionPresenterProvider,
                                quotaDistributionModelProvider));

        // The fragment injector uses the scoped presenter provider, so repeated inject calls on
        // one component set the same presenter.
        this.quotaDistributionFragmentMembersInjector =
                QuotaDistributionFragment_MembersInjector.create(quotaDistributionPresenterProvider);
    }

    @Override
    public void inject(QuotaDistributionFragment fragment) {
        quotaDistributionFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * quotaDistributionModule must be called before build.
     */
    public static final class Builder {
        private QuotaDistributionModule quotaDistributionModule;

        private Builder() {}

        public QuotaDistributionComponent build() {
            // Building without a module fails with the module's class name, rather than failing
            // later when the presenter is first requested.
            if (quotaDistributionModule == null) {
                throw new IllegalStateException(
                        QuotaDistributionModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerQuotaDistributionComponent(this);
        }

        public Builder quotaDistributionModule(QuotaDistributionModule module) {
            // A null module is rejected here, so the check in build only catches a skipped
            // quotaDistributionModule.
            this.quotaDistributionModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
