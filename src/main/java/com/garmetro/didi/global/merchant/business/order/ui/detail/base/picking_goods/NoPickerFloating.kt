/*
 * Shows a floating panel with a fixed message for the case where there is no picker. It offers two
 * buttons: the main one hides the panel and then runs the optional onAddNowClick callback, and the
 * sub button only hides it. The header depends on the environment. In the test environment it
 * shows the title with a close icon. Otherwise the header is hidden and the same title goes
 * through setTitle.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods

import android.view.View
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating
import app.ui.attr.IconAttr2
import app.ui.attr.TextAttr2

class NoPickerFloating(
  val onAddNowClick: (()->Unit)? = null
): MerchantGOFloating() {

    lateinit var contentView: GOTextView
    override fun onCreate(view: View) {
        super.onCreate(view)
        setType(0)
        setContentLayout(R.layout.merchant_floating_no_picker)
        floatingContentTitle.setTypeface(8)
        contentView = findViewById(R.id.merchant_go_tv_content)
        contentView.text = getString(R.string.FoodB_task_syrI_Ahrt)

        val title = getString(R.string.FoodB_task_TPaY_dDIP)
        // Only the test environment gets a visible header with a close icon; elsewhere the panel
        // can be closed only through the footer buttons.
        if (AppUtils.isTestEnvironment()) {
            val closeIcon = IconAttr2(
                resId = com.didi.go_design.R.string.go_icon_close1_outlined,
                onClick = {
                    hide()
                }
            )
            floatingHeader.updateTitleHeader(
                title,
                closeIcon,
                null
            )
        } else {
            floatingHeader.visibility = View.GONE
            setTitle(title)
        }
        floatingFooter.setMainButton(TextAttr2(
            text = getString(R.string.FoodB_task_bWEv_CPYI),
            onClick = {
                hide()
                onAddNowClick?.invoke()
            }
        ))
        floatingFooter.setSubButton(TextAttr2(
            text = getString(R.string.FoodB_task_HTLM_ueDT),
            onClick = {
                hide()
            }
        ))
    }
}
