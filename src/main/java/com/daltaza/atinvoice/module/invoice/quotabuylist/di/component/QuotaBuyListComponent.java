/*
 * Declares the single injection entry point that fills a quota list fragment.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.di.component;

import com.daltaza.atinvoice.module.invoice.quotabuylist.QuotaBuyListFragment;

/**
 * 配额购买。
 */
public interface QuotaBuyListComponent {
  void injectMembers(QuotaBuyListFragment fragment);
}
