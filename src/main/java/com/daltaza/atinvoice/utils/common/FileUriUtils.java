package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uri of a file to hand to another app, such as the camera's output target.
 */
public class FileUriUtils {

    /**
     * From Android 7 on, a file:// Uri may not leave the app, so the file goes through the
     * FileProvider with authority "<package>.fileprovider" declared in the manifest. Earlier
     * versions get a plain file Uri.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
