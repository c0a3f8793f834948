package com.daltaza.atinvoice.utils.helper;

/**
 * The same helper as utils.common.DateUtils, under the package one adapter imports.
 */
public class DateUtils extends com.daltaza.atinvoice.utils.common.DateUtils {
}
