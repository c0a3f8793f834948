/*
 * Wires the WeCoinDetail screen by hand with Dagger's runtime helpers. A builder takes the module
 * that holds the view, and build refuses to run without it. initialize then chains providers from
 * the view and repository to the presenter. inject hands the presenter to a fragment.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail.di.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.daltaza.atinvoice.module.wecoins.wecoindetail.WeCoinDetailFragment;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.WeCoinDetailFragment_MembersInjector;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.di.module.WeCoinDetailModule;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.di.module.WeCoinDetailModuleProvider;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.model.WeCoinDetailRepository;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.model.WeCoinDetailRepositoryProvider;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.presenter.WeCoinDetailPresenter;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.presenter.WeCoinDetailPresenterProvider;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.contract.WeCoinDetailContract;

public final class WeCoinDetailComponent implements WeCoinDetailInjector {
    private Provider<WeCoinDetailContract.View2> viewProvider;
    private Provider<WeCoinDetailRepository> repositoryProvider;
    private Provider<WeCoinDetailPresenter> presenterProvider;
    private MembersInjector<WeCoinDetailFragment> fragmentInjector;

    private WeCoinDetailComponent(WeCoinDetailComponentBuilder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static WeCoinDetailComponentBuilder builder() {
        return new WeCoinDetailComponentBuilder();
    }

    /**
     * Order matters: the view and repository providers must exist before the presenter provider is
     * built from them, and the fragment injector needs the presenter provider. The view provider
     * is not cached, so each get reads the module again.
     */
    private void initialize(final WeCoinDetailComponentBuilder builder) {
        this.viewProvider = WeCoinDetailModuleProvider.create(builder.module);
        // DoubleCheck memoizes the factory, so this component creates at most one repository, and
        // its accumulated record list lives as long as the component.
        this.repositoryProvider = DoubleCheck.provider(WeCoinDetailRepositoryProvider.create(MembersInjectors.<WeCoinDetailRepository>noOp()));
        // Also memoized: repeated inject calls on this component give fragments the same
        // presenter, bound to the view held by the module and to the single repository.
        this.presenterProvider = DoubleCheck.provider(WeCoinDetailPresenterProvider.create(MembersInjectors.<WeCoinDetailPresenter>noOp(), this.viewProvider, this.repositoryProvider));
        this.fragmentInjector = WeCoinDetailFragment_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(WeCoinDetailFragment fragment) {
        this.fragmentInjector.injectMembers(fragment);
    }

    public static final class WeCoinDetailComponentBuilder {
        private WeCoinDetailModule module;

        private WeCoinDetailComponentBuilder() {
        }

        public WeCoinDetailComponentBuilder setModule(WeCoinDetailModule module) {
            // Null is rejected here, so the null check in build only catches a builder on which
            // setModule was never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public WeCoinDetailInjector build() {
            if (this.module == null) {
                // Failing here keeps initialize from reading a null module when it creates the
                // view provider.
                throw new IllegalStateException(WeCoinDetailModule.class.getCanonicalName() + " must be set");
            } else {
                return new WeCoinDetailComponent(this);
            }
        }
    }
}
