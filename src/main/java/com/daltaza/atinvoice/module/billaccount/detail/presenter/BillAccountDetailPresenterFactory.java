/*
 * Dagger factory for the presenter: each get() asks the two providers for a view and a model,
 * passes them to the presenter's constructor and runs the members injector on the new instance.
 * Whether presenters share a view or model depends on the providers given to create.
 */
package com.daltaza.atinvoice.module.billaccount.detail.presenter;

import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountContract;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BillAccountDetailPresenterFactory implements Factory<BillAccountDetailPresenter2> {
  private final MembersInjector<BillAccountDetailPresenter2> membersInjector;
  private final Provider<QuickAccountContract.View2> viewProvider;
  private final Provider<BillAccountDetailModel> modelProvider;

  public BillAccountDetailPresenterFactory(MembersInjector<BillAccountDetailPresenter2> membersInjector, Provider<QuickAccountContract.View2> viewProvider, Provider<BillAccountDetailModel> modelProvider) {  
    // These asserts take effect only when JVM assertions are enabled; all three dependencies are
    // expected to be non-null.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static Factory<BillAccountDetailPresenter2> create(MembersInjector<BillAccountDetailPresenter2> membersInjector, Provider<QuickAccountContract.View2> viewProvider, Provider<BillAccountDetailModel> modelProvider) {
    return new BillAccountDetailPresenterFactory(membersInjector, viewProvider, modelProvider);
  }

  @Override
  public BillAccountDetailPresenter2 get() {
    // The providers are queried on every call, not when the factory is built.
    return MembersInjectors.injectMembers(membersInjector, new BillAccountDetailPresenter2(viewProvider.get(), modelProvider.get()));
  }
}
