/*
 * RequestManager subclass that hands out GlideRequest builders instead of plain RequestBuilders.
 * asBitmap, asDrawable, as and load are overridden to return typed helpers. Request options stored
 * on the manager are always converted to GlideRequestOptions, so GlideRequest's apply* helpers can
 * reuse them.
 */
package com.daltaza.atinvoice.utils.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return bitmapRequest();
    }

    @Override
    public RequestBuilder asDrawable() {
        return drawableRequest();
    }

    @Override
    public RequestBuilder as(Class resourceType) {
        return asType(resourceType);
    }

    @Override
    public RequestBuilder load(String model) {
        return loadString(model);
    }

    @Override
    public RequestBuilder load(byte[] model) {
        return loadBytes(model);
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> loadString(String model) {
        // The cast to GlideRequest depends on super.load building its builder through the
        // overridden as(), which returns a GlideRequest.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> loadBytes(byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceType) {
        // Builds each builder from the manager's own glide and context fields, so every typed
        // request this manager creates is a GlideRequest.
        return new GlideRequest<>(this.glide, this, resourceType, this.context);
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<Bitmap> bitmapRequest() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> drawableRequest() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * Plain RequestOptions are wrapped in a new GlideRequestOptions, so super.setRequestOptions only ever receives
     * that subclass.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Wrapping copies the given options into a new object; the object passed in is not
            // stored itself.
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }
}
