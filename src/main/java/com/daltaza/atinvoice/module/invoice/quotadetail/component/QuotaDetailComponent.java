/*
 * Declares the single entry point that injects a QuotaDetailListFragment.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail.component;

import com.daltaza.atinvoice.module.invoice.quotadetail.QuotaDetailListFragment;

public interface QuotaDetailComponent {
    void inject(QuotaDetailListFragment quotaDetailListFragment);
}
