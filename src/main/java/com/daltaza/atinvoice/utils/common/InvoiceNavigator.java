package com.daltaza.atinvoice.utils.common;

/**
 * The same navigator as utils.navigation.InvoiceNavigator, under the package some screens import.
 */
public class InvoiceNavigator extends com.daltaza.atinvoice.utils.navigation.InvoiceNavigator {
}
