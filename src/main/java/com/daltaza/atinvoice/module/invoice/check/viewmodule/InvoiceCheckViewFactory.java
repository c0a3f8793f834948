/*
 * Supplies the CheckView held by an InvoiceCheckViewModule, asking the module on each get. A
 * module built with a null view makes get throw a NullPointerException carrying the message below
 * instead of returning null.
 */
package com.daltaza.atinvoice.module.invoice.check.viewmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.daltaza.atinvoice.module.invoice.check.contract.InvoiceCheckContract;

public final class InvoiceCheckViewFactory implements Factory<InvoiceCheckContract.CheckView> {
  private final InvoiceCheckViewModule module;

  public InvoiceCheckViewFactory(InvoiceCheckViewModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<InvoiceCheckContract.CheckView> create(InvoiceCheckViewModule module) {  
      return new InvoiceCheckViewFactory(module);
  }

  @Override
  public InvoiceCheckContract.CheckView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
