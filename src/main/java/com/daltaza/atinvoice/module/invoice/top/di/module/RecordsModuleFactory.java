/*
 * Supplies the view held by a RecordsModule through dagger's Factory interface. get delegates to
 * providePresenter, which rereads the module on every request. A module holding a null view fails
 * with a NullPointerException at the first request, not when the factory is created.
 */
package com.daltaza.atinvoice.module.invoice.top.di.module;

import com.daltaza.atinvoice.module.invoice.top.card.ECardOwnerListContract;

public final class RecordsModuleFactory implements dagger.internal.Factory {
  private final RecordsModule module;

  public RecordsModuleFactory(RecordsModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<ECardOwnerListContract.ECardOwnerView> create(RecordsModule module) {
    return new RecordsModuleFactory(module);
  }

  /**
   * get() forwards here, so every request through the factory interface reads the module's view.
   */
  public ECardOwnerListContract.ECardOwnerView providePresenter() {
    return dagger.internal.Preconditions.checkNotNull(
        module.getPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return providePresenter();
  }
}
