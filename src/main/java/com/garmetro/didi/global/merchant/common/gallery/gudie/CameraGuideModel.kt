/*
 * Holds one camera guide entry: drawable image, title and content.
 */
package com.garmetro.didi.global.merchant.common.gallery.gudie

import androidx.annotation.DrawableRes

data class CameraGuideModel(
    @DrawableRes val imageResId: Int,
    val title: String,
    val content: String
)
