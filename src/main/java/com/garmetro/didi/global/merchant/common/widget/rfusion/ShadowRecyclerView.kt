/*
 * Draws gradient shadows over the top and bottom edges of a vertical LinearLayoutManager list, in
 * the foreground layer. onSizeChanged sizes both drawables to the view width and a fixed dimension
 * height. onDrawForeground asks ScrollEndChecker whether the list can scroll in a direction, and
 * asks shadowMode whether each edge is enabled. setShadowVisible changes the mode and redraws.
 */
package com.garmetro.didi.global.merchant.common.widget.rfusion

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.global.merchant.R
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.common.util.ScrollEndChecker

@SuppressLint("TypeName", "ConstantName")
class ShadowRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NovaRecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ShadowRecyclerView"

        const val SHADOW_NONE = 1
        const val SHADOW_TOP = 2
        const val SHADOW_BOTTOM = 3
        const val SHADOW_BOTH = 4

        @Retention(AnnotationRetention.SOURCE)
        annotation class ShadowVisible
    }

    private val scrollHelper = ScrollEndChecker(this)
    private val topShadow: Drawable =
        ResourceUtils.getDrawable(com.garmetro.didi.global.merchant.R.drawable.merchant_shape_shadow_gradient_reverse)
    private val bottomShadow: Drawable =
        ResourceUtils.getDrawable(com.garmetro.didi.global.merchant.R.drawable.merchant_shape_shadow_gradient)

    /**
     * Starts at SHADOW_BOTH, so both edges can show until setShadowVisible is called.
     */
    @ShadowVisible
    private var shadowMode = SHADOW_BOTH

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        // Horizontal lists and other layout managers get no shadows.
        when (layoutManager) {
            is LinearLayoutManager -> {
                if ((layoutManager as LinearLayoutManager).orientation == VERTICAL) {
                    // Skips both shadows when they would not fit together. For example, with 32px
                    // shadows the view must be taller than 64px.
                    if (topShadow.bounds.height() + bottomShadow.bounds.height() < measuredHeight) {
                        // The top shadow is drawn at its own bounds, which start at 0, when
                        // direction 1 is reported as scrollable.
                        if (shouldDrawShadow(ShadowRecyclerView.SHADOW_TOP) && scrollHelper.canScrollInDirection(
                                1
                            )
                        ) topShadow.draw(
                            canvas
                        )
                        if (shouldDrawShadow(ShadowRecyclerView.SHADOW_BOTTOM) && scrollHelper.canScrollInDirection(
                                -1
                            )
                        ) {
                            // The bottom bounds also start at 0, so the canvas is shifted down.
                            // For example, a height of 500 with a 32px shadow gives a shift of
                            // 468. save/restore undoes the shift for any later foreground drawing.
                            canvas.save()
                            canvas.translate(
                                0f, (measuredHeight - bottomShadow.bounds.height()).toFloat()
                            )
                            bottomShadow.draw(canvas)
                            canvas.restore()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds depend on measuredWidth, so they are reset on every size change. Before the
        // first size change they are still empty.
        topShadow.setBounds(
            0, 0, measuredWidth, ResourceUtils.getDimension(
                context, R.dimen.merchant_pad_16_app_32_px
            ).toInt()
        )
        bottomShadow.setBounds(
            0, 0, measuredWidth, ResourceUtils.getDimension(
                context, R.dimen.merchant_pad_16_app_32_px
            ).toInt()
        )
    }

    /**
     * set shadow visibility
     * @param visible -- -SHADOW_NONE
     *                   -SHADOW_TOP
     *                   -SHADOW_BOTTOM
     *                   -SHADOW_BOTH
     */
    fun setShadowVisible(@ShadowVisible visible: Int) {
        // An unchanged mode returns early and avoids a needless redraw.
        if (shadowMode == visible) {
            return
        }
        shadowMode = visible
        invalidate()
    }

    @SuppressLint("FallThrough")
    private fun shouldDrawShadow(@ShadowVisible type: Int): Boolean {
        // SHADOW_BOTH matches either edge; TOP or BOTTOM matches only itself. For example, mode
        // TOP with type BOTTOM gives false.
        if (shadowMode == SHADOW_NONE) return false
        return shadowMode == SHADOW_BOTH || shadowMode == type
    }

}
