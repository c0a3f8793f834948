package com.daltaza.atinvoice.utils.common;

/**
 * Hands out the application's error handler for permission requests and Rx subscribers.
 */
public class RxHelper {

    public static me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
        return ImageLoader.getErrorHandler();
    }
}
