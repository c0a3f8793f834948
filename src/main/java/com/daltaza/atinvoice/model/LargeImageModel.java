/*
 * Carries the options for one large-image view: an image URL, an optional title and bottom text,
 * and four boolean switches. A new instance has every string null and every switch false, so no
 * optional part is on until a setter enables it. The class never checks that a switch is matched
 * by its text, such as showTitle with a non-null title.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class LargeImageModel extends BaseModel {
    private String bottomText;
    private String imageUrl;
    private boolean showBottomText;
    private boolean showImageUrlDirect;
    private boolean showLargeView;
    private boolean showTitle;
    private String title;

    public String getBottomText() {
        return this.bottomText;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Boolean getters use the "is" prefix, so bean introspection names these properties
     * showBottomText, showImageUrlDirect, showLargeView and showTitle.
     */
    public boolean isShowBottomText() {
        return this.showBottomText;
    }

    public boolean isShowImageUrlDirect() {
        return this.showImageUrlDirect;
    }

    public boolean isShowLargeView() {
        return this.showLargeView;
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShowBottomText(boolean showBottomText) {
        this.showBottomText = showBottomText;
    }

    public void setShowImageUrlDirect(boolean showImageUrlDirect) {
        this.showImageUrlDirect = showImageUrlDirect;
    }

    public void setShowLargeView(boolean showLargeView) {
        this.showLargeView = showLargeView;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
