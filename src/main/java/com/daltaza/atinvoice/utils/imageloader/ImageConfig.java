/*
 * Carries the image request fields that a loading strategy reads: source URL, target ImageView,
 * and placeholder and error drawable ids, where GlideImageLoader treats 0 as none.
 */
package com.daltaza.atinvoice.utils.imageloader;

import android.widget.ImageView;

public class ImageConfig {

    protected String url;
    protected ImageView imageView;
    protected int placeholder;
    protected int errorResource;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorResource() {
        return errorResource;
    }
}
