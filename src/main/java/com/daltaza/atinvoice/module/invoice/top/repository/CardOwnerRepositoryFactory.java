/*
 * Shares one factory instance. Each get call builds a new CardOwnerRepository, so separate
 * injections do not share owner lists.
 */
package com.daltaza.atinvoice.module.invoice.top.repository;

import dagger.internal.Factory;

public final class CardOwnerRepositoryFactory implements Factory {
    private static final CardOwnerRepositoryFactory INSTANCE = new CardOwnerRepositoryFactory();

    public static Factory<CardOwnerRepository> provider() {
        return INSTANCE;
    }

    public CardOwnerRepository create() {
        return new CardOwnerRepository();
    }

    @Override
    public Object get() {
        return create();
    }
}
