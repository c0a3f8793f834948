package com.daltaza.atinvoice.utils.app;

/**
 * The same helper as utils.share.ShareUtils, under the package one screen imports.
 */
public class ShareUtils extends com.daltaza.atinvoice.utils.share.ShareUtils {
}
