package com.daltaza.atinvoice.utils.image;

import com.daltaza.atinvoice.utils.webview.IntentUtils;

/**
 * Album intents, as IntentUtils builds them.
 */
public class ImagePicker extends IntentUtils {
}
