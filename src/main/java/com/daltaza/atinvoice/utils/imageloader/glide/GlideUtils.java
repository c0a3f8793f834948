package com.daltaza.atinvoice.utils.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideUtils {

    /**
     * The cast throws ClassCastException unless Glide.with returns a GlideRequests.
     */
    public static GlideRequests getRequestManager(Context ctx) {
        return (GlideRequests) Glide.with(ctx);
    }

}
