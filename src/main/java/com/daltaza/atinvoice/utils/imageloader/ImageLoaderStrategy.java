/*
 * Contract for loading a config of type T into an image view.
 */
package com.daltaza.atinvoice.utils.imageloader;

import android.content.Context;

public interface ImageLoaderStrategy<T extends ImageConfig> {

    /**
     * 加载图片
     */
    void loadImage(Context ctx, T config);
}
