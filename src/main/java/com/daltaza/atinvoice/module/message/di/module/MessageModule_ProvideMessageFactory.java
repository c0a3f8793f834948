/*
 * Supplies the MessageView held by a MessageModule, reading it from the module again on each get;
 * DaggerMessageComponent passes this factory to the presenter factory.
 */
package com.daltaza.atinvoice.module.message.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.message.MessageView;

public final class MessageModule_ProvideMessageFactory implements Factory<MessageView> {
  private final MessageModule module;

  public MessageModule_ProvideMessageFactory(MessageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageView get() {
    // A null view from the module throws NullPointerException here, so the failure appears when
    // the presenter is created rather than when the module is built.
    return Preconditions.checkNotNull(
        module.getMessage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageView> create(MessageModule module) {
    return new MessageModule_ProvideMessageFactory(module);
  }
}
