package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Stand-in for the response-error listener of the RxJava error-handling helper "RxErrorHandler"
 * (not served by any registry).
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable throwable);
}
