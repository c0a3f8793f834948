package com.daltaza.atinvoice.utils.display;

/**
 * The same helper as utils.common.DensityUtils, under the package some views import.
 */
public class DensityUtils extends com.daltaza.atinvoice.utils.common.DensityUtils {
}
