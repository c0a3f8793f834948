package com.daltaza.atinvoice.utils.ui;

/**
 * The same helper as utils.common.ToastUtils, under the package some screens import.
 */
public class ToastUtils extends com.daltaza.atinvoice.utils.common.ToastUtils {
}
