/*
 * Collects a free-text reason for blocking a rider and sends it with the order and rider ids.
 * launch builds the args bundle and pushes the page. onCreate reads the tips and title from those
 * args, binds the views and creates a confirm and a cancel button. Confirm stays disabled until
 * the reason field holds text. Its click hides the keyboard, shows a loading overlay and sends the
 * request. On success it shows a toast, dismisses the floating and polls the order detail; on
 * failure it hides the loading and logs.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.TextArea

import logging.Logger2

/**
 * Block Rider Submit Page
 *
 */
class BlockRiderSubmitPage : BaseFloatingPage() {
    private lateinit var rftvTip: RFTextView
    private lateinit var taReason: TextArea
    private lateinit var bavAction: BottomActionView
    /**
     * Created by initActions rather than found in the layout. It has to be assigned before the
     * text listener first fires, because that listener sets its enabled state.
     */
    private lateinit var btnConfirm: ActionButton

    private val logger = Logger2.getInstance()

    /**
     * Lazy, so the args are first read when submitBlock logs or sends. The value is null if the
     * key is absent.
     */
    private val orderId by lazy { args.getString(ORDER_ID_KEY) }
    private val riderId by lazy { args.getString(RIDER_ID_KEY) }

    private fun initView() {
        rftvTip = findViewById(R.id.merchant_custom_rftv_tip)
        taReason = findViewById(R.id.merchant_custom_ta_input)
        bavAction = findViewById(R.id.merchant_custom_bav_action)

        rftvTip.text = args.getString(TIPS_KEY)

        // Runs before the text listener is attached, so btnConfirm already exists when
        // onTextChanged touches it. A lateinit read before that point would throw.
        initActions()

        taReason.apply {
            setHint(R.string.FoodB_courier34_rjPF_HPxw)
            setMaxCounter(MAX_COUNTER)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Enables confirm only for text that is non-empty and not the literal "null".
                    // For example "a" enables it, while "" or "null" disables it, and deleting
                    // every character disables it again.
                    btnConfirm.isEnabled = !(s == null || s.isEmpty() || s.toString() == "null")
                }
            })
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_floating_block_rider_submit, container, false)
    }

    private fun initActions() {
        btnConfirm = bavAction.createActionButton(1).apply {
            text = getString(R.string.merchant_common_confirm)
            // Starts disabled so an empty reason cannot be submitted before any text is typed.
            isEnabled = false
            setOnClickListener {
                submitBlock()
            }
        }

        val cancelButton = bavAction.createActionButton(2)
        cancelButton.apply {
            text = getString(R.string.merchant_common_cancel)
            // Cancel dismisses the whole floating through scopeContext, while the header's left
            // icon calls finish() instead.
            setOnClickListener { dismissFloating(scopeContext) }
        }
    }

    private fun initHeader() {
        setTitleAttr(RFFloatingTextAttr.Builder(args.getString(TITLE_KEY)).build())
        val leftAttr = RFFloatingIconAttr.Builder(2)
            .click {
                finish()
            }.build()
        setLeftAttr(leftAttr)
    }

    private fun submitBlock() {
        // Hides the keyboard before the loading overlay appears and the request starts.
        KeyboardUtils.hideKeyboard(view)

        logger.info("submit block, orderId = $orderId, riderId = $riderId")

        // Read when confirm is clicked. The listener only enables confirm while the text is
        // non-empty and not "null".
        val reason = taReason.getText()
        MerchantLoading.showDefault()
        OrderDomain.sendOrderMessage(scopeContext, orderId, riderId, reason, object : BaseRpcCallback<NullData>() {
            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                MerchantLoading.hide()

                // The page is not dismissed on failure, so the typed reason stays and confirm can
                // be tapped again.
                val errNo = ex?.code
                val errMsg = ex?.message
                logger.error("submit block fail, errNo = $errNo, errMsg = $errMsg")
            }

            override fun onRpcSuccess(data: NullData?) {
                MerchantLoading.hide()
                RFToast.showText(getString(R.string.FoodB_courier34_eEZx_Cdai))
                dismissFloating(scopeContext)

                // Runs after the dismiss and asks OrderDataManager to poll the detail of the same
                // orderId.
                OrderDataManager.getInstance().pollOrderDetail(orderId)
            }
        })
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
        initHeader()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also hides the keyboard when the page is destroyed, for example after a dismiss while
        // the text area had focus.
        KeyboardUtils.hideKeyboard(view)
    }

    companion object {
        const val ORDER_ID_KEY = "intent.orderId"
        const val RIDER_ID_KEY = "intent.riderId"
        const val TITLE_KEY = "intent.title"
        const val TIPS_KEY = "intent.tips"

        /**
         * Passed to the text area through setMaxCounter.
         */
        const val MAX_COUNTER = 1000

        /**
         * Puts the four strings into a bundle under the keys that the lazy fields, initView and
         * initHeader read back, then pushes the page onto the scope's navigator. The select page
         * calls it with empty strings in place of null ids.
         */
        fun launch(scopeContext: ScopeContext, orderId: String, riderId: String, title: String, tips: String) {
            val page = BlockRiderSubmitPage()
            val bundle = Bundle()
            bundle.putString(ORDER_ID_KEY, orderId)
            bundle.putString(RIDER_ID_KEY, riderId)
            bundle.putString(TITLE_KEY, title)
            bundle.putString(TIPS_KEY, tips)
            page.setArgs(bundle)
            scopeContext.navigator.push(page)
        }
    }
}
