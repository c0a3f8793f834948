/*
 * Glide-specific image config built through a nested Builder. The builder collects the URL, view,
 * placeholder, error resource and a bitmap transformation. build() copies every builder field into
 * a new instance through the private constructor. GlideImageLoader reads the result, treating 0 in
 * the int fields as unset.
 */
package com.daltaza.atinvoice.utils.imageloader.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltaza.atinvoice.utils.imageloader.ImageConfig;

public class ImageConfigImpl extends ImageConfig {

    private int cacheStrategy;
    private BitmapTransformation requestOptions;
    private int overrideWidth;
    private ImageView[] targetViews;
    private boolean skipMemoryCache;
    private boolean dontAnimate;


    /**
     * Fields are copied when build() runs, so changing the builder afterwards leaves this config
     * unchanged.
     */
    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorResource = builder.errorResource;
        this.overrideWidth = builder.overrideWidth;
        this.cacheStrategy = builder.cacheStrategy;
        this.requestOptions = builder.requestOptions;
        this.targetViews = builder.targetViews;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.dontAnimate = builder.dontAnimate;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Disk cache code read by GlideImageLoader: 0 ALL, 1 NONE, 2 RESOURCE, 3 DATA, 4 AUTOMATIC.
     */
    public int getCacheStrategy() {
        return cacheStrategy;
    }

    /**
     * Returns the BitmapTransformation set through setRequestOptions or transformation, or null
     * when neither was called.
     */
    public BitmapTransformation getRequestOptions() {
        return requestOptions;
    }

    /**
     * 0 means no size override; a positive value is used for both width and height.
     */
    public int getOverrideWidth() {
        return overrideWidth;
    }

    /**
     * Obtained through ImageConfigImpl.builder(), since the constructor is private. Setters return
     * this for chaining, and the last value set wins.
     */
    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorResource;
        private int overrideWidth;
        private int cacheStrategy;
        private BitmapTransformation requestOptions;
        private ImageView[] targetViews;
        private boolean skipMemoryCache;
        private boolean dontAnimate;

        private Builder() {
        }

        public Builder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }


        public Builder setRequestOptions(BitmapTransformation requestOptions) {
            this.requestOptions = requestOptions;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Performs no checks; a missing URL or view shows up only when GlideImageLoader loads the
         * config.
         */
        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }

        public Builder setErrorResource(int errorResource) {
            this.errorResource = errorResource;
            return this;
        }

        // Short names some callers chain; each sets the same field as the setter above it.

        public Builder url(String url) {
            return setUrl(url);
        }

        public Builder imageView(ImageView imageView) {
            return setImageView(imageView);
        }

        public Builder placeholder(int placeholder) {
            return setPlaceholder(placeholder);
        }

        /**
         * errorPic, errorImage and errorResource are interchangeable aliases for setErrorResource.
         */
        public Builder errorPic(int errorResource) {
            return setErrorResource(errorResource);
        }

        public Builder errorImage(int errorResource) {
            return setErrorResource(errorResource);
        }

        public Builder errorResource(int errorResource) {
            return setErrorResource(errorResource);
        }

        public Builder transformation(BitmapTransformation transformation) {
            return setRequestOptions(transformation);
        }
    }
}
