/*
 * Fills a fragment's presenter field from a presenter provider; the component builds one of these
 * and calls injectMembers on each fragment it injects.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist;

import com.daltaza.atinvoice.module.invoice.quotabuylist.presenter.QuotaBuyListPresenter;

/**
 * 配额购买列表。
 */

public final class QuotaBuyListFragment_MembersInjector implements dagger.MembersInjector<QuotaBuyListFragment> {
    private final javax.inject.Provider<QuotaBuyListPresenter> presenterProvider;

    public QuotaBuyListFragment_MembersInjector(javax.inject.Provider<QuotaBuyListPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<QuotaBuyListFragment> create(javax.inject.Provider<QuotaBuyListPresenter> presenterProvider) {
        return new QuotaBuyListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(QuotaBuyListFragment instance) {
        // A null fragment fails fast with a NullPointerException instead of leaving the field
        // unset.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
