/*
 * Keeps process-wide registries for onboarding guides. Callers register a lambda per key that
 * returns the on-screen rectangle to highlight, and later fetch that rectangle by key. A separate
 * list records which guide types have already been shown. calculateViewRect is a helper such
 * lambdas can use to turn a view into a screen rectangle, or null when the view is not visible.
 */
package com.garmetro.didi.global.merchant.business.order.util

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import window.insets.WindowInsetsRepository
import java.util.LinkedHashMap

object GuideHighlightManager {
    /**
     * Insertion-ordered map. Registering the same key again replaces its provider, and a null
     * provider makes getGuideRect return null.
     */
    private val guideRectProviders: MutableMap<String, (() -> RectF?)?> = LinkedHashMap()

    // 存储已显示过的引导类型，避免重复显示
    private val shownGuideTypes = mutableListOf<String>()

    fun registerGuideRect(key: String, rectCallBack: (() -> RectF?)?) {
        guideRectProviders[key] = rectCallBack
    }

    fun calculateViewRect(view: View): RectF? {
        val rect = Rect()
        view.getLocalVisibleRect(rect)
        val location = IntArray(2)
        val rectF = RectF()
        view.getLocationOnScreen(location)
        var point = Point(0, 0)
        // Only in the test environment is the x coordinate shifted left by the left cutout inset,
        // with 0 used when there are no insets.
        if (AppUtils.isTestEnvironment()) {
            val cutoutInsets = WindowInsetsRepository.getCutoutInsets()
            point.x = -(cutoutInsets?.left ?: 0)
        }
        val xPos = location[0] + point.x
        val yPos = location[1] + point.y
        // A rectangle is returned only when part of the view is locally visible and both adjusted
        // screen coordinates are strictly positive. For example, a view at x=0 yields null. Its
        // size comes from the measured width and height, not the visible part.
        if (rect.width() > 0 && rect.height() > 0 && xPos > 0 && yPos > 0) {
            rectF.set(xPos.toFloat(), yPos.toFloat(), (xPos + view.measuredWidth).toFloat(), (yPos + view.measuredHeight).toFloat())
            return rectF
        }
        return null
    }

    fun getGuideRect(key: String): RectF? {
        return guideRectProviders[key]?.invoke()
    }

    fun markGuideShown(guideType: String) {
        // Duplicates are kept, because the list is not deduplicated.
        shownGuideTypes.add(guideType)
    }

    fun hasShownGuide(guideType: String?): Boolean {
        // Null or empty types are never reported as shown.
        if(TextUtils.isEmpty(guideType)) return false
        return shownGuideTypes.contains(guideType)
    }

    fun clearShownGuides() {
        shownGuideTypes.clear()
    }
}
