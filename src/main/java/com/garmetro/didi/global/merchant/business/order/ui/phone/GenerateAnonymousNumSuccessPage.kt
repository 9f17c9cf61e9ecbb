/*
 * Shows the protection number returned for an order and lets the merchant call it or close the
 * page. `show` pushes a new instance built by `create`, whose arguments `loadArguments` reads
 * back. `initView` then builds the subtitle from the calling code and the number the user entered.
 * When the device has phone service, it offers call-out and cancel and makes the number tappable
 * to dial; otherwise it offers only confirm.
 */
package com.garmetro.didi.global.merchant.business.order.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import bundle.BundleBuilder

class GenerateAnonymousNumSuccessPage : BaseGenerateAnonymousNumPage() {
    companion object {
        private const val KEY_USE_NUMBER = "USE_NUMBER_KEY" // 期望拨打的电话号码
        private const val KEY_CALL_NUMBER = "CALL_NUMBER_KEY" // 需要呼出的电话号码
        private const val KEY_USER_TYPE = "USER_TYPE_KEY" // 发起代拨请求方：1-向乘客， 2-向配送员
        private const val KEY_CALLING_CODE = "CALLING_CODE_KEY" //国家区号

        /**
         * `BundleBuilder` chains the puts into one bundle. The keys must match the ones
         * `loadArguments` reads.
         */
        fun create(useNum: String, callNum: String, userType: Int, callingCode: String?): GenerateAnonymousNumSuccessPage {
            val page = GenerateAnonymousNumSuccessPage()
            val bundle = BundleBuilder(Bundle())
                    .putString(KEY_USE_NUMBER, useNum)
                    .putString(KEY_CALL_NUMBER, callNum)
                    .putInt(KEY_USER_TYPE, userType)
                    .putString(KEY_CALLING_CODE, callingCode)
                    .build()
            page.setArgs(bundle)
            return page
        }

        /**
         * When `scope` or its navigator is null, no page is pushed.
         */
        fun show(scope: ScopeContext?, useNum: String, callNum: String, userType: Int, callingCode: String?) {
            scope?.navigator?.push(create(useNum, callNum, userType, callingCode))
        }
    }

    private var useNumber: String? = null
    private var callNumber: String? = null
    private var callingCode: String? = null
    private var userType: Int? = null
    private lateinit var viewPhoneNum: View
    private lateinit var rfvPhoneNum: RFTextView

    override val pageType: Int get() {
        return 2
    }

    override val reasonText: String get() {
        return when (userType) {
            1 -> getString(R.string.FoodB_cancel_Contact_Customer_QqjD)
            2 -> getString(R.string.FoodB_reason_Contact_Courier_Fqog)
            else -> ""
        }
    }

    override fun loadArguments() {
        useNumber = args.getString(KEY_USE_NUMBER)
        callNumber = args.getString(KEY_CALL_NUMBER)
        callingCode = args.getString(KEY_CALLING_CODE)
        // `getInt` returns 0 when the key is absent. Any value other than 1 or 2 gives an empty
        // reason text.
        userType = args.getInt(KEY_USER_TYPE)
    }

    override fun createBodyView(): View {
        viewPhoneNum = LayoutInflater.from(baseContext).inflate(R.layout.merchant_layout_call_generate_anonymous_number, null)
        rfvPhoneNum = viewPhoneNum.findViewById(R.id.merchant_custom_rft_phone)
        return viewPhoneNum
    }

    override fun initView() {
        setTitleText(getString(R.string.merchant_phone_protection_view_title))
        // Joins the prompt, calling code and number with single spaces. A null calling code or
        // number appears as the text "null".
        setSubTitleText(getString(R.string.merchant_phone_protection_view_please_use) + " " + callingCode + " " + useNumber)
        rfvPhoneNum.text = callNumber
        // The two branches differ in which actions appear and whether tapping the number dials it.
        if (AppUtils.hasPhoneService()) {
            addPrimaryAction(getString(com.didi.global.merchant.R.string.merchant_common_call_out)) { onCallOutClick(it) }
            addSecondaryAction(getString(R.string.merchant_common_cancel)) { onCancelClick(it) }
            ViewUtils.setTextColor(rfvPhoneNum, 2131101524)
            // Only in this branch does tapping the number start dialing.
            rfvPhoneNum.setOnClickListener { onPhoneNumClick(it) }
        } else {
            addPrimaryAction(getString(R.string.merchant_common_confirm)) { onConfirmClick(it) }
            // Without phone service the number gets a plain text color and no click listener.
            ViewUtils.setTextColor(rfvPhoneNum, com.didi.global.merchant.R.color.merchant_color_333333)
        }
    }

    // 点击关闭
    private fun onCancelClick(view: View?) {
        finishPage(scopeContext)
    }

    // 点击呼出电话
    private fun onCallOutClick(view: View?) {
        // The page is closed first, then the dialer is opened with the decrypted protection
        // number.
        finishPage(scopeContext)
        IntentUtils.dialPhone(baseContext, callNumber)
        // For user type 2 (courier), the same tracking event is sent as on confirm.
        if (userType == 2) {
            MerchantTrackHelper.trackCourierContactConfirm()
        }

    }

    /**
     * Dials like `onCallOutClick`, but sends no tracking event.
     */
    private fun onPhoneNumClick(view: View?) {
        finishPage(scopeContext)
        IntentUtils.dialPhone(baseContext, callNumber)
    }

    /**
     * Only closes the page, sending the courier tracking event when the user type is 2.
     */
    private fun onConfirmClick(view: View?) {
        finishPage(scopeContext)
        if (userType == 2) {
            MerchantTrackHelper.trackCourierContactConfirm()
        }
    }

    private fun doNothing() {
    }

}
