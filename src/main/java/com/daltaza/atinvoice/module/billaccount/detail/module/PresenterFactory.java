/*
 * Supplies the View2 held by a DetailHolder to the component, throwing a NullPointerException with
 * a message if the holder's view is null.
 */
package com.daltaza.atinvoice.module.billaccount.detail.module;

import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountContract;

public final class PresenterFactory implements dagger.internal.Factory{
  private final DetailHolder holder;

  public PresenterFactory(DetailHolder holder){
    // The assert runs only when assertions are enabled; otherwise a null holder fails later, in
    // provideDetail.
    assert holder != null;
    this.holder = holder;
  }

  public static dagger.internal.Factory<QuickAccountContract.View2> create(DetailHolder holder) {
    return new PresenterFactory(holder);
  }

  public QuickAccountContract.View2 provideDetail() {
    return Preconditions.checkNotNull(
            holder.getDetail(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideDetail();
  }
}
