/*
 * Supplies MessageListActivity with its presenter. injectMembers takes one presenter from the
 * provider and assigns it to the activity's package-visible presenter field.
 */
package com.daltaza.atinvoice.module.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListActivity_MembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageListActivity_MembersInjector(Provider<MessagePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageListActivity> create(Provider<MessagePresenter> presenterProvider) {
    return new MessageListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    // A null activity fails at once with NullPointerException, and nothing is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
