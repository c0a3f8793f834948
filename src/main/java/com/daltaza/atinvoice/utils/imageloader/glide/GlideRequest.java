package com.daltaza.atinvoice.utils.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder subclass whose load, apply and clone calls return GlideRequest, so app code can
 * chain the typed helpers below.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private; instances are created inside this package, such as by GlideRequests.asType.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overrides forward to typed methods that call super, so they never recurse into themselves.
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
    public RequestBuilder b() {
        return cloneRequest();
    }

    @Override
    public Object clone() {
        return cloneRequest();
    }

    /**
     * b() and clone() both return this copy.
     */
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> cloneRequest() {
        return (GlideRequest<TranscodeType>) super.b();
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
     * Each helper uses a() as is when it is already a GlideRequestOptions. Otherwise it copies
     * field b into a new GlideRequestOptions. The result is stored back in b, and the builder
     * itself is returned.
     */
    public GlideRequest<TranscodeType> applyNoAnimation() {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : new GlideRequestOptions().applyOptions(b)).cloneWithF();
        return this;
    }

    public GlideRequest<TranscodeType> applyNoTransform() {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : new GlideRequestOptions().applyOptions(b)).cloneWithH();
        return this;
    }

    public GlideRequest<TranscodeType> applyPlaceholder(int placeholder) {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : new GlideRequestOptions().applyOptions(b)).applyPlaceholder(placeholder);
        return this;
    }

    public GlideRequest<TranscodeType> applyErrorResource(int errorResource) {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : new GlideRequestOptions().applyOptions(b)).applyErrorResource(errorResource);
        return this;
    }

    public GlideRequest<TranscodeType> applyOverrideWidth(int width) {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : new GlideRequestOptions().applyOptions(b)).applyOverrideWidth(width);
        return this;
    }

    public GlideRequest<TranscodeType> applyTransformation(Transformation<Bitmap> transformation) {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : new GlideRequestOptions().applyOptions(b)).applyTransform(transformation);
        return this;
    }

    /**
     * Helpers change this builder in place rather than returning a copy, so every reference to it
     * sees the change.
     */
    public GlideRequest<TranscodeType> applyDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : new GlideRequestOptions().applyOptions(b)).applyCacheStrategy(diskCacheStrategy);
        return this;
    }
}
