package com.daltaza.atinvoice.utils.common;

/**
 * Hands out the application's error handler for permission requests and Rx subscribers.
 */
public class ObserverSupport {

    public static c.a.a.a.a_2 get() {
        return ImageLoader.getErrorHandler();
    }
}
