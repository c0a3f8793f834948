package com.daltaza.atinvoice.utils.helper;

/**
 * The same helper as utils.common.ImageLoader, under the package one adapter imports.
 */
public class ImageLoader extends com.daltaza.atinvoice.utils.common.ImageLoader {

    protected ImageLoader() {
    }
}
