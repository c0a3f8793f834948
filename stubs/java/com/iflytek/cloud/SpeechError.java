package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC speech SDK (no registry serves it): an error reported to a listener.
 */
public class SpeechError extends Exception {

    public SpeechError(int errorCode, String description) {
        super(description + " (error " + errorCode + ")");
    }
}
