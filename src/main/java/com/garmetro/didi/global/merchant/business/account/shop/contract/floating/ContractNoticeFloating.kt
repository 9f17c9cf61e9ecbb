/*
 * Shows a contract notice popup with its title bar hidden. onCreate sets the notice layout, and
 * then initView fills the tip with a string resource formatted with the brand name. The main
 * button records a popup click with argument 0 and closes the popup, and the action icon only
 * closes it.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.floating

import android.view.View
import app.ui.attr.IconAttr2
import app.ui.attr.TextAttr2
import com.didi.go_design.widget.floating.GOFloating
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class ContractNoticeFloating : GOFloating() {
    
    private lateinit var goTvTip: GOTextView

    private fun initView() {
        goTvTip = findViewById(R.id.merchant_custom_gotv_tip)
        goTvTip.setText(getString(R.string.FoodB_202502_GRvI_yYeG, getString(R.string.merchant_brand_name_food)))
        getButtonBar().setMainButton(TextAttr2(getString(R.string.FoodB_202502_uprw_EzFm), onClick = {
            MerchantTrackHelper.trackSignContractPopupClick(0)
            dismiss()
        }))
        getActionBar().setAction(
            getString(R.string.FoodB_202502_uprw_EzFm), IconAttr2(resId = 2131887495, onClick = {
                dismiss()
            }), null
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // 隐藏弹窗标题栏
        titleBar.isHidden = true
        // The layout must be set before initView runs, because initView looks up the tip view
        // inside this layout and would not find it otherwise.
        setContentLayout(R.layout.merchant_floating_contract_notice)
        initView()
    }
}
