/*
 * Inflates the entrance layout into this RelativeLayout at construction time. Clicking the root
 * opens the "/storeMultiple" route through Router2. setMultipleText lets a caller fill in the text
 * view.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.didi.rfusion.widget.RFTextView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R

/**
 * Desc : 门店管理入口
 */
class MultipleShopAppEntranceView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.merchant_item_multiple_entrance, this)
        view.findViewById<RelativeLayout>(R.id.merchant_rl_multiple_root).setOnClickListener { onEntranceClick(it) }
        acceptTextView = view.findViewById(R.id.merchant_custom_tv_accept_merchants)
    }

    /**
     * Declared after the init block, but lateinit has no initializer to run later, so the value
     * assigned in initView during construction is kept.
     */
    private lateinit var acceptTextView: RFTextView


    private fun onEntranceClick(v: View) {
        // The clicked view is ignored, so every click on the root opens the same route.
        Router2.getInstance().path("/storeMultiple").open()
    }

    fun setMultipleText(text: String) {
        acceptTextView.text = text
    }

}
