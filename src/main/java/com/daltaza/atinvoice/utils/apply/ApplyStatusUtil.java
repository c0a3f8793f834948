package com.daltaza.atinvoice.utils.apply;

/**
 * The same helper as utils.business.ApplyStatusUtil, under the package one fragment imports.
 */
public class ApplyStatusUtil extends com.daltaza.atinvoice.utils.business.ApplyStatusUtil {
}
