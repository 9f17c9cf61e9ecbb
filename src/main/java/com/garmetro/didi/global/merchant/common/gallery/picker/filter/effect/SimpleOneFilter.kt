/*
 * Fixes the three adjustment amounts; at progress 50 they give scale factors 1.06, 1.12 and 1.06.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect

class SimpleOneFilter : SimpleFilter() {
    init {
        setBrightness(BRIGHTNESS)
        setSaturation(SATURATION)
        setContrast(CONTRAST)
    }

    companion object {
        const val BRIGHTNESS = 0.06f
        const val SATURATION = 0.12f
        const val CONTRAST = 0.06f
    }
}
