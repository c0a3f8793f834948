package com.daltaza.atinvoice.utils.display;

/**
 * The same helper as utils.common.StatusBarUtils, under the package some screens import.
 */
public class StatusBarUtils extends com.daltaza.atinvoice.utils.common.StatusBarUtils {
}
