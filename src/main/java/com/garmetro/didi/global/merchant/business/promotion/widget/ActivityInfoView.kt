/*
 * Custom ConstraintLayout that inflates its own layout when it is built and shows one activity.
 * setData puts the model's icon and name into the header views and appends one
 * PromotionActivityInfoView per item to the container.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import app.dialog2.ActivityInfoModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class ActivityInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private lateinit var ivIcon: RFIconView
    private lateinit var tvName: RFTextView
    private lateinit var llContent: LinearLayoutCompat

    init {
        initView()
    }

    private fun initView() {
        // Inflating with this view as root attaches the layout's children directly here, which is
        // why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.merchant_view_activity_info, this)
        ivIcon = findViewById(R.id.merchant_riv_icon)
        tvName = findViewById(R.id.merchant_rtv_name)
        llContent = findViewById(R.id.merchant_ll_container)
    }

    fun setData(data: ActivityInfoModel){
        ivIcon.setText(data.icon)
        tvName.setText(data.name)

        // Items are added in list order, and an empty itemList adds no rows.
        data.itemList.forEach {
            llContent.addView(PromotionActivityInfoView(context).apply {
                setData(it)
            })
        }
    }
}
