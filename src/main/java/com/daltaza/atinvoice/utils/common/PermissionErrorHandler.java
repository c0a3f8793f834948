package com.daltaza.atinvoice.utils.common;

/**
 * Hands out the application's error handler for permission requests and Rx subscribers.
 */
public class PermissionErrorHandler {

    public static me.jessyan.rxerrorhandler.core.RxErrorHandler getInstance() {
        return ImageLoader.getErrorHandler();
    }
}
