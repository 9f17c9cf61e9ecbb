/*
 * Shows one contact's name and one contact line, with an icon that either dials the phone number
 * or copies the email. onCreate inflates the layout and hides the action bar. It then runs
 * initView to look up the views and attach the shared click listener, and after that runs
 * refreshContent to fill them in. This order matters, because every view field stays null until
 * initView runs, and the safe calls in refreshContent would then quietly do nothing. A phone
 * number counts as usable only when it is non-empty and not the literal text "null".
 * refreshContent uses this test to pick the icon and onClick uses it to choose between dialing and
 * copying, so the two checks must stay in step.
 */
package com.garmetro.didi.global.merchant.business.home.floating.bdContact

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.didi.global.merchant.foundation.utility.utils.MiSafetyDetectServer
import com.didi.go_design.widget.text.GOTextView
import com.didi.go_design.widget.toast.ToastHelper
import com.didi.rfusion.R
import com.didi.rfusion.widget.RFIconView
import com.garmetro.didi.global.merchant.R as MerchantR
import com.garmetro.didi.global.merchant.business.account.common.model.BdContactInfo
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

class BdInfoFloatingPhone(private var contactInfo: BdContactInfo? = null)
    : MerchantGOFloating(), View.OnClickListener {

    private var phoneIcon: RFIconView? = null
    private var nameView: GOTextView? = null
    private var contactView: GOTextView? = null
    private var rootLayout: ConstraintLayout? = null

    override fun onCreate(view : View) {
        super.onCreate(view)
        setContentLayout(MerchantR.layout.merchant_layout_contact_bd_info_floating_phone)
        getActionBar().isHidden = true
        initView()
        refreshContent()
    }

    private fun refreshContent() {
        nameView?.setText(contactInfo?.bdName)
        // Phone wins when present. For example, a phone of "" with an email of "x@y" shows the
        // email, and a null contactInfo gives null.
        val contactText = contactInfo?.let {
            if (it.bdPhone.isNullOrEmpty()) it.bdEmail
            else it.bdPhone
        }
        contactView?.setText(contactText)
        val phoneContact = contactInfo?.bdPhone
        // The phone glyph means tapping will dial, and the copy glyph means tapping will copy the
        // email.
        val phoneIconCode = if (!phoneContact.isNullOrEmpty() && phoneContact != "null") {
            getBaseContext().getString(R.string.rf_icon_filled_phone_v4)
        } else {
            getBaseContext().getString(R.string.rf_icon_copy1_outlined)
        }
        phoneIcon?.setText(phoneIconCode)
    }

    fun initView() {
        phoneIcon = findViewById(MerchantR.id.merchant_rfiv_icon_contact)
        nameView = findViewById(MerchantR.id.merchant_gotv_show_bd_name)
        contactView = findViewById(MerchantR.id.merchant_gotv_show_bd_contact_detail)
        rootLayout = findViewById(MerchantR.id.merchant_cs_root)
        phoneIcon?.setOnClickListener(this)
        getActionBar().setOnClickListener(this)
        rootLayout?.setOnClickListener(this)
    }

    /**
     * The action bar and the root layout share this listener but match no branch, so their clicks
     * do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            MerchantR.id.merchant_rfiv_icon_contact -> {
                val phoneContact = contactInfo?.bdPhone
                dialOrCopy(!phoneContact.isNullOrEmpty() && phoneContact != "null")
            }
        }
    }

    private fun dialOrCopy(isPhone: Boolean) {
        // Neither dialing nor copying runs without a base context.
        if (getBaseContext() == null) {
            return
        }
        if (isPhone) {
            IntentUtils.dialPhone(getBaseContext(), contactInfo?.bdPhone)
        } else {
            // A missing email is copied as an empty string, and the success toast still shows.
            val email = contactInfo?.bdEmail ?: ""
            MiSafetyDetectServer.copyToClipboard(getBaseContext(), email)
            val string = this.getBaseContext().getString(MerchantR.string.FoodB_wordings_zimc_CwCy)
            ToastHelper.showSuccess(string)
        }
    }
}
