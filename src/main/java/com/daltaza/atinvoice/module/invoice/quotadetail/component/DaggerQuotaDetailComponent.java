/*
 * Assembles the quota detail screen's objects with Dagger's runtime classes. The builder takes a
 * view module, initialize chains the view, model and presenter providers, and inject passes the
 * presenter provider's output into the fragment through its members injector. The model and
 * presenter providers are wrapped in DoubleCheck, so one component instance creates at most one
 * model and one presenter. The view provider asks the module again on each call.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail.component;

import com.daltaza.atinvoice.module.invoice.quotadetail.QuotaDetailListFragment;
import com.daltaza.atinvoice.module.invoice.quotadetail.QuotaDetailListFragment_MembersInjector;
import com.daltaza.atinvoice.module.invoice.quotadetail.contract.QuotaDetailContract;
import com.daltaza.atinvoice.module.invoice.quotadetail.module.QuotaDetailViewModule;
import com.daltaza.atinvoice.module.invoice.quotadetail.module.QuotaDetailViewModuleFactory;
import com.daltaza.atinvoice.module.invoice.quotadetail.model.QuotaDetailModel;
import com.daltaza.atinvoice.module.invoice.quotadetail.model.QuotaDetailModelFactory;
import com.daltaza.atinvoice.module.invoice.quotadetail.presenter.QuotaDetailPresenter;
import com.daltaza.atinvoice.module.invoice.quotadetail.presenter.QuotaDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerQuotaDetailComponent implements QuotaDetailComponent {
    private Provider<QuotaDetailContract.QuotaDetailListView> viewProvider;
    private Provider<QuotaDetailModel> modelProvider;
    private Provider<QuotaDetailPresenter> presenterProvider;
    private MembersInjector<QuotaDetailListFragment> quotaDetailListFragmentMembersInjector;

    private DaggerQuotaDetailComponent(QuotaDetailComponentBuilder builder) {
        // Only build() calls this constructor, after checking the module. The assert runs only
        // when assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    public static QuotaDetailComponentBuilder builder() {
        return new QuotaDetailComponentBuilder();
    }


    private void initialize(final QuotaDetailComponentBuilder builder) {

        // Order matters here. The presenter factory needs the view and model providers, and the
        // fragment injector needs the presenter provider, so each must exist before the next is
        // created.
        this.viewProvider = QuotaDetailViewModuleFactory.create(builder.viewModule);

        // MembersInjectors.noOp() means the model and presenter get no field injection after
        // construction.
        this.modelProvider = DoubleCheck.provider(QuotaDetailModelFactory.create(MembersInjectors.noOp()));

        this.presenterProvider = DoubleCheck.provider(QuotaDetailPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, modelProvider));

        this.quotaDetailListFragmentMembersInjector = QuotaDetailListFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(QuotaDetailListFragment quotaDetailListFragment) {
        // Fills the fragment's injected members from presenterProvider, which returns the same
        // presenter on every call within this component.
        quotaDetailListFragmentMembersInjector.injectMembers(quotaDetailListFragment);
    }

    public static final class QuotaDetailComponentBuilder {
        private QuotaDetailViewModule viewModule;

        private QuotaDetailComponentBuilder() {
        }

        public QuotaDetailComponentBuilder quotaDetailViewModule(QuotaDetailViewModule viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        /**
         * Fails at build time when no view module was set. quotaDetailViewModule already rejects null.
         */
        public QuotaDetailComponent build() {
            if (viewModule == null) {
                throw new IllegalStateException(QuotaDetailViewModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerQuotaDetailComponent(this);
        }
    }
}
