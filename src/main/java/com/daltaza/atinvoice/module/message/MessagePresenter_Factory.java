/*
 * Builds a MessagePresenter for Dagger. get() creates a new presenter from the view and model
 * providers, then runs the members injector on it before returning it. The constructor checks each
 * dependency with assert, which only takes effect when assertions are enabled.
 */
package com.daltaza.atinvoice.module.message;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> presenterInjector;
  private final Provider<MessageView> viewProvider;
  private final Provider<MessageModel> modelProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> presenterInjector,
      Provider<MessageView> viewProvider,
      Provider<MessageModel> modelProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> presenterInjector,
      Provider<MessageView> viewProvider,
      Provider<MessageModel> modelProvider) {
    return new MessagePresenter_Factory(presenterInjector, viewProvider, modelProvider);
  }

  public MessagePresenter newPresenter() {
    // Both providers are asked on every call, and the injected instance is the one returned.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new MessagePresenter(viewProvider.get(), modelProvider.get()));
  }

  @Override
  public MessagePresenter get() {
    return newPresenter();
  }
}
