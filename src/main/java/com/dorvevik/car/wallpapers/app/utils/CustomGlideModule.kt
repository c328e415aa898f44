/*
 * Sets Glide's global defaults: bitmaps and GIF frames decode as RGB_565 where possible, and
 * transformed resources are cached on disk. It also doubles the bitmap pool and memory cache sizes
 * that MemorySizeCalculator suggests for the device.
 */
package com.dorvevik.car.wallpapers.app.utils

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

class CustomGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(RequestOptions().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        val calculatorBuilder = MemorySizeCalculator.Builder(context)
        val calculator = calculatorBuilder.build()
        val bitmapPoolSize = calculator.bitmapPoolSize.toLong()
        val memoryCacheSize = calculator.memoryCacheSize.toLong()
        // For example, a suggested 8 MB pool becomes 16 MB. The sizes are widened to Long before
        // doubling, so large values do not overflow Int.
        builder.setBitmapPool(LruBitmapPool(2L * bitmapPoolSize))
        builder.setMemoryCache(LruResourceCache(2L * memoryCacheSize))
    }
}
