package com.daltaza.atinvoice.utils.format;

/**
 * The same helper as utils.invoice.FieldFormatter, under the package some screens import.
 */
public class FieldFormatter extends com.daltaza.atinvoice.utils.invoice.FieldFormatter {
}
