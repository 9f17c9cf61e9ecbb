/*
 * Helpers for indicator geometry: dot center offsets, radius, and dp-to-pixel conversion.
 */
package app.ui.indicator

import android.content.res.Resources
import indicator.IndicatorOptions

object IndicatorUtil {

    /**
     * 根据下标算出x的坐标值
     */
    fun getIndicatorOffset(
        indicatorOptions: IndicatorOptions,
        maxDiameter: Float,
        index: Int
    ): Float {
        // Example: maxDiameter 8, sliderWidth 8, sliderGap 4 and index 2 give 4 + 12 * 2 = 28.
        return getRadius(
            maxDiameter
        ) + (indicatorOptions.sliderWidth + indicatorOptions.sliderGap) * index
    }

    fun getRadius(maxDiameter: Float): Float {
        return maxDiameter / 2
    }

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        var scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10dp at density 2.75
        // becomes 28.
        return (dpValue * scale + 0.5f).toInt()
    }
}
