/*
 * Supplies the view held by a DetailModule through dagger's Factory interface. get forwards to
 * providePresenter, which reads the module on every call. A module built with a null view
 * therefore fails with a NullPointerException at the first request, not when the factory is
 * created.
 */
package com.daltaza.atinvoice.module.invoice.top.di.module;

import com.daltaza.atinvoice.module.invoice.top.card.CardContract;

public final class DetailModuleFactory implements dagger.internal.Factory {
  private final DetailModule module;

  public DetailModuleFactory(DetailModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<CardContract.CardView> create(DetailModule module) {
    return new DetailModuleFactory(module);
  }

  /**
   * get() forwards here, so every request through the factory interface reads the module's view.
   */
  public CardContract.CardView providePresenter() {
    return dagger.internal.Preconditions.checkNotNull(
        module.getPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return providePresenter();
  }
}
