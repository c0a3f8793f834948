package com.daltaza.atinvoice.utils.imageloader.glide;

import android.widget.ImageView;

/**
 * Fluent builder of an ImageConfigImpl under the names some screens chain:
 * {@code builder().url(u).imageView(v).placeholder(p).errorPic(e).build()}, or the same with
 * load, into and error. Every step returns this builder.
 */
public class GlideImageBuilder {

    private final ImageConfigImpl.Builder builder = ImageConfigImpl.builder();

    private GlideImageBuilder() {
    }

    public static GlideImageBuilder builder() {
        return new GlideImageBuilder();
    }

    public GlideImageBuilder url(String url) {
        builder.setUrl(url);
        return this;
    }

    public GlideImageBuilder load(String url) {
        return url(url);
    }

    public GlideImageBuilder imageView(ImageView imageView) {
        builder.setImageView(imageView);
        return this;
    }

    public GlideImageBuilder into(ImageView imageView) {
        return imageView(imageView);
    }

    public GlideImageBuilder placeholder(int placeholder) {
        builder.setPlaceholder(placeholder);
        return this;
    }

    public GlideImageBuilder errorPic(int errorResource) {
        builder.setErrorResource(errorResource);
        return this;
    }

    public GlideImageBuilder error(int errorResource) {
        return errorPic(errorResource);
    }

    public ImageConfigImpl build() {
        return builder.build();
    }
}
