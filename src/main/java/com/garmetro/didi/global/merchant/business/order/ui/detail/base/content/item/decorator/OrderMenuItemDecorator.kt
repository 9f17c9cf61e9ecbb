/*
 * Draws a pinned copy of the first menu entry over the top of a RecyclerView while the first
 * attached item scrolls past the top edge, plus a gradient shadow under it. All the work happens
 * in onDrawOver. getItemOffsets and onDraw are empty, so items get no extra spacing and nothing is
 * drawn beneath them. The shadow drawable is built on the first draw and then reused.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.decorator

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecoratorOver
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.OrderMenuItemView2
import com.garmetro.didi.global.merchant.business.order.widget.OrderMenuView2

@SuppressLint("ConstantName")
class OrderMenuItemDecorator : ItemDecoratorOver {

    companion object {
        const val TAG = "OrderMenuItemDecorator"
    }

    var shadowDrawable: Drawable? = null

    override fun getItemOffsets(
        outRect: Rect?,
        position: Int,
        positionType: Int
    ) {
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        view: View,
        position: Int,
        positionType: Int
    ) {
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        view: View,
        position: Int,
        positionType: Int
    ) {
        // Child 0 is the first attached child, which need not be adapter position 0.
        val isFirst = view == parent.getChildAt(0)
        //创建阴影渐变图
        if (shadowDrawable == null) {
            shadowDrawable =
                ResourceUtils.getDrawable(parent.context,
                    R.drawable.merchant_shape_order_menu_shadow_gradient)
            // Bounds are set only when the drawable is created, so its width comes from the first
            // view drawn.
            shadowDrawable!!.setBounds(
                0,
                0,
                view.measuredWidth,
                ResourceUtils.getDimension2(parent.context,
                    com.didi.global.merchant.R.dimen.merchant_pad_16_app_32_px).toInt()
            )
        }
        if (isFirst) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            // The view must hold an OrderMenuView2 with id merchant_custom_omv_menu whose first
            // child is an OrderMenuItemView2, or these casts throw.
            val omv =
                view.findViewById<View>(R.id.merchant_custom_omv_menu) as OrderMenuView2
            val firstOmiv =
                omv.getChildAt(0) as OrderMenuItemView2

            //距离parent的顶部的距离
            val topMargin = view.paddingTop + view.top
            //item 尚未滑到顶部时不绘制
            if (topMargin > 0) {
                return
            }
            //item 底部距 parent 顶部的距离
            val bottomMargin = view.top + view.measuredHeight
            // Pushes the pinned copy up as the item leaves. With top -300, height 340 and a 100 px
            // entry, bottomMargin is 40 and translateY is -60. Once bottomMargin reaches 100, it
            // stays 0.
            val translateY: Float =
                if (bottomMargin < firstOmiv.measuredHeight) {
                    (bottomMargin - firstOmiv.measuredHeight).toFloat()
                } else {
                    0f
                }
            //x坐标 左边margin和padding
            val translateX =
                params.leftMargin.toFloat() + parent.paddingLeft + view.paddingLeft
            //可绘制的宽度 宽度-左边padding-右边padding
            val withoutPadding =
                parent.width - parent.paddingLeft - parent.paddingRight - view.paddingLeft - view
                    .paddingRight

            canvas.save()
            canvas.translate(translateX, translateY)

            //设置绘制范围
            canvas.clipRect(
                0, 0,
                withoutPadding, firstOmiv.measuredHeight,
            )
            // The white fill hides list content inside the clip before the entry paints over it.
            canvas.drawColor(ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_FFFFFF))
            //用菜单第一项自身的 draw 绘制
            firstOmiv.draw(canvas)
            canvas.restore()

            //绘制阴影
            if (view.top < 0) {
                // The shadow is drawn only while the entry and shadow together fit above the
                // item's bottom. With a 32 px shadow and a 100 px entry, a bottomMargin of 150
                // draws it at y 100, and 120 skips it.
                if (shadowDrawable!!.bounds.height() + firstOmiv.measuredHeight <
                    bottomMargin
                ) {
                    canvas.save()
                    canvas.translate(
                            0f,
                        translateY + firstOmiv.measuredHeight
                    )
                    shadowDrawable!!.draw(canvas)
                    canvas.restore()
                }
            }
        }
    }

}
