package com.daltaza.atinvoice.api.http;

/**
 * Result of one FileDownloader call, delivered on the main thread. onSuccess gets every answer the
 * server gave in its envelope, whatever the code: the code, the message, the raw body and the body
 * parsed into the Type the call named. onFailure gets calls that brought no envelope back.
 */
public abstract class ApiCallback<T> {

    /**
     * Text of the network error, for the default onNetWorkFailure.
     */
    String networkError;

    protected abstract void onSuccess(int code, String message, String result, T response);

    public abstract void onFailure(String errorMsg);

    /**
     * The server could not be reached. By default this is reported as a failure.
     */
    public void onNetWorkFailure() {
        onFailure(networkError);
    }

    /**
     * Not called by FileDownloader.
     */
    public void onSuccess(T response) {
    }
}
