/*
 * Loads an ImageConfigImpl into its ImageView with Glide. It checks its inputs and skips the
 * request when the view is already tagged with the same URL. It then builds a GlideRequest with
 * transformation and animation turned off. Disk cache, transformation, placeholder, error and size
 * options are added only when the config sets them.
 */
package com.daltaza.atinvoice.utils.imageloader.glide;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.imageloader.ImageLoaderStrategy;

public class GlideImageLoader implements ImageLoaderStrategy<ImageConfigImpl> {

    @Override
    public void loadImage(Context ctx, ImageConfigImpl config) {
        // Each missing argument throws IllegalStateException before the view is touched.
        if (ctx == null) {
            throw new IllegalStateException("Context is required");
        }
        if (config == null) {
            throw new IllegalStateException("ImageConfigImpl is required");
        }
        if (config.getImageView() == null) {
            throw new IllegalStateException("Imageview is required");
        }

        // A view already tagged with an equal URL counts as loaded, so binding the same URL again
        // (e.g. a recycled row) starts no new request; a null URL never matches a non-null tag.
        if (config.getImageView().getTag(R.id.b_tag_glide_image) != null
                && TextUtils.equals(config.getUrl(), config.getImageView().getTag(R.id.b_tag_glide_image).toString())) {
            return;
        }

        config.getImageView().setTag(R.id.b_tag_glide_image, config.getUrl());

        GlideRequest request = GlideUtils.getRequestManager(ctx).loadString(config.getUrl())
                .applyNoTransform().applyNoAnimation();

        // The builder's default of 0 selects ALL; values outside 0 to 4 leave Glide's own strategy
        // in place.
        switch (config.getCacheStrategy()) {
            case 0:
                request = request.applyDiskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 1:
                request = request.applyDiskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 2:
                request = request.applyDiskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case 3:
                request = request.applyDiskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case 4:
                request = request.applyDiskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
        }

        if (config.getRequestOptions() != null) {
            request = request.applyTransformation(config.getRequestOptions());
        }

        if (config.getPlaceholder() != 0) {
            request = request.applyPlaceholder(config.getPlaceholder());
        }

        if (config.getErrorResource() != 0) {
            request = request.applyErrorResource(config.getErrorResource());
        }

        // override(width) is used for both width and height, so 300 requests a 300×300 image.
        if (config.getOverrideWidth() != 0) {
            request = request.applyOverrideWidth(config.getOverrideWidth());
        }

        request.into(config.getImageView());
    }
}
