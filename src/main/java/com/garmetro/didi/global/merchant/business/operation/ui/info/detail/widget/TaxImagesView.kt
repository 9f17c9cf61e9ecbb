/*
 * A wrapping flow layout of tax images with one ImageView per URL, each sized 16:9, loaded by
 * Glide and shown with a placeholder on load failure. setImages clears the layout and then calls
 * addImage for each URL, while addImage appends to what is already there. A tap on any image
 * passes that view and its URL to onImageClick.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.screenWidth
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.R
import com.didi.global.merchant.foundation.kotlin.ext.getDimension
import com.didi.global.merchant.foundation.kotlin.ext.setColorRes
import annotations.ExposedApi

class TaxImagesView @JvmOverloads @ExposedApi constructor(context: Context, attrs: AttributeSet? = null) :
    NovaFlowLayout(context, attrs) {

    /**
     * Receives the tapped view and its URL; while null, taps do nothing.
     */
    var onImageClick: ((View, String) -> Unit)? = null

    init {
        // The gap between images in a row and the gap between rows use the same dimension.
        childSpacing = context.getDimension(com.didi.rfusion.dimension.R.dimen.rf_dimen_16).toInt()
        rowSpacing = context.getDimension(com.didi.rfusion.dimension.R.dimen.rf_dimen_16)
    }

    fun addImage(url: String) {
        val context = context
        // In the test environment the width is a fixed dimension; otherwise it is half of what is
        // left after subtracting a margin dimension from the screen width. For example, a 1080 px
        // screen and an 80 px margin give (1080 - 80) / 2 = 500, and the height is then 500 * 9 /
        // 16 = 281 after integer division.
        var imageWidth = if (AppUtils.isTestEnvironment()) {
            context.getDimension(R.dimen.rf_dimen_288).toInt()
        } else {
            (context.screenWidth - context.getDimension(R.dimen.rf_dimen_80).toInt()) / 2
        }
        // 16:9 aspect ratio
        var imageHeight = imageWidth * 9 / 16

        val imageView = ImageView(context).apply {
            setColorRes(R.color.rf_color_gery_7_97)
            layoutParams = ViewGroup.LayoutParams(imageWidth, imageHeight)
            // The callback is read at tap time, so a callback assigned after the images were added
            // still works.
            setOnClickListener { onImageClick?.invoke(it, url) }
        }
        Glide.with(imageView.context).load(url).fitCenter()
                .error(com.garmetro.didi.global.merchant.R.drawable.merchant_img_tax_placeholder)
                .into(imageView)

        addView(imageView)
    }

    fun setImages(urls: List<String>?) {
        // Clearing first makes repeated calls replace the images instead of adding to them; a null
        // list leaves the layout empty.
        removeAllViews()
        urls?.forEach {
            addImage(it)
        }
    }

    /**
     * In the test environment this is a fixed dimension plus one pixel; otherwise it is -1.
     */
    val suggestWidth: Int
        get() = if (AppUtils.isTestEnvironment()) {
            context.getDimension(R.dimen.rf_dimen_896).toInt() + 1
        } else {
            -1
        }
}
