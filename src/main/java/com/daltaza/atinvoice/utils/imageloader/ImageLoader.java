/*
 * Hands each image load to the ImageLoaderStrategy it holds, which can be swapped at runtime; each
 * loadImage call uses whichever strategy was set last.
 */
package com.daltaza.atinvoice.utils.imageloader;

import android.content.Context;

public final class ImageLoader {

    private ImageLoaderStrategy strategy;

    public ImageLoader(ImageLoaderStrategy strategy) {
        setStrategy(strategy);
    }

    public  <T extends ImageConfig> void loadImage(Context ctx, T config) {
        // A null strategy makes this call throw NullPointerException.
        strategy.loadImage(ctx, config);
    }

    @SuppressWarnings("unchecked")
    public void setStrategy(ImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }
}
