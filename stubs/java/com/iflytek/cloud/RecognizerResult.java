package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC speech SDK (no registry serves it): one recognition result, as text.
 */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
