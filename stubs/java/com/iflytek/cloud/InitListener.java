package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC speech SDK (no registry serves it): told the result of setting up a
 * recognizer.
 */
public interface InitListener {

    void onInit(int code);
}
