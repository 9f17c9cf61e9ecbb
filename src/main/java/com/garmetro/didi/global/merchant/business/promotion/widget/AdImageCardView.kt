/*
 * Shows one advertisement image inside a shadowed card. Construction inflates the card layout and
 * binds the inner ImageView. Callers can then set a bitmap or drawable, clear the image, or take
 * the ImageView to load into it directly.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.didi.rfusion.widget.button.RFShadowLayout
import com.garmetro.didi.global.merchant.R

/**
 * 广告图控件
 *
 */
class AdImageCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RFShadowLayout(context, attrs, defStyleAttr) {

    /**
     * This is assigned in initView during construction, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivAd: ImageView


    init {
        initView()
    }

    fun getImageView() = ivAd

    fun clearImage() {
        ivAd.setImageDrawable(null)
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_image_ad_card, this, true)
        ivAd = findViewById(R.id.merchant_iv_ad)
    }

    fun setImageBitmap(bitmap: Bitmap) {
        ivAd.setImageBitmap(bitmap)
    }

    fun setImageDrawable(drawable: Drawable) {
        ivAd.setImageDrawable(drawable)
    }
}
