/*
 * Frame holding a NovaFlowLayout of marketing tag views. Building it creates the flow layout with
 * child and row spacing; setData clears it and adds one MarketingCardTagView per usable name,
 * looking only at the first three entries.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.dimension.R
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketTagEntity

class MarketingCardTagContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private lateinit var tagContainer: ViewGroup

    init {
        initView()
    }

    fun initView() {
        tagContainer = NovaFlowLayout(context).apply {
            // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values.
            layoutParams = LayoutParams(-1, -2)
            setChildSpacing(ResourceUtils.getDimension(R.dimen.rf_dimen_8).toInt())
            setRowSpacing(ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_pad_4_app_10_px))
        }

        addView(tagContainer)
    }

    fun setData(datas: List<ShopMarketTagEntity>?) {
        tagContainer.removeAllViews()
        // With five entries only indices 0 to 2 are considered; null input leaves the container
        // empty.
        val maxDatas = if (datas != null && datas.size > 3) {
            datas.subList(0, 3)
        } else {
            datas
        }

        maxDatas?.forEach {
            // indexOf returns the first equal element, so a duplicate entry gets the index of its
            // first occurrence.
            val index = maxDatas.indexOf(it)
            val tag = it.name
            // Null, empty or literal "null" names are skipped without shifting indices, so names
            // [A, null, C] bind A with 0 and C with 2.
            if (tag.isNullOrEmpty() || tag?.equals("null") == true) {
            } else {
                tagContainer.addView(createTagView(tag, index))
            }
        }
    }

    fun createTagView(content: String, index: Int): MarketingCardTagView {
        return MarketingCardTagView(context).apply {
            layoutParams = LayoutParams(-2, -2)
            bindTag(content, index)
        }
    }
}
