/*
 * Configures Glide for the app. Network images are fetched through OkHttp, and the disk cache
 * lives in a Glide folder under ImageOptions' cache directory with a fixed size limit. The memory
 * cache and bitmap pool get 20% more room than Glide computes for the device.
 */
package com.daltaza.atinvoice.utils.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.daltaza.atinvoice.constant.ImageOptions;

import java.io.File;
import java.io.InputStream;

public class GlideConfigurationModule extends AppGlideModule {

    /**
     * Replacing rather than appending makes every GlideUrl-to-InputStream load use the OkHttp
     * loader instead of Glide's default one.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //用 Okhttp 请求网络图片
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置缓存路径
        builder.setDiskCache(new DiskCache.Factory() {
            // The limit 104857600 is 100 × 1024 × 1024 bytes.
            @Override
            public DiskCache build() {
                //设置100M缓存
                return DiskLruCacheWrapper.create(new File(ImageOptions.getCacheDirectory(), "Glide"), 104857600L);
            }
        });

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();

        // Scaling by 1.2 then truncating to int means that a computed 10,000,000-byte size becomes
        // 12,000,000 bytes; the bitmap pool below uses the same rule.
        builder.setMemoryCache(new LruResourceCache((int) (1.2 * memoryCacheSize)));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool((int) (1.2 * bitmapPoolSize)));

    }

}
