/*
 * Builds ECardOwnerListPresenter instances for dependency injection. Each get call takes a view
 * and a repository from their providers, constructs a new presenter with them, then runs the
 * members injector on it before returning it. create is a static shortcut for the constructor.
 */
package com.daltaza.atinvoice.module.invoice.top.ecard;

import com.daltaza.atinvoice.module.invoice.top.card.ECardOwnerListContract;
import com.daltaza.atinvoice.module.invoice.top.repository.CardOwnerRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ECardOwnerListPresenterFactory implements Factory<ECardOwnerListPresenter> {
  private final MembersInjector<ECardOwnerListPresenter> membersInjector;
  private final Provider<ECardOwnerListContract.ECardOwnerView> viewProvider;
  private final Provider<CardOwnerRepository> repositoryProvider;

  public ECardOwnerListPresenterFactory(MembersInjector<ECardOwnerListPresenter> membersInjector,
      Provider<ECardOwnerListContract.ECardOwnerView> viewProvider,
      Provider<CardOwnerRepository> repositoryProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static Factory<ECardOwnerListPresenter> create(MembersInjector<ECardOwnerListPresenter> membersInjector,
      Provider<ECardOwnerListContract.ECardOwnerView> viewProvider,
      Provider<CardOwnerRepository> repositoryProvider) {
    return new ECardOwnerListPresenterFactory(membersInjector, viewProvider, repositoryProvider);
  }

  @Override
  public ECardOwnerListPresenter get() {
    // The constructor runs before member injection, so injected members are set after the
    // constructor has stored the view and repository.
    return MembersInjectors.injectMembers(membersInjector,
        new ECardOwnerListPresenter(viewProvider.get(), repositoryProvider.get()));
  }
}
