package com.daltaza.atinvoice.utils.app;

/**
 * The same helper as utils.share.MiniProgramShareUtil, under the package one dialog imports.
 */
public class MiniProgramShareUtil extends com.daltaza.atinvoice.utils.share.MiniProgramShareUtil {
}
