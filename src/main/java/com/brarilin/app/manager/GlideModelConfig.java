/*
 * Sets Glide's app-wide caches and decode format; the @GlideModule annotation lets Glide's
 * annotation processor apply this module when Glide initializes. applyOptions sets a 30 MiB disk
 * cache (30720 × 1024 bytes). It sizes both the memory cache and the bitmap pool to one eighth of
 * the heap limit, so a 256 MiB heap gives 32 MiB for each. registerComponents adds nothing.
 */
package com.brarilin.app.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.brarilin.app.common.util.LogUtils;

@GlideModule
public class GlideModelConfig extends AppGlideModule {

    String TAG = "GlideModelConfig";

    //缓存30M
    int diskSize = 30720 * 1024;

    //内存最大运行内存的八分之一
    int memorySize = ((int) Runtime.getRuntime().maxMemory()) / 8;

    /**
     * Each GlideBuilder setter replaces the value set before it, so the external-cache disk
     * factory and PREFER_RGB_565 are the settings that take effect.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        LogUtils.v("  glide  use   ModelConfig ");

        //设备内部缓存地址
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskSize));
        //sdcard上面的缓存地址 path  for cache dir
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "cache", diskSize));
        //设置内存大小
        builder.setMemoryCache(new LruResourceCache(memorySize));
        //设置图片池的大小
        builder.setBitmapPool(new LruBitmapPool(memorySize));
        //设置加载图片的像素
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        //设置加载图片的像素
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }

}
