package com.daltaza.atinvoice.constant;

import android.text.TextUtils;

import com.a.a.b.c_2;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.StorageUtils;

import java.io.File;

public class ImageOptions {

    /**
     * Each option set is built once when the class loads and is then shared by all callers.
     */
    public static c_2 avatarOptions = new c_2.a_2()
            .b(R.drawable.icon_avatar)
            .a();

    public static c_2 billAccountOptions = new c_2.a_2()
            .b(R.drawable.bill_account_pic)
            .a();
    public static c_2 defaultCoverOptions = new c_2.a_2()
            .a(R.drawable.default_cover)
            .b(R.drawable.default_cover)
            .a();

    public static c_2 billBannerOptions = new c_2.a_2()
            .b(R.drawable.bill_account_banner)
            .a();
    public static c_2 defaultAvatarOptions = new c_2.a_2()
            .b(R.drawable.img_avatar_default)
            .a();

    public static c_2 launcherLogoOptions = new c_2.a_2()
            .b(R.mipmap.ic_launcher_logo)
            .a();

    /**
     * Creates the folder, including any missing parents, on first use. The File is returned either
     * way.
     */
    public static File getCacheDirectory() {
        File file = new File(StorageUtils.getRootDirectory(), "wbz_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getPdfDirectory() {
        // This folder sits under the same cache folder, so mkdirs also creates wbz_cache when it
        // is absent.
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
        // Null and "" both yield "1". Any other value, even whitespace only, is returned
        // unchanged.
        if (TextUtils.isEmpty(orgCode)){
            orgCode = "1";
        }
        return orgCode;
    }
}
