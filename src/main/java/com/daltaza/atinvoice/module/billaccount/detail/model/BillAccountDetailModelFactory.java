/*
 * Dagger factory for the model: each get() constructs a new BillAccountDetailModel and runs the
 * members injector on it before returning it.
 */
package com.daltaza.atinvoice.module.billaccount.detail.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BillAccountDetailModelFactory implements Factory<BillAccountDetailModel> {
  private final MembersInjector<BillAccountDetailModel> membersInjector;

  public BillAccountDetailModelFactory(MembersInjector<BillAccountDetailModel> membersInjector) {  
    // Checked only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<BillAccountDetailModel> create(MembersInjector<BillAccountDetailModel> membersInjector) {
    return new BillAccountDetailModelFactory(membersInjector);
  }

  @Override
  public BillAccountDetailModel get() {
    return MembersInjectors.injectMembers(membersInjector, new BillAccountDetailModel());
  }
}
