/*
 * Shows a floating sheet where the user enters a verification code for one order, whose id is read
 * from the arguments under ORDER_ID_KEY in onCreate. onCreate loads the layout before initView
 * looks up the views. initView wires the code field so that a full-length code calls
 * submitVerifyCode, which sends the code through OrderDomain.getOrderAlert and closes the sheet
 * when the result reports success. A footer sub-button instead calls OrderDomain.completeOrder and
 * closes the sheet on RPC success. Each request shows the shared MerchantLoading indicator and
 * hides it in both its success and failure callbacks.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.view.View
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.widget.floating.GOFloatingFooter
import com.didi.go_design.widget.text.GOTextView
import com.didi.go_design.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderApiResult
import com.garmetro.didi.global.merchant.business.order.widget.verfyCode.VerifyCodeEditView
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating
import app.ui.attr.IconAttr2
import app.ui.attr.TextAttr2

class DCVerifyCodeFloating : MerchantGOFloating() {

    companion object {
        const val ORDER_ID_KEY = "order_id"
    }

    /**
     * Null if the arguments carry no ORDER_ID_KEY entry; it is still passed as is to tracking and
     * to both requests.
     */
    private var orderId: String? = null
    /**
     * These lateinit views are assigned in initView, so touching them before onCreate has run
     * throws.
     */
    private lateinit var vcevVerifyCode: VerifyCodeEditView
    private lateinit var gotvDesc: GOTextView
    private lateinit var gfFooter: GOFloatingFooter

    private fun initRightButton() {
        titleBar.setTitle(
                baseContext.getString(R.string.FoodB_0526_xxjK_BrKm),
                IconAttr2(
                        null,
                        2131887495,
                        null
                ) {
                    onRightButtonClick(it)
                },
                null
        )
    }

    private fun onRightButtonClick(view: View) {
        // The title bar icon closes the sheet without sending any request.
        dismiss()
    }

    private fun onResendClick(view: View) {
        MerchantLoading.showDefault()
        MerchantTrackHelper.trackVerifyCodeSubClick(orderId)
        OrderDomain.completeOrder(
                scopeContext,
                orderId,
                object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        MerchantLoading.hide()
                        // The sheet closes only on RPC success; on failure the base callback
                        // handles the exception and the sheet stays open.
                        dismiss()
                    }

                    override fun onRpcFailure(ex: MRpcException) {
                        super.onRpcFailure(ex)
                        MerchantLoading.hide()
                    }
                })
    }

    private fun onCodeChanged(code: String) {
        val length = code.length
        val verifyCodeLength = vcevVerifyCode.maxCodeLength
        // Submission needs the length to equal maxCodeLength exactly: with a maximum of 4, the
        // fourth character triggers it and shorter input does nothing.
        if (length == verifyCodeLength) {
            submitVerifyCode()
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setType(0)
        // The layout must be set here, before initView, or its findViewById lookups have nothing
        // to find.
        setContentLayout(R.layout.merchant_layout_dc_verify_code)
        val bundle = args
        orderId = bundle.getString(ORDER_ID_KEY)
        initView()
        MerchantTrackHelper.trackVerifyCodeShow(orderId)
    }

    private fun initView() {
        initRightButton()
        vcevVerifyCode = findViewById(R.id.merchant_custom_vcev_verify_code)
        gotvDesc = findViewById(R.id.merchant_custom_gotv_desc)
        gfFooter = findViewById(R.id.merchant_custom_gf_footer)
        // The description's placeholder is filled with the literal text "4".
        gotvDesc.text = getString(R.string.FoodB_0526_CWJT_tJDS, 4.toString())
        // The default button bar is hidden, so the footer's sub-button is the only bottom action.
        getButtonBar().hideButtons()
        gfFooter.setSubButton(TextAttr2(null, R.string.FoodB_remind_CpiG_LoFz) {
            onResendClick(it)
        })
        vcevVerifyCode.setOnCodeChange { onCodeChanged(it) }
    }

    fun submitVerifyCode() {
        // Input is finished before the code is read and the loading indicator appears.
        vcevVerifyCode.finishInput()
        MerchantLoading.showDefault()
        OrderDomain.getOrderAlert(
                scopeContext,
                orderId,
                vcevVerifyCode.getCode(),
                object : BaseRpcCallback<OrderApiResult>() {
                    override fun onRpcSuccess(data: OrderApiResult?) {
                        MerchantLoading.hide()
                        // Only an explicit isSuccess of true counts as success; a null body falls
                        // to the else branch, and since it has no message it leaves the sheet and
                        // the code unchanged.
                        if (data?.isSuccess == true) {
                            dismiss()
                            MerchantTrackHelper.trackVerifyCodeSuccess(orderId)
                        } else {
                            val msg = data?.msg
                            // A message that is null, empty or the literal text "null" is not
                            // shown, and in that case the entered code is not cleared.
                            if (!msg.isNullOrEmpty() && msg != "null") {
                                ToastHelper.showFail(msg)
                                vcevVerifyCode.clear()
                            }
                        }
                    }

                    override fun onRpcFailure(ex: MRpcException) {
                        // On RPC failure the sheet stays open with the entered code still in
                        // place.
                        super.onRpcFailure(ex)
                        MerchantLoading.hide()
                    }
                }
        )
    }
}
