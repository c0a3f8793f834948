package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 相册工具类
 */
public class GalleryUtil {

    /**
     * Asks the media scanner to add the saved file, so it shows in the system gallery.
     */
    public static void addToGallery(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(intent);
    }
}
