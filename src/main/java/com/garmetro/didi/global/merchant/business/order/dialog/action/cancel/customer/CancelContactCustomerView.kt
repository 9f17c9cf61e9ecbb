/*
 * Binds a contact-the-customer choice panel onto views found inside the container, sends taps to
 * the presenter and redraws from a ContactCustomerModel. onCreate must run first: it caches the
 * child views and wires the two option rows and the confirm button to presenter.selectIm,
 * selectPhone and confirm. showData only reads those cached references to set visibility, radio
 * state and whether the button is enabled.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.action.cancel.customer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.model.contact.ContactCustomerModel
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView

class CancelContactCustomerView : CancelContactCustomerContract.View() {

    private var customerText: TextView? = null

    private var sendMsgLayout: ViewGroup? = null

    private var sendMsgTipText: TextView? = null

    private var sendMsgIcon: MerchantRadioView? = null

    private var contactCustomerTipText: TextView? = null

    private var contactCustomerIcon: MerchantRadioView? = null

    private var confirmButton: Button? = null

    /**
     * No layout is inflated; the container itself is returned, so every findViewById in onCreate
     * searches the views already inside it.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View = container

    override fun onCreate() {
        super.onCreate()
        customerText = view.findViewById(R.id.merchant_tv_customer)
        sendMsgLayout = view.findViewById(R.id.merchant_cl_send_msg)
        sendMsgTipText = view.findViewById(R.id.merchant_tv_send_msg_tip)
        sendMsgIcon = view.findViewById(R.id.merchant_custom_send_icon)

        contactCustomerTipText = view.findViewById(R.id.merchant_tv_contact_customer_tip)
        contactCustomerIcon = view.findViewById(R.id.merchant_custom_contact_customer_icon)

        confirmButton = view.findViewById(R.id.merchant_btn_confirm)

        sendMsgLayout?.setOnClickListener { presenter.selectIm() }

        // This row is looked up only to attach its click listener, so it is not kept in a field.
        view.findViewById<ViewGroup>(R.id.merchant_cl_contact_customer).setOnClickListener { presenter.selectPhone() }
        confirmButton?.setOnClickListener { presenter.confirm() }
    }

    override fun showData(data: ContactCustomerModel) {
        customerText?.text = getString(R.string.merchant_common_s_t_s_format, getString(R.string.FoodB_202207__oDnJ), data.name)

        // The send-message row is shown only when hasCall is true, and its tip and radio then
        // follow callSelected. While the row is hidden, their last state is left as it was.
        if (data.hasCall) {
            sendMsgLayout?.visibility = View.VISIBLE
            if (data.callSelected) {
                sendMsgTipText?.visibility = View.VISIBLE
                sendMsgIcon?.setState(true)
            } else {
                sendMsgTipText?.visibility = View.GONE
                sendMsgIcon?.setState(false)
            }
        } else {
            sendMsgLayout?.visibility = View.GONE
        }


        // The contact-customer row is never hidden here. Its tip and radio follow messageSelected,
        // independent of the row above.
        if (data.messageSelected) {
            contactCustomerTipText?.visibility = View.VISIBLE
            contactCustomerIcon?.setState(true)
        } else {
            contactCustomerTipText?.visibility = View.GONE
            contactCustomerIcon?.setState(false)
        }

        confirmButton?.isEnabled = data.enabled
    }


}
