/*
 * Creates a fresh InvoiceCheckModel on each get and runs the given members injector over it before
 * returning it. The component wraps this factory in DoubleCheck, so within one component the model
 * is built only once.
 */
package com.daltaza.atinvoice.module.invoice.check.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InvoiceCheckModelFactory implements Factory<InvoiceCheckModel> {
  private final MembersInjector<InvoiceCheckModel> membersInjector;

  public InvoiceCheckModelFactory(MembersInjector<InvoiceCheckModel> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<InvoiceCheckModel> create(MembersInjector<InvoiceCheckModel> membersInjector) {  
      return new InvoiceCheckModelFactory(membersInjector);
  }

  @Override
  public InvoiceCheckModel get() {  
    return MembersInjectors.injectMembers(membersInjector, new InvoiceCheckModel());
  }
}
