package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the iFlytek MSC speech SDK (no registry serves it): the recognizer. There is no
 * speech service here: setting up reports success, and each startListening() is accepted and then,
 * on the main thread, reported to the listener as an error, so the caller's error path runs.
 */
public class SpeechRecognizer {

    /** The error code this stand-in reports: no speech service. */
    private static final int ERROR_NO_SERVICE = 21001;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        recognizer.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(ErrorCode.SUCCESS);
            }
        });
        return recognizer;
    }

    public void setParameter(String key, String value) {
    }

    public int startListening(final RecognizerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(ERROR_NO_SERVICE, "no speech service"));
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
    }
}
