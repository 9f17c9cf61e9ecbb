/*
 * One entry of the filter picker: a title, an icon resource, and the filter it applies, where null
 * stands for the unfiltered original.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter

import androidx.annotation.DrawableRes
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect.SimpleFilter

data class ImageFilterItemModel(
    val title: String,
    @DrawableRes
    val drawableResId: Int,
    var filter: SimpleFilter?,
)
