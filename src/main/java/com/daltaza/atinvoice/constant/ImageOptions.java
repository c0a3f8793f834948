/*
 * Holds preset display options for Universal Image Loader, each choosing the drawable that
 * replaces a failed image, plus helpers that create cache folders under the storage root and
 * supply a default for an empty code.
 */
package com.daltaza.atinvoice.constant;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.StorageUtils;

import java.io.File;

public class ImageOptions {

    public static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.icon_avatar)
            .build();

    public static DisplayImageOptions billAccountOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.bill_account_pic)
            .build();
    /**
     * The only preset that also shows a drawable while the image is loading.
     */
    public static DisplayImageOptions defaultCoverOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_cover)
            .showImageOnFail(R.drawable.default_cover)
            .build();

    public static DisplayImageOptions billBannerOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.bill_account_banner)
            .build();
    public static DisplayImageOptions defaultAvatarOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.img_avatar_default)
            .build();

    public static DisplayImageOptions launcherLogoOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.mipmap.ic_launcher_logo)
            .build();

    /**
     * Creates the folder and any missing parents on the first call; later calls just return the
     * existing path.
     */
    public static File getCacheDirectory() {
        File file = new File(StorageUtils.getRootDirectory(), "wbz_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getPdfDirectory() {
        // The path is nested, so mkdirs also creates wbz_cache even if getCacheDirectory was never
        // called.
        File file = new File(StorageUtils.getRootDirectory(), "wbz_cache/pdf");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * string为空默认传1
     */
    public static String defaultIfEmpty(String orgCode){
        // Null and "" both become "1"; a blank string such as " " is not empty and is returned
        // unchanged.
        if (TextUtils.isEmpty(orgCode)){
            orgCode = "1";
        }
        return orgCode;
    }
}
