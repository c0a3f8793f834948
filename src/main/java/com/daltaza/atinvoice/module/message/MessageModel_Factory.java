/*
 * Gives Dagger MessageModel instances through one shared factory; get() builds a new model on
 * every call, so each presenter gets its own message list.
 */
package com.daltaza.atinvoice.module.message;

import dagger.internal.Factory;

public final class MessageModel_Factory implements Factory<MessageModel> {
  private static final MessageModel_Factory INSTANCE = new MessageModel_Factory();

  public static Factory<MessageModel> create() {
    return INSTANCE;
  }

  public MessageModel createModel() {
    return new MessageModel();
  }

  @Override
  public MessageModel get() {
    return createModel();
  }
}
