/*
 * Builds the gift screen's object graph. The builder takes a MyGiftModule that holds the view.
 * initialize then chains the providers view, model, presenter and fragment injector, each built
 * from the ones before it. build refuses to run until a module is set. The model and presenter
 * providers are wrapped in DoubleCheck, so within one component each is created once and shared.
 */
package com.daltaza.atinvoice.module.wecoins.mygift.di.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import com.daltaza.atinvoice.module.wecoins.mygift.MyGiftFragment;
import com.daltaza.atinvoice.module.wecoins.mygift.MyGiftFragment_MembersInjector;
import com.daltaza.atinvoice.module.wecoins.mygift.di.module.MyGiftModule;
import com.daltaza.atinvoice.module.wecoins.mygift.di.module.MyGiftModule_ProvideViewFactory;
import com.daltaza.atinvoice.module.wecoins.mygift.model.GiftModel;
import com.daltaza.atinvoice.module.wecoins.mygift.model.GiftModel_Factory;
import com.daltaza.atinvoice.module.wecoins.mygift.presenter.MyGiftPresenter;
import com.daltaza.atinvoice.module.wecoins.mygift.presenter.MyGiftPresenter_Factory;
import com.daltaza.atinvoice.module.wecoins.mygift.contract.MyGiftContract;

import javax.inject.Provider;

public final class DaggerMyGiftComponent implements MyGiftComponent {
    /**
     * These fields are set once in initialize and read afterwards only through inject.
     */
    private MembersInjector<MyGiftFragment> fragmentInjector;
    private Provider<MyGiftContract.View2> viewProvider;
    private Provider<GiftModel> giftModelProvider;
    private Provider<MyGiftPresenter> presenterProvider;

    private DaggerMyGiftComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The order of these four lines matters because each factory takes the provider made on
        // the line before. Moving the injector above the presenter line would hand it a null
        // provider.
        viewProvider = MyGiftModule_ProvideViewFactory.create(builder.myGiftModule);
        // DoubleCheck keeps the first GiftModel it creates, so the presenter works against one
        // model and its accumulated gift list.
        this.giftModelProvider = DoubleCheck.provider(GiftModel_Factory.create(MembersInjectors.noOp()));
        // noOp means nothing is injected into the presenter after its constructor runs.
        this.presenterProvider = DoubleCheck.provider(MyGiftPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, giftModelProvider));
        this.fragmentInjector = MyGiftFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(MyGiftFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private MyGiftModule myGiftModule;

        private Builder() {
        }

        public MyGiftComponent build() {
            // The view provider reads from this module, so a component without one could never
            // supply a view; build fails with IllegalStateException instead.
            if (myGiftModule == null) {
                throw new IllegalStateException(MyGiftModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyGiftComponent(this);
        }

        public Builder setMyGiftModule(MyGiftModule myGiftModule) {
            // A null module is rejected here, when it is set, rather than later in build.
            this.myGiftModule = Preconditions.checkNotNull(myGiftModule);
            return this;
        }
    }
}
