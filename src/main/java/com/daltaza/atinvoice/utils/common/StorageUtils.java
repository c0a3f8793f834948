package com.daltaza.atinvoice.utils.common;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储工具类
 */
public class StorageUtils {

    /**
     * Root of the shared external storage.
     */
    public static File getRootDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Folder for pictures the app takes, created on first use.
     */
    public static File getImageDir() {
        File dir = new File(getRootDirectory(), "wbz_cache/image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
