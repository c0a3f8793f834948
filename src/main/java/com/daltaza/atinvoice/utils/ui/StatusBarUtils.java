package com.daltaza.atinvoice.utils.ui;

/**
 * The same helper as utils.common.StatusBarUtils, under the package some screens import.
 */
public class StatusBarUtils extends com.daltaza.atinvoice.utils.common.StatusBarUtils {
}
