/*
 * Carries the inputs for one share action as a plain mutable bean: two int selectors (shareType
 * and scene), text and link fields, four image sources (an image URL, a resource id, a Bitmap and
 * a View) and a mini-program user name and path. It has no logic or validation; each value is
 * written and read through its own accessor pair, so whatever reads the bean decides which fields
 * apply.
 */
package com.daltaza.atinvoice.model;

import android.graphics.Bitmap;
import android.view.View;

public class ShareModel2 {
    private int shareType;
    private int scene;
    /**
     * miniProgramUserName is the only field with an initial value; title, description, imgUrl, url
     * and miniProgramPath stay null until their setters run.
     */
    private String title, description, imgUrl,url ,miniProgramUserName = "YOUR_MINI_PROGRAM_USER_NAME",miniProgramPath;
    private View useScreenshot;
    private Bitmap bitmap;

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    /**
     * As an int this reads 0 until setImgResId is called, so 0 is what a reader sees when no
     * resource was given.
     */
    private int imgResId;

    public String getMiniProgramUserName() {
        return miniProgramUserName;
    }

    public void setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public View getUseScreenshot() {
        return useScreenshot;
    }

    /**
     * Empty constructor: all state arrives through setters, in any order.
     */
    public ShareModel2() {
    }

    public void setUseScreenshot(View useScreenshot) {
        this.useScreenshot = useScreenshot;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
}
