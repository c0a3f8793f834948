package me.jessyan.rxerrorhandler.core;

import android.content.Context;

/**
 * Stand-in for the RxJava error-handling helper "RxErrorHandler" (not served by any registry). It
 * holds a context and a response-error listener; the subscribers (ErrorHandleSubscriber) hand their
 * errors to it.
 */
public class RxErrorHandler {

    private final Context context;
    private final me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener listener;

    private RxErrorHandler(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Hands a subscriber's error to the response-error listener. */
    public void handleError(Throwable throwable) {
        if (listener != null) listener.handleResponseError(context, throwable);
    }

    public static final class Builder {
        private Context context;
        private me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener listener) {
            this.listener = listener;
            return this;
        }

        public RxErrorHandler build() {
            return new RxErrorHandler(this);
        }
    }
}
