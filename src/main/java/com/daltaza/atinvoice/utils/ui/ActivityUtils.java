package com.daltaza.atinvoice.utils.ui;

/**
 * The same helper as utils.app.ActivityUtils, under the package one screen imports.
 */
public class ActivityUtils extends com.daltaza.atinvoice.utils.app.ActivityUtils {
}
