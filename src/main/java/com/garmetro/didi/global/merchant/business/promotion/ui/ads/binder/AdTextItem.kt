package com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.HomeCardTextAdPointModel
import com.garmetro.didi.global.merchant.business.promotion.widget.AdTextView
import promotion.model.TextHolder

/**
 * 首页文字广告卡片：每条文字广告一行，点击打开其跳转链接
 */
class AdTextItem(val context: Context) : BaseBinder<TextHolder>() {

    override fun createItemHolder(): Holder {
        return Holder()
    }

    override fun bindDataType(): Class<HomeCardTextAdPointModel> {
        return HomeCardTextAdPointModel::class.java
    }

    inner class Holder : BaseHolder<HomeCardTextAdPointModel>() {

        private lateinit var llContainer: LinearLayout

        override fun getLayoutId(): Int {
            return com.garmetro.didi.global.merchant.R.layout.merchant_item_ad_image
        }

        override fun initView(itemView: View?) {
            llContainer = itemView!!.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_container)
            llContainer.orientation = LinearLayout.VERTICAL
        }

        override fun setData(item: HomeCardTextAdPointModel?) {
            llContainer.removeAllViews()
            item?.cards?.forEach { card ->
                val textView = AdTextView(context)
                textView.setContent(card.content)
                card.action?.whenNotBlank { action ->
                    textView.setOnClickListener { Router2.build().path(action).open() }
                }
                llContainer.addView(textView)
            }
        }
    }
}
