/*
 * Supplies the quick-account activity's presenter field from a Dagger provider. Each injectMembers
 * call asks the provider again, so whether the instance is shared depends on how the provider is
 * scoped.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountDetailPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuickAccountActivity_MembersInjector implements MembersInjector<QuickAccountActivity>{
  private final Provider<BillAccountDetailPresenter2> presenterProvider;

  /**
   * A provider is required: with assertions enabled a null one fails here rather than at injection
   * time.
   */
  public QuickAccountActivity_MembersInjector(Provider<BillAccountDetailPresenter2> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickAccountActivity> create(Provider<BillAccountDetailPresenter2> presenterProvider) {  
      return new QuickAccountActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickAccountActivity instance) {  
    // Rejects a null target up front, so the failure names the cause instead of surfacing as a
    // bare NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
