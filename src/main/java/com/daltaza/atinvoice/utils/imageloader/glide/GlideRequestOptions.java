/*
 * RequestOptions subclass that keeps every option call typed as GlideRequestOptions. Each
 * overridden RequestOptions method forwards to a final helper, a cloneWith* or apply* method,
 * which calls the super implementation and casts its result back. GlideRequest and GlideRequests
 * turn plain RequestOptions into this type through applyOptions on a fresh instance, which copies
 * the existing options before more settings are added.
 */
package com.daltaza.atinvoice.utils.imageloader.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * super.clone() keeps the runtime class, so the cast to GlideRequestOptions holds.
     */
    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    public final GlideRequestOptions cloneWithD() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    public final GlideRequestOptions cloneWithE() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * GlideRequest.applyNoAnimation uses this to turn off transition animations.
     */
    public final GlideRequestOptions cloneWithF() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    public final GlideRequestOptions cloneWithG() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    /**
     * GlideRequest.applyNoTransform uses this; dontTransform drops any transformations set so far.
     */
    public final GlideRequestOptions cloneWithH() {
        return (GlideRequestOptions) super.dontTransform();
    }

    /**
     * Glide's lock makes later changes to this same instance throw IllegalStateException.
     */
    public final GlideRequestOptions cloneWithI() {
        return (GlideRequestOptions) super.lock();
    }

    public final GlideRequestOptions cloneWithJ() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * Every override here forwards to a final helper that calls super. A call through the
     * RequestOptions type, including from Glide's own code, therefore runs the base logic once and
     * still returns the subclass.
     */
    @Override
    public RequestOptions sizeMultiplier(float multiplier) {
        return applySizeMultiplier(multiplier);
    }

    @Override
    public RequestOptions placeholder(int value) {
        return applyPlaceholder(value);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return applyOverride(width, height);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return applyPriority(priority);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return applyDownsample(strategy);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        return applyOption(option, value);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return applyTransform(transformation);
    }

    @Override
    public RequestOptions error(int value) {
        return applyErrorResource(value);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return applyCacheStrategy(strategy);
    }

    @Override
    public RequestOptions signature(Key key) {
        return applySignature(key);
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return applyDecode(resourceClass);
    }

    /**
     * useAnimationPool is handled by applyFlagB.
     */
    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        return applyFlagB(flag);
    }

    public final GlideRequestOptions applySizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    public final GlideRequestOptions applyOverride(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * Copies every option set on options onto this instance; GlideRequest and GlideRequests call
     * it on a new GlideRequestOptions to convert a plain RequestOptions.
     */
    public final GlideRequestOptions applyOptions(RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    public final GlideRequestOptions applyPriority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public final GlideRequestOptions applyDownsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * The type parameter T ties value to the option's type; the untyped set override above passes
     * raw arguments through.
     */
    public final <T> GlideRequestOptions applyOption(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public final GlideRequestOptions applyTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * The one-argument form uses the same value for width and height, e.g. 200 requests 200×200.
     */
    @Override
    public RequestOptions override(int value) {
        return applyOverrideWidth(value);
    }

    /**
     * skipMemoryCache is handled by applyFlagC, so true makes Glide bypass the memory cache for
     * this load.
     */
    @Override
    public RequestOptions skipMemoryCache(boolean flag) {
        return applyFlagC(flag);
    }

    public final GlideRequestOptions applyCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideRequestOptions applySignature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    public final GlideRequestOptions applyDecode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    /**
     * Covariant override: callers of clone() get a GlideRequestOptions without a cast.
     */
    @Override
    public GlideRequestOptions clone() {
        return cloneOptions();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return cloneWithD();
    }

    public final GlideRequestOptions applyPlaceholder(int value) {
        return (GlideRequestOptions) super.placeholder(value);
    }

    public final GlideRequestOptions applyFlagB(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return cloneWithE();
    }

    public final GlideRequestOptions applyErrorResource(int value) {
        return (GlideRequestOptions) super.error(value);
    }

    public final GlideRequestOptions applyFlagC(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public RequestOptions dontAnimate() {
        return cloneWithF();
    }

    public final GlideRequestOptions applyOverrideWidth(int value) {
        return (GlideRequestOptions) super.override(value);
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return cloneWithG();
    }

    /**
     * dontTransform and the other no-argument overrides below map to the cloneWith* helpers at the
     * top of the class.
     */
    @Override
    public RequestOptions dontTransform() {
        return cloneWithH();
    }

    @Override
    public RequestOptions lock() {
        return cloneWithI();
    }

    @Override
    public RequestOptions autoClone() {
        return cloneWithJ();
    }
}
