/*
 * An ImageView that refuses to draw a recycled bitmap. Drawing a recycled bitmap would throw, so
 * onDraw checks for this first, reports it through MerchantTrackHelper, and skips the frame. Any
 * exception from a normal draw is logged and tracked instead of being rethrown.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger

class FixedBitmapRecycleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val logger = Logger.getInstance()

    override fun onDraw(canvas: Canvas?) {
        try {
            // Only a BitmapDrawable exposes a bitmap that can be checked. Other drawables go
            // straight to the normal draw.
            if (drawable != null && drawable is BitmapDrawable){
                val bitmap = (drawable as BitmapDrawable).bitmap
                if (bitmap != null && bitmap.isRecycled) {
                    MerchantTrackHelper.trackBitmapRecycler(id.toString(),"")
                    // 如果发现已经被回收直接返回
                    return
                }
            }

            super.onDraw(canvas)
        } catch (e: Exception) {
            // A null exception message becomes an empty string for the logger.
            logger.debug("FixedBitmapRecycleImageView", e.message ?: "")
            MerchantTrackHelper.trackBitmapRecycler(id.toString(), e.message)
        }
    }

}
