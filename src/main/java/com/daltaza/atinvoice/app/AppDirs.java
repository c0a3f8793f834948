package com.daltaza.atinvoice.app;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.utils.common.StorageUtils;

import java.io.File;

/**
 * The app's folders, the full URL of a server image and the display options for avatars and
 * covers.
 */
public class AppDirs {

    public static final DisplayImageOptions AVATAR_OPTIONS = ImageOptions.avatarOptions;

    public static final DisplayImageOptions COVER_OPTIONS = ImageOptions.defaultCoverOptions;

    public static File getAppDir() {
        return ImageOptions.getCacheDirectory();
    }

    public static File getImageDir() {
        return StorageUtils.getImageDir();
    }

    /**
     * The server keeps full URLs; an empty one becomes "1", as ImageOptions.defaultIfEmpty gives.
     */
    public static String getFullUrl(String url) {
        return ImageOptions.defaultIfEmpty(url);
    }
}
