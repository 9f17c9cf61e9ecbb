/*
 * A constraint layout that inflates the second page of a self-delivery guide into itself. It fills
 * a title, two steps, a description and a link from string resources and brand-name helpers. The
 * init block inflates the layout, looks up all five text views and then calls bindContent, so
 * every view field is assigned before first use. bindContent is public and can be called again to
 * refresh the text; each call replaces the link's click listener. Tapping the link builds a URL
 * from the user-manage path through MerchantUrlBuilder and opens it with IntentUtils.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.self_delivery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.util.getFoodBrandName
import com.garmetro.didi.global.merchant.common.util.getFormattedFoodBrandName
import com.garmetro.didi.global.merchant.common.util.getStoreBrandName
import com.garmetro.didi.global.merchant.common.util.MerchantUrlBuilder

class SelfDeliveryGuideContentSecondView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var titleView: GOTextView

    private var stepOneView: GOTextView

    private var stepTwoView: GOTextView

    private var descView: GOTextView

    private var linkView: GOTextView

    init {
        // Inflating with this view as the root attaches the layout's children directly to it,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.merchant_self_delivery_guide_second, this)
        titleView = findViewById(R.id.merchant_self_delivery_guide_title)
        stepOneView = findViewById(R.id.merchant_self_delivery_guide_content_step_1)
        stepTwoView = findViewById(R.id.merchant_self_delivery_guide_content_step_2)
        descView = findViewById(R.id.merchant_self_delivery_guide_content_desc)
        linkView = findViewById(R.id.merchant_self_delivery_guide_content_link)
        bindContent()
    }

    fun bindContent() {
        // The delivered label is built first because step one embeds it as its second argument,
        // after the formatted food brand name.
        val brandDeliveredName = context.getString(R.string.New_Category_Apps_delivered_IpTH_pEFB, getFoodBrandName(context))
        titleView.text = context.getString(R.string.FoodB_guide_qgqB_jnKy)
        stepOneView.text = context.getString(R.string.FoodB_guide_jLWw_ztZl,getFormattedFoodBrandName(context),brandDeliveredName)
        descView.text = context.getString(R.string.FoodB_guide_VXOV_szqc)
        linkView.text = getFormattedFoodBrandName(context)
        linkView.setOnClickListener {
            IntentUtils.openUrl(context, MerchantUrlBuilder.buildUrl(userManagePage), false, "") }
        stepTwoView.text = context.getString(R.string.FoodB_guide_QMIR_kfWe,getStoreBrandName(context))
    }

    companion object {
        /**
         * This path segment is passed to MerchantUrlBuilder.buildUrl to form the link's target
         * URL.
         */
        const val userManagePage = "user-manage"
    }
}
