/*
 * Shows one guidance tip row, made of an icon and text, whose look depends on the tip's status.
 * The holder caches both views in initView. setData then picks the error icon and red text for
 * status 0, or the correct icon and a brand color for every other value, and finally sets the
 * text. bindDataType ties the binder to the nested PicManagerGuidanceTipItem type.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.binder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity
import com.didi.app.nova.support.util.ViewUtils

class PicManagerGuidanceTipsItemBinder : BaseBinder<PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem>() {

    override fun createItemHolder(): PicManagerGuidanceTipsHolder = PicManagerGuidanceTipsHolder()

    override fun bindDataType(): Class<PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem> = PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem::class.java

    class PicManagerGuidanceTipsHolder : BaseHolder<PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem>() {
        private lateinit var tipStatus: AppCompatImageView
        private lateinit var tipText: RFTextView

        override fun getLayoutId(): Int = R.layout.merchant_item_pic_manager_guidance_tips

        override fun initView(itemView: View?) {
            tipStatus = findViewById(R.id.merchant_custom_pic_manager_guidance_tip_item_icon)
            tipText = findViewById(R.id.merchant_custom_pic_manager_guidance_tip_item_text)
        }

        /**
         * A null item leaves the row showing whatever it was last bound to.
         */
        override fun setData(item: PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem?) {
            item?.let {
                // Only an exact match with STATUS_RED takes this branch; STATUS_GREEN and any
                // unknown status both fall to the else.
                if (item.status == STATUS_RED) {
                    tipStatus.setImageResource(R.drawable.merchant_icon_pic_manager_guidance_tip_error)
                    ViewUtils.setTextColorRes(tipText, R.color.rf_color_red_1_100)
                } else {
                    tipStatus.setImageResource(R.drawable.merchant_icon_pic_manager_guidance_tip_correct)
                    // This color resource comes from the rfusion library's R class, not the app's
                    // own R.
                    ViewUtils.setTextColorRes(tipText, com.didi.rfusion.R.color.rf_color_brands_2_72_31B77E)
                }
                tipText.text = item.text
            }
        }

        companion object {
            /**
             * These are the status codes compared against item.status in setData.
             */
            const val STATUS_RED = 0
            const val STATUS_GREEN = 1
        }
    }
}
