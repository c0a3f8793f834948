package com.daltaza.atinvoice.config;

/**
 * The same folders and image options as app.AppDirs, under the package some screens import.
 */
public class AppDirs extends com.daltaza.atinvoice.app.AppDirs {
}
