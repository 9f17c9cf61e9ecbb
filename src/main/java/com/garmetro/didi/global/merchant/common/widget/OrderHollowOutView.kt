/*
 * Draws a translucent overlay over the whole view with a transparent rounded hole set by
 * setHollowArea. On each draw the hole is recomputed from the stored area and shifted up by the
 * status bar height outside the test environment. The overlay and the hole are drawn in an
 * offscreen layer.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.dimension.R
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.common.util.StatusBarHelper

/**
 * 订单挖空式的view
 */
class OrderHollowOutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr){

    /**
     * Used as both the x and y radius of the hole; changing it does not trigger a redraw.
     */
    var corner = ResourceUtils.getDimension3(R.dimen.rf_dimen_4)
    private val overlayColor =
        ResourceUtils.getColor(com.didi.rfusion.R.color.rf_color_v2_neutral_3_60)
    /**
     * CLEAR makes every pixel under the drawn shape fully transparent within the current layer.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * Keeps the last computed hole; while hollowArea is empty it stays as it was, starting all
     * zero, so nothing is cleared.
     */
    private val drawRect = RectF()
    private val hollowArea = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 对view的位置进行刷新
        updateDrawRect()
        // The separate layer lets CLEAR remove only the overlay color instead of punching through
        // content drawn beneath this view.
        val saveCount = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(), null,
            Canvas.ALL_SAVE_FLAG
        )
        // 画遮罩底色
        canvas.drawColor(overlayColor)
        // 挖空圆角矩形区域
        canvas.drawRoundRect(drawRect, corner, corner, clearPaint)
        // 恢复画布状态
        canvas.restoreToCount(saveCount)
    }

    /**
     * Copies the values, so later edits to the caller's RectF do not move the hole.
     */
    fun setHollowArea(rectF: RectF) {
        hollowArea.set(rectF)
        invalidate()
    }

    private fun updateDrawRect() {
        // Skips only when both width and height are zero.
        if (hollowArea.width() == 0f && hollowArea.height() == 0f) {
            return
        }
        drawRect.right = hollowArea.right
        drawRect.left = hollowArea.left
        if (AppUtils.isTestEnvironment()) {
            drawRect.bottom = hollowArea.bottom
            drawRect.top = hollowArea.top
        } else {
            // For example, a top of 300 with a 60 px status bar gives a hole top of 240.
            drawRect.bottom = hollowArea.bottom - StatusBarHelper.getStatusBarHeight(context)
            drawRect.top = hollowArea.top - StatusBarHelper.getStatusBarHeight(context)
        }
    }
}
