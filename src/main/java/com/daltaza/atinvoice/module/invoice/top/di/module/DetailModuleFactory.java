package com.daltaza.atinvoice.module.invoice.top.di.module;

import com.daltaza.atinvoice.module.invoice.top.card.CardContract;

/**
 * Supplies the CardContract.CardView held by a DetailModule.
 */
public final class DetailModuleFactory implements a.a.b_2 {
  private final DetailModule module;

  public DetailModuleFactory(DetailModule module) {
    assert module != null;
    this.module = module;
  }

  public static a.a.b_2<CardContract.CardView> create(DetailModule module) {
    return new DetailModuleFactory(module);
  }

  /**
   * b() forwards here, so every request through the factory interface reads the module's view.
   */
  public CardContract.CardView providePresenter() {
    return a.a.d.a(
        module.getPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return providePresenter();
  }
}
