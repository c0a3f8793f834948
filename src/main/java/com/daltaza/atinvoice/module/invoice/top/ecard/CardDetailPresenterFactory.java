/*
 * Builds a CardDetailPresenter in the style of Dagger's generated factories. Each get call makes a
 * new presenter from the current view and repository providers and then runs the members injector
 * on it.
 */
package com.daltaza.atinvoice.module.invoice.top.ecard;

import com.daltaza.atinvoice.module.invoice.top.card.CardContract;
import com.daltaza.atinvoice.module.invoice.top.repository.CardRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardDetailPresenterFactory implements Factory {
    private final MembersInjector<CardDetailPresenter> membersInjector;
    private final Provider<CardContract.CardView> viewProvider;
    private final Provider<CardRepository> repositoryProvider;

    public CardDetailPresenterFactory(MembersInjector<CardDetailPresenter> membersInjector, Provider<CardContract.CardView> viewProvider, Provider<CardRepository> repositoryProvider) {
        // These asserts only run when JVM assertions are enabled, so null providers are not
        // rejected otherwise.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<CardDetailPresenter> create(MembersInjector<CardDetailPresenter> membersInjector, Provider<CardContract.CardView> viewProvider, Provider<CardRepository> repositoryProvider) {
        return new CardDetailPresenterFactory(membersInjector, viewProvider, repositoryProvider);

    }

    public CardDetailPresenter newPresenter() {
        // The constructor runs before member injection, so injected fields are not yet set while
        // the constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new CardDetailPresenter(viewProvider.get(), repositoryProvider.get()));
    }

    @Override
    public Object get() {
        return newPresenter();
    }
}
