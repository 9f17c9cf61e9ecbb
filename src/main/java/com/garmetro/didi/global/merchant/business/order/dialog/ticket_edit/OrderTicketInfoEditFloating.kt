/*
 * A floating editor for an order's ticket ID. onCreate builds a header with a title and a close
 * icon, places an OrderTicketEditView prefilled from the order's ticket, and adds a footer main
 * button. Each text change rechecks whether the edit view shows an error tip and disables the main
 * button while it does. Pressing the button hands the typed ID to
 * OrderTicketEditUtil.submitTicketId, which calls back onSubmitSuccess. That callback and the
 * header icon both end in dismissEditor.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.ticket_edit

import android.app.Activity
import android.view.View
import app.ui.attr.IconAttr2
import app.ui.attr.TextAttr2
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.util.OrderTicketEditUtil
import com.garmetro.didi.global.merchant.business.order.widget.OrderTicketEditView
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

/**
 *  Ticket ID Edit Dialog
 */
class OrderTicketInfoEditFloating(
    private val orderModel: OrderModel2?
) : MerchantGOFloating() {

    @Suppress("UNUSED")
    constructor() : this(null)

    private lateinit var ticketEditView: OrderTicketEditView

    private fun setupMainButton() {
        floatingFooter.setMainButton(TextAttr2(resId = R.string.FoodB_Input_muLv_pcbM, onClick = ::onMainButtonClicked))
    }

    private fun setupSecondaryButton() {
        val button = floatingHeader
        button.setTitle(baseContext.getString(R.string.FoodB_Input_gwjZ_AiZW), IconAttr2(resId = 2131887495, onClick = ::onSecondaryClicked), null)
    }

    private fun updateMainButtonState() {
        floatingFooter.setMainButtonEnabled(!ticketEditView.isErrorTipShown())
    }

    private fun dismissEditor() {
        ticketEditView.clearTicketFocus()
        // The cast requires baseContext to be an Activity and throws ClassCastException otherwise.
        // Focus is cleared before the keyboard is hidden and the sheet is dismissed.
        KeyboardUtils.hideKeyboard(baseContext as Activity)
        dismiss()
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        isDismissLegacyDebounce = false
        statusBarVisibility(View.VISIBLE)
        setupSecondaryButton()
        // The callback is bound by function reference, so every text change reruns
        // updateMainButtonState.
        ticketEditView = OrderTicketEditView(baseContext).apply { setOnTextChangedCallback(::updateMainButtonState) }
        ticketEditView.setTicketId(orderModel?.extraGroup?.ticket?.ticketId)
        setContent(ticketEditView)
        setFooterDividerVisibility(View.GONE)
        setupMainButton()
    }

    private fun onMainButtonClicked(view: View) {
        // The sheet closes only through the success callback, so if submission does not succeed,
        // the editor stays open with the typed ID.
        OrderTicketEditUtil.submitTicketId(baseContext, scopeContext, orderModel, ticketEditView.getTicketId(), ::onSubmitSuccess)
    }

    private fun onSubmitSuccess() {
        dismissEditor()
    }

    private fun onSecondaryClicked(view: View) {
        dismissEditor()
    }

}
