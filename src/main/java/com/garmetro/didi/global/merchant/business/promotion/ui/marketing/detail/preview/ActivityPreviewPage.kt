/*
 * Shows a floating sheet that previews a promotion's tag and info texts using fixed sample values.
 * onCreate inflates the layout and binds the three text views. It then fills them through
 * updateTexts, which reads the type and currency that launch placed in args. setupNavBar gives the
 * sheet a title and a close icon that dismisses it.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.preview

import android.os.Bundle
import android.view.View
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.util.getStringWithBrandName
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

/**
 * 活动预览页面
 */
class ActivityPreviewPage : MerchantFloating() {


    /**
     * Both tag views receive the same sample string, and the info view gets the brand-name text.
     * They stay null until onCreate finds them, hence the safe calls.
     */
    var tagListItemView: RFTextView? = null
    var tagHeaderView: RFTextView? = null
    var infoListItemView: RFTextView? = null
    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_layout_activity_preview)
        setHeightMode(1)
        tagListItemView = view.findViewById(R.id.merchant_tv_tag_list_item)
        infoListItemView = view.findViewById(R.id.merchant_tv_info_list_item)
        tagHeaderView = view.findViewById(R.id.merchant_tv_tag_header)
        updateTexts()
    }

    /**
     * 更新文本
     */
    private fun updateTexts() {
        val currency = args.getString("intent.data")
        val type = args.getInt("intent.type")
        // Types 1 and 2 show a maximum-discount sample built from DEFAULT_DISCOUNT_TEXT. Any other
        // value shows an item-price sample with DEFAULT_PRICE formatted in the passed currency;
        // this includes 0, which Bundle.getInt returns when the key is absent.
        val str = when (type) {
            1, 2 -> {
                getString(R.string.FoodB_b_Maximum_discount_LCbh, DEFAULT_DISCOUNT_TEXT)
            }
            else -> {
                getString(R.string.FoodB_b_Item_Price_tEVE, LocalizationUtils.CurrencyUtils.getCurrencyFormatValue(currency, DEFAULT_PRICE))
            }
        }
        tagListItemView?.text = str
        tagHeaderView?.text = str
        infoListItemView?.text = getStringWithBrandName(view.context, R.string.FoodB_b_DiDi_Food_gbIV)
    }

    override fun setupNavBar(navBar: RFFloatingNavBar?) {
        navBar?.setTitle(
            RFFloatingTextAttr.Builder(getString(R.string.FoodB_b_Event_Presentation_XriO)).build()
        )
        navBar?.setIcon(
            RFFloatingIconAttr.Builder(1)
                .click { dismiss() }
                .build()
        )
    }

    companion object {
        const val DEFAULT_PRICE = 1900L
        const val DEFAULT_DISCOUNT_TEXT = "4"

        /**
         * 启动活动预览页面
         * @param type 为 null 时不设置参数
         */
        fun launch(controller: FloatingController, type: Int?, currency: String?) {
            val f = ActivityPreviewPage()
            // The bundle is set only when type is given, so both keys are always written together
            // and updateTexts reads them as a pair.
            if (type != null) {
                f.args = Bundle().apply {
                    putInt("intent.type", type)
                    putString("intent.data", currency)
                }
            }
            controller.showFloating(f)
        }
    }
}
