package com.daltaza.atinvoice.utils.common;

/**
 * Hands out the application's error handler for permission requests and Rx subscribers.
 */
public class PermissionErrorHandler {

    public static c.a.a.a.a_2 getInstance() {
        return ImageLoader.getErrorHandler();
    }
}
