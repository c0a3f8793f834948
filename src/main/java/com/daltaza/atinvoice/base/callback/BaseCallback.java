package com.daltaza.atinvoice.base.callback;

/**
 * The callback base under the package some data sources import. Some of their callbacks take a
 * failure in onError instead of onDataNotAvailable, so one forwards to the other.
 */
public interface BaseCallback extends com.daltaza.atinvoice.base.mvp.BaseCallback {

    /**
     * Defaults to {@link #onError(String)}.
     */
    @Override
    default void onDataNotAvailable(String msg) {
        onError(msg);
    }

    default void onError(String msg) {
    }
}
