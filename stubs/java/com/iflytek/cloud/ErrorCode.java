package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC speech SDK (no registry serves it): its error codes.
 */
public class ErrorCode {

    public static final int SUCCESS = 0;
}
