package com.daltaza.atinvoice.utils.date;

/**
 * The same helper as utils.common.DateUtils, under the package one model imports.
 */
public class DateUtils extends com.daltaza.atinvoice.utils.common.DateUtils {
}
