package com.alibaba.sdk.android.push;

/**
 * Stand-in for the Alibaba Cloud push SDK (no registry serves it): told whether a push call worked.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
