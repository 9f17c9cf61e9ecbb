/*
 * Shows a contract signing popup. Its main button records a click with argument 1, closes the
 * popup and, once the popup hides, opens the /shopContract route; the action icon only closes it.
 * onCreate sets the layout before initView fills the tip text and the buttons.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.floating

import android.view.View
import app.ui.attr.IconAttr2
import app.ui.attr.TextAttr2
import com.didi.go_design.widget.floating.GOFloating
import com.didi.go_design.widget.text.GOTextView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

class ContractSignFloating : MerchantGOFloating() {

    private lateinit var goTvTip: GOTextView

    private fun initView() {
        goTvTip = findViewById(R.id.merchant_custom_gotv_tip)
        goTvTip.setText(getString(R.string.FoodB_B90_uvCA_adKR))
        // The hide listener is registered only when the main button is pressed, so closing the
        // popup through the action icon does not open the contract page.
        getButtonBar().setMainButton(TextAttr2(getString(R.string.FoodB_B90_YmtA_AWWM), onClick = {
            MerchantTrackHelper.trackSignContractPopupClick(1)
            dismiss()
            // 弹窗隐藏后打开门店协议页
            setOnHideListener(object : GOFloating.OnHideListener {
                override fun onHide() {
                    // Passes whatever getArgs returns for this popup as the route params, so the
                    // contract page gets the popup's arguments.
                    Router2.getInstance()
                            .path("/shopContract")
                            .params(getArgs())
                            .open()
                }
            })
        }))
        getActionBar().setAction(
            getString(R.string.FoodB_B90_BggH_xVZG), IconAttr2(resId = 2131887495, onClick = {
                dismiss()
            }), null
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Reuses the notice popup's layout but keeps the title bar. The layout must be set before
        // initView, because initView finds merchant_custom_gotv_tip inside it.
        setContentLayout(R.layout.merchant_floating_contract_notice)
        initView()
    }
}
