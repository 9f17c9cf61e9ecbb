/*
 * Builds one TextView tag per OrderTagModel2 for a NovaFlowLayout. Each tag shows the model's
 * title with a fixed height from a dimen, equal left and right padding, centered text and a
 * dimen-based text size. Its look then comes from OrderTagUtils, using the tag's level and a style
 * value chosen by the adapter's tagType.
 */
package com.garmetro.didi.global.merchant.business.order.widget.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.tag.TagAdapter2
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.R
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2
import com.garmetro.didi.global.merchant.business.order.util.OrderTagUtils

/**
 * tagType defaults to CUSTOM. Because it is nullable, a null value takes the non-CUSTOM style
 * branch, the same as RIDER.
 */
class CustomerRiderTagAdapter(datas: List<OrderTagModel2>,
                              val tagType: CustomerRiderTagAdapter.Type? = Type.CUSTOM) :
    TagAdapter2<OrderTagModel2>(
        datas
    ) {
    override fun getView(parent: NovaFlowLayout?, position: Int, data: OrderTagModel2?): View? {
        // The context comes from parent, so with no parent or no data no view is built and null is
        // returned.
        if (parent != null && data != null) {
            val tv = TextView(parent.context)
            tv.text = data.title
            // The width wraps the title, while the height is fixed by the dimen, truncated to
            // whole pixels by toInt.
            tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewUtils.getDimension(parent.context,
                    R.dimen.merchant_pad_24_app_40_px).toInt())
            tv.gravity = Gravity.CENTER
            // ph is used for both the left and the right padding. The vertical padding is zero, so
            // the fixed height and center gravity alone place the text vertically.
            val ph = ViewUtils.getDimension(parent.context,
                R.dimen.merchant_pad_8_app_16_px).toInt()
            tv.setPadding(ph,
                0,
                ph,
                0)
            ViewUtils.setTextSize(tv,
                R.dimen.merchant_font_pad_14_app_24_px)
            // 顾客标签与骑手标签使用不同的样式值
            val tagStyle = if (tagType == Type.CUSTOM) 13 else 16
            OrderTagUtils.applyTagStyleWithFallback(tv, data.level, tagStyle, false)
            return tv
        }
        return null
    }

    enum class Type {
        /**
         * 顾客
         */
        CUSTOM, /**
         * 骑手
         */
        RIDER
    }
}
