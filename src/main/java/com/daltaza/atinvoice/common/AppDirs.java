package com.daltaza.atinvoice.common;

/**
 * The same folders and image options as app.AppDirs, under the package some screens import.
 */
public class AppDirs extends com.daltaza.atinvoice.app.AppDirs {
}
