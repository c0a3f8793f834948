/*
 * Dagger Factory for QuotaBuyRepository. Each get() builds a new repository with the no-argument
 * constructor and then runs the supplied members injector on it. create is the static way to build
 * the factory around an injector.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QuotaBuyRepositoryFactory implements Factory<QuotaBuyRepository> {
  private final MembersInjector<QuotaBuyRepository> membersInjector;

  public QuotaBuyRepositoryFactory(MembersInjector<QuotaBuyRepository> membersInjector) {
    // The assert only fires when the JVM runs with assertions enabled, so a null injector can
    // otherwise pass through unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public QuotaBuyRepository get() {
    // Each call returns a separate instance, so the quota list it builds up is not shared between
    // callers.
    return MembersInjectors.injectMembers(membersInjector, new QuotaBuyRepository());
  }

  public static Factory<QuotaBuyRepository> create(MembersInjector<QuotaBuyRepository> membersInjector) {
    return new QuotaBuyRepositoryFactory(membersInjector);
  }
}
