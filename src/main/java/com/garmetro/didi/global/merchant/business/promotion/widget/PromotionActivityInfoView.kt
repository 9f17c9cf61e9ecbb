/*
 * Displays one activity info row as a name and a content text taken from an ActivityInfoItemModel.
 * Construction inflates the row layout and binds both texts, and setData can be called again to
 * rebind them.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.ActivityInfoItemModel
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

/**
 * 营销活动信息行
 *
 */
class PromotionActivityInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var tvName: RFTextView
    private lateinit var tvContent: RFTextView


    init {
        initView()
    }

    private fun initView() {
        // Passing this as root attaches the inflated row to this view, which lets the findViewById
        // calls below find its children.
        LayoutInflater.from(context)
                .inflate(R.layout.merchant_item_activity_info, this)
        tvName = findViewById(R.id.merchant_rtv_name)
        tvContent = findViewById(R.id.merchant_rtv_content)
    }

    fun setData(data: ActivityInfoItemModel) {
        tvName.text = data.name
        tvContent.text = data.content
    }
}
