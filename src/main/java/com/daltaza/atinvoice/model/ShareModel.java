/*
 * Gathers what one share action needs: a title, description and url, an image as a Bitmap, a
 * resource id and an image url, a screenshot flag, and a mini program path and user name.
 * shareType selects between the two constants below, a web page link or a mini program. It starts
 * at 0, which equals SHARE_WEB_PAGE when never set.
 */
package com.daltaza.atinvoice.model;

import android.graphics.Bitmap;

public class ShareModel {
    // 分享链接
    public static final int SHARE_WEB_PAGE = 0;
    // 分享小程序
    public static final int SHARE_MINI_PROGRAM = 1;
    private Bitmap bitmap;
    private String description;
    private int imgResId;
    private String imgUrl;
    private String miniProgramPath;
    /**
     * The user name has a non-null default string, so getMiniProgramUserName returns that default
     * until setMiniProgramUserName replaces it.
     */
    private String miniProgramUserName = "MINI_PROGRAM_USERNAME_PLACEHOLDER";
    private int shareType;
    private String title;
    private String url;
    /**
     * useScreenshot is false by default; the flag only records the choice, and this class takes no
     * screenshot itself.
     */
    private boolean useScreenshot;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getDescription() {
        return this.description;
    }

    public int getImgResId() {
        return this.imgResId;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getMiniProgramPath() {
        return this.miniProgramPath;
    }

    public String getMiniProgramUserName() {
        return this.miniProgramUserName;
    }

    public int getShareType() {
        return this.shareType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isUseScreenshot() {
        return this.useScreenshot;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseScreenshot(boolean useScreenshot) {
        this.useScreenshot = useScreenshot;
    }
}
