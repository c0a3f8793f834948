/*
 * Single-method contract through which QuickAccountActivity receives its injected members.
 */
package com.daltaza.atinvoice.module.billaccount.detail.di;

import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;

public interface QuickAccountInjector {
    void inject(QuickAccountActivity view);
}
