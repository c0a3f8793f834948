/*
 * Declares the injection entry point that fills a QuotaDistributionFragment's members.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.di.component;

import com.daltaza.atinvoice.module.invoice.quotadistribution.QuotaDistributionFragment;

public interface QuotaDistributionComponent {

    void inject(QuotaDistributionFragment fragment);

}
