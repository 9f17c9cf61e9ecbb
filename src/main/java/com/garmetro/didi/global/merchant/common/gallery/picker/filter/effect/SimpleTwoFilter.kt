/*
 * Fixes the three adjustment amounts; at progress 50 they give scale factors 1.04, 1.24 and 1.10.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect

class SimpleTwoFilter : SimpleFilter() {

    init {
        setBrightness(BRIGHTNESS)
        setSaturation(SATURATION)
        setContrast(CONTRAST)
    }

    companion object {
        const val BRIGHTNESS = 0.04f
        const val SATURATION = 0.24f
        const val CONTRAST = 0.10f
    }
}
