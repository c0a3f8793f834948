package com.daltaza.atinvoice.utils.invoice;

/**
 * The same helper as utils.invoicetype.InvoiceStatusUtils, under the package some screens import.
 */
public class InvoiceStatusUtils extends com.daltaza.atinvoice.utils.invoicetype.InvoiceStatusUtils {
}
