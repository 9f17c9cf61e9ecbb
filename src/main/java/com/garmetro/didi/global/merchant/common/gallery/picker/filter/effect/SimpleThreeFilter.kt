/*
 * Fixes the three adjustment amounts; at progress 50 they give scale factors 1.08, 1.32 and 1.06.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect

class SimpleThreeFilter : SimpleFilter() {

    init {
        setBrightness(BRIGHTNESS)
        setSaturation(SATURATION)
        setContrast(CONTRAST)
    }

    companion object {
        const val BRIGHTNESS = 0.08f
        const val SATURATION = 0.32f
        const val CONTRAST = 0.06f
    }
}
