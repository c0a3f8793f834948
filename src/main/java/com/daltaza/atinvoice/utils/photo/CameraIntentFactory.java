package com.daltaza.atinvoice.utils.photo;

import android.content.Context;
import android.content.Intent;

import com.daltaza.atinvoice.utils.webview.IntentUtils;

import java.io.File;

/**
 * Camera and album intents, as IntentUtils builds them, under the names some screens call.
 */
public class CameraIntentFactory extends IntentUtils {

    protected CameraIntentFactory() {
    }

    public static Intent buildCaptureIntent(Intent intent, File file, Context context) {
        return getCameraIntent(intent, file, context);
    }

    public static Intent buildPickIntent(Intent intent) {
        return getAlbumIntent(intent);
    }
}
