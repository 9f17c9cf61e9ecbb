/*
 * Turns bitmaps into circular drawables, either directly or after Glide loads an image from a URL,
 * and reports the outcome through IBitmapLoad. An empty URL skips the load and reports failure
 * with a circular placeholder. A failed load falls back to Glide's error drawable, or to the
 * placeholder resource, and shapes it into a circle the same way. Cleared loads pass Glide's
 * placeholder through unchanged.
 */
package com.garmetro.didi.global.merchant.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.sdk.util.StringUtils

object BitmapUtil {

    /**
     *  创建圆形drawable
     */
    fun createCircularDrawable(context: Context, bitmap: Bitmap?): Drawable {
        return RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
            isCircular = true
        }
    }

    /**
     *  生成圆形bitmap
     */
    fun loadCircularBitmapByUrl(context: Context, url: String?, placeholder: Int, bitmapLoad: IBitmapLoad) {
        // A null or empty URL calls only onFailed, with the placeholder resource made circular,
        // and never reaches Glide.
        if (StringUtils.isEmpty(url)) {
            bitmapLoad.onFailed(createCircularPlaceholder(context, null, placeholder))
            return
        }
        Glide.with(context)
            .asBitmap()
            .load(url)
            .placeholder(placeholder)
            .centerCrop()
            .into(object : CustomTarget<Bitmap>() {
                // Glide delivers a center-cropped bitmap, which is wrapped as a circular drawable
                // before it goes to the caller.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmapLoad.onSuccess(createCircularDrawable(context, resource))
                }

                // The placeholder is forwarded as Glide gives it and is not made circular.
                override fun onLoadCleared(placeholder: Drawable?) {
                    bitmapLoad.onCleared(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    bitmapLoad.onFailed(createCircularPlaceholder(context, errorDrawable, placeholder))
                }
            })
    }

    /**
     * 创建圆形占位图
     */
    fun createCircularPlaceholder(context: Context, holderDrawable: Drawable?, resourceId: Int): Drawable {
        // The error drawable wins when present; the resource id is only looked up when
        // holderDrawable is null.
        val drawable = holderDrawable ?: ContextCompat.getDrawable(context, resourceId)
        // Whichever drawable is used must be a BitmapDrawable, or this cast throws.
        val bitmapHolder: BitmapDrawable = drawable as BitmapDrawable
        val circularDrawable: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, bitmapHolder.bitmap).apply {
            isCircular = true
        }
        return circularDrawable
    }

    /**
     * Callback for loadCircularBitmapByUrl; onSuccess and onFailed receive circular drawables.
     */
    interface IBitmapLoad {
        fun onSuccess(drawable: Drawable?)

        fun onFailed(drawable: Drawable?)

        fun onCleared(placeholder: Drawable?)
    }
}
