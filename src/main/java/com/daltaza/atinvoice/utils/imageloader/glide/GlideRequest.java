/*
 * Glide RequestBuilder subclass whose methods return GlideRequest, so chains keep the subclass
 * type. Overrides of apply, load and clone forward to same-typed helpers that call the super
 * method and cast the result. The apply* helpers first make sure the builder's requestOptions is a
 * GlideRequestOptions, then set one option on it and return this builder. GlideImageLoader chains
 * these helpers before calling into.
 */
package com.daltaza.atinvoice.utils.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private: in the shown code only GlideRequests.asType constructs it.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override calls a helper that reaches super rather than the override again, so there is
     * no recursion, and callers using the base signature still get a GlideRequest at runtime.
     */
    @Override
    public RequestBuilder apply(RequestOptions options) {
        return applyRequestOptions(options);
    }

    @Override
    public RequestBuilder load(Object model) {
        return loadObject(model);
    }

    @Override
    public RequestBuilder load(String model) {
        return loadString(model);
    }

    @Override
    public RequestBuilder load(byte[] model) {
        return loadBytes(model);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return cloneRequest();
    }

    /**
     * clone() returns this copy.
     */
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> cloneRequest() {
        // Object cloning keeps the runtime class, so the cast to GlideRequest succeeds.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> applyRequestOptions(RequestOptions options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> loadObject(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> loadString(String model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> loadBytes(byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Each helper uses getMutableOptions() as is when it is already a GlideRequestOptions. Otherwise
     * it copies requestOptions into a new GlideRequestOptions. The result is stored back in
     * requestOptions, and the builder
     * itself is returned.
     */
    public GlideRequest<TranscodeType> applyNoAnimation() {
        // cloneWithF delegates to dontAnimate, so no transition animation plays when the image is
        // shown.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().applyOptions(requestOptions)).cloneWithF();
        return this;
    }

    public GlideRequest<TranscodeType> applyNoTransform() {
        // cloneWithH delegates to dontTransform, which clears transformations; GlideImageLoader
        // calls this first, so a later applyTransformation comes after it.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().applyOptions(requestOptions)).cloneWithH();
        return this;
    }

    public GlideRequest<TranscodeType> applyPlaceholder(int placeholder) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().applyOptions(requestOptions)).applyPlaceholder(placeholder);
        return this;
    }

    public GlideRequest<TranscodeType> applyErrorResource(int errorResource) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().applyOptions(requestOptions)).applyErrorResource(errorResource);
        return this;
    }

    public GlideRequest<TranscodeType> applyOverrideWidth(int width) {
        // Passes one value to override(int), which uses it for width and height alike.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().applyOptions(requestOptions)).applyOverrideWidth(width);
        return this;
    }

    public GlideRequest<TranscodeType> applyTransformation(Transformation<Bitmap> transformation) {
        // Takes only Bitmap transformations, which fits ImageConfigImpl's BitmapTransformation
        // field.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().applyOptions(requestOptions)).applyTransform(transformation);
        return this;
    }

    public GlideRequest<TranscodeType> applyDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Sets what Glide writes to the disk cache; GlideImageLoader maps its integer codes to
        // these constants.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().applyOptions(requestOptions)).applyCacheStrategy(diskCacheStrategy);
        return this;
    }
}
