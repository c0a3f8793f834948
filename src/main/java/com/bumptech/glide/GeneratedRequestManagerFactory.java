/*
 * Glide's RequestManagerRetriever calls this whenever it needs a request manager for a lifecycle,
 * and each call builds a new GlideRequests from the four values it is given.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideRequests;

/**
 * What Glide's annotation processor generates alongside GeneratedAppGlideModuleImpl: request
 * managers are the app's GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // Glide, the lifecycle, the tree node and the context are passed on unchanged.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
