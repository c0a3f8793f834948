package com.daltaza.atinvoice.base.mvp;

/**
 * Base of the data callbacks: a request that brings no data reports the message here.
 */
public interface BaseCallback {

    void onDataNotAvailable(String msg);
}
