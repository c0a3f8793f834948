/*
 * Fills the presenter field of a MyGiftFragment from a MyGiftPresenter provider. The component
 * creates one injector with its presenter provider and calls injectMembers for each fragment
 * passed to inject.
 */
package com.daltaza.atinvoice.module.wecoins.mygift;

import dagger.MembersInjector;
import com.daltaza.atinvoice.module.wecoins.mygift.presenter.MyGiftPresenter;

import javax.inject.Provider;

public final class MyGiftFragment_MembersInjector implements MembersInjector<MyGiftFragment> {
    private final Provider<MyGiftPresenter> presenterProvider;

    public MyGiftFragment_MembersInjector(Provider<MyGiftPresenter> presenterProvider) {
        // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails on the first injectMembers call.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyGiftFragment> create(Provider<MyGiftPresenter> presenterProvider) {
        return new MyGiftFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyGiftFragment instance) {
        // A null fragment fails at once, before the provider is asked for a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on each call; the component passes a DoubleCheck
            // provider, so every fragment it injects gets the same presenter.
            instance.presenter = presenterProvider.get();
        }
    }

}
