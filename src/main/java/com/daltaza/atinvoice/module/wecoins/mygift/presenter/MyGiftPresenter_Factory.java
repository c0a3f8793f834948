/*
 * Builds a MyGiftPresenter from a view provider and a model provider, then runs the presenter's
 * members injector on it. Each get makes a new presenter and asks both providers again. The
 * component wraps this factory in DoubleCheck, so it keeps one presenter.
 */
package com.daltaza.atinvoice.module.wecoins.mygift.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.daltaza.atinvoice.module.wecoins.mygift.model.GiftModel;
import com.daltaza.atinvoice.module.wecoins.mygift.contract.MyGiftContract;

public final class MyGiftPresenter_Factory implements Factory {
    /**
     * This injector runs after construction; the component passes noOp.
     */
    private final MembersInjector<MyGiftPresenter> lazyPresenter;
    private final javax.inject.Provider<MyGiftContract.View2> viewProvider;
    private final javax.inject.Provider<GiftModel> giftModelProvider;

    public MyGiftPresenter_Factory(MembersInjector<MyGiftPresenter> lazyPresenter, javax.inject.Provider<MyGiftContract.View2> viewProvider, javax.inject.Provider<GiftModel> giftModelProvider) {
        // The asserts only run when the JVM has assertions enabled; otherwise null providers are
        // stored and fail when a presenter is created.
        assert lazyPresenter != null;
        this.lazyPresenter = lazyPresenter;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert giftModelProvider != null;
        this.giftModelProvider = giftModelProvider;
    }

    public static Factory<MyGiftPresenter> create(MembersInjector<MyGiftPresenter> lazyPresenter, javax.inject.Provider<MyGiftContract.View2> viewProvider, javax.inject.Provider<GiftModel> giftModelProvider) {
        return new MyGiftPresenter_Factory(lazyPresenter, viewProvider, giftModelProvider);
    }

    public MyGiftPresenter createPresenter() {
        // Java evaluates these arguments left to right, so a null view from the module throws
        // before the model provider is called.
        return MembersInjectors.injectMembers(lazyPresenter, new MyGiftPresenter(viewProvider.get(), giftModelProvider.get()));
    }

    @Override
    public Object get() {
        // get only delegates, so construction rules live in createPresenter.
        return createPresenter();
    }
}
