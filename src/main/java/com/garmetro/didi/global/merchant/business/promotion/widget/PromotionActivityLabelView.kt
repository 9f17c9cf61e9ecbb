/*
 * Displays one activity label as an icon plus a name taken from a LabelModel. Construction
 * inflates the label layout and binds both views, and setData then fills them.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.LabelModel
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

/**
 * 营销活动标签
 *
 */
class PromotionActivityLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var ivIcon: RFIconView
    private lateinit var tvName: RFTextView

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
                .inflate(R.layout.merchant_item_activity_info_label, this)
        ivIcon = findViewById(R.id.merchant_riv_icon)
        tvName = findViewById(R.id.merchant_rtv_name)
    }

    fun setData(data: LabelModel) {
        // The icon is set as text from the string resource data.iconRes, and getString throws
        // Resources.NotFoundException if that id does not resolve.
        ivIcon.text = context.getString(data.iconRes)
        tvName.text = data.text
    }
}
