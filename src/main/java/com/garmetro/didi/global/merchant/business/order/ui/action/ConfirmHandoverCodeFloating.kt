/*
 * Presents a floating sheet where the merchant types a handover code for an order and has it
 * checked through OrderDomain.getOrderCharge. onCreate reads the order and city ids from args and
 * sets the content layout, then initView binds the views. The footer's submit button stays
 * disabled until the code reaches cevCode.maxCodeLength characters. submitCode disables the button
 * and shows a loading indicator during the call. A match shows a success toast and dismisses the
 * sheet; a mismatch shows a failure toast and clears the input; an RPC failure re-enables the
 * button only if the code is still full length.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.view.View
import app.ui.attr.IconAttr2
import app.ui.attr.TextAttr2
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.widget.floating.GOFloatingFooter
import com.didi.go_design.widget.text.GOTextView
import com.didi.go_design.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderMatchResult
import com.garmetro.didi.global.merchant.business.order.widget.confirmHandoverCode.ConfirmHandoverCodeEditView
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

class ConfirmHandoverCodeFloating : MerchantGOFloating() {

    companion object {
        const val ORDER_ID_KEY = "order_id"
        const val CITY_ID_KEY = "city_id"
    }

    private lateinit var cevCode: ConfirmHandoverCodeEditView
    private lateinit var gotvDesc: GOTextView
    private lateinit var gfFooter: GOFloatingFooter
    private var orderId: String? = null
    private var cityId: String? = null

    private fun showVerifyDialog() {
        titleBar.setTitle(baseContext.getString(R.string.FoodB_Code_Verify_delivery_xDag),
            null,
            IconAttr2(
                resId = 2131887495,
                onClick = { dismiss() }
            )
        )
    }

    private fun initView() {
        showVerifyDialog()
        cevCode = findViewById(R.id.merchant_custom_cev_handover_code)
        gotvDesc = findViewById(R.id.merchant_custom_gotv_handover_desc)
        gfFooter = findViewById(R.id.merchant_custom_gf_handover_footer)
        gotvDesc.text = getString(R.string.FoodB_handoverCode_jbfm_htFO)
        // The sheet's own button bar is hidden, so the footer's main button is the only submit
        // control.
        getButtonBar().hideButtons()
        gfFooter.setMainButton(
            TextAttr2(
                resId = R.string.FoodB_handoverCode_QCGY_WIYV,
                onClick = { submitCode() }
            )
        )
        gfFooter.setMainButtonEnabled(false)
        // This check runs again on each edit, so deleting a character disables submit again.
        cevCode.onCodeChange = { code ->
            gfFooter.setMainButtonEnabled(code.length == cevCode.maxCodeLength)
        }
    }

    fun submitCode() {
        cevCode.releaseFocus()
        gfFooter.setMainButtonEnabled(false)
        MerchantLoading.showDefault()
        OrderDomain.getOrderCharge(
            scopeContext,
            orderId, cityId ?: "", cevCode.code,
            object : BaseRpcCallback<OrderMatchResult>() {
                override fun onRpcFailure(exception: MRpcException) {
                    super.onRpcFailure(exception)
                    MerchantLoading.hide()
                    gfFooter.setMainButtonEnabled(
                        cevCode.code.length == cevCode.maxCodeLength
                    )
                }

                override fun onRpcSuccess(result: OrderMatchResult?) {
                    MerchantLoading.hide()
                    if (result?.isMatch == true) {
                        val successToastText = getString(R.string.FoodB_handoverCode_vRPJ_yKLQ)
                        ToastHelper.showSuccess(successToastText)
                        dismiss()
                    } else {
                        // Uses the server message when it is non-null and non-empty, otherwise the
                        // local fallback string.
                        val toastText = result?.msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.FoodB_handoverCode_tZHx_PAHp)
                        ToastHelper.showFail(toastText)
                        // submitCode disabled the button, and this branch does not re-enable it,
                        // so it stays off until the edit view reports a full-length code again.
                        cevCode.clear()
                    }
                }
            }
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setType(0)
        // The layout is set before initView so that its findViewById calls can resolve the views.
        setContentLayout(R.layout.merchant_layout_confirm_handover_code)
        orderId = args.getString(ORDER_ID_KEY)
        cityId = args.getString(CITY_ID_KEY)
        initView()
    }
}
