/*
 * Shares one factory instance. Each get call creates a new CardRepository, so each injection gets
 * its own card cache.
 */
package com.daltaza.atinvoice.module.invoice.top.repository;

import dagger.internal.Factory;

public final class CardRepositoryFactory implements Factory {
    private static final CardRepositoryFactory INSTANCE = new CardRepositoryFactory();

    public static Factory<CardRepository> provider() {
        return INSTANCE;
    }

    public CardRepository create() {
        return new CardRepository();
    }

    @Override
    public Object get() {
        return create();
    }
}
