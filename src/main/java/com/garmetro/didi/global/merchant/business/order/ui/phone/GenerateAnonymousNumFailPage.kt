/*
 * Shows a user's plain phone number in the floating, with actions to dial it, confirm, or retry.
 * create packs the number and user type into args, and loadArguments reads them back in onCreate
 * before the base class builds the header from reasonText. initView picks the actions by whether
 * the device has phone service. With phone service, both the call button and the number text dial;
 * without it, a confirm button only dismisses. Retry and the back icon (pageType 2) close just
 * this page.
 */
package com.garmetro.didi.global.merchant.business.order.ui.phone

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import bundle.BundleBuilder
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.didi.app.nova.support.util.ViewUtils

class GenerateAnonymousNumFailPage : BaseGenerateAnonymousNumPage() {

    /**
     * Null if the key is missing, in which case the number shows as empty text.
     */
    var phoneNum: String? = null
    var userType: Int? = null
    lateinit var rtvNum: RFTextView

    companion object {
        /**
         * 用户电话
         */
        const val PHONE_NUM_ARG_KEY = "USER_PHONE_NUM_KEY"

        const val USER_TYPE_ARG_KEY = "USER_TYPE_KEY" //1顾客 2 骑手

        fun create(userPhoneNum: String, userType: Int): GenerateAnonymousNumFailPage {
            return GenerateAnonymousNumFailPage().apply {
                this.args = BundleBuilder(Bundle())
                    .putString(PHONE_NUM_ARG_KEY, userPhoneNum)
                    .putInt(USER_TYPE_ARG_KEY, userType)
                    .build()
            }
        }

        /**
         * Does nothing when scopeContext or its navigator is null.
         */
        fun show(scopeContext: ScopeContext?, userPhoneNum: String, userType: Int) {
            scopeContext?.navigator()?.push(create(userPhoneNum, userType))
        }
    }
    override val pageType: Int
        get() = 2
    override val reasonText: String
        get() {
            return when (userType) {
                1 -> getString(R.string.FoodB_cancel_Contact_Customer_QqjD)
                2 -> getString(R.string.FoodB_reason_Contact_Courier_Fqog)
                else -> ""
            }
        }

    override fun loadArguments() {
        phoneNum = args.getString(PHONE_NUM_ARG_KEY)
        // getInt returns 0 for a missing key, so userType is never null after this and 0 leads to
        // the empty reasonText.
        userType = args.getInt(USER_TYPE_ARG_KEY)
    }

    override fun createBodyView(): View {
        // Kept in the field so initView, which runs after this, can set its text, color and click.
        rtvNum = RFTextView(baseContext)

        rtvNum.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return rtvNum
    }

    override fun initView() {
        setTitleText(getString(R.string.merchant_phone_protection_contact_view_title))
        setSubTitleText(getString(R.string.merchant_phone_protection_contact_view_message))
        rtvNum.text = phoneNum ?: ""

        // Each branch adds the primary action; because of the one-shot rule, the button added here
        // is the only one.
        if (AppUtils.hasPhoneService()) {
            addPrimaryAction(getString(com.didi.global.merchant.R.string.merchant_common_call_out)) {
                // The floating is dismissed first, then the dialer is opened with phoneNum.
                dismissFloating(scopeContext)
                IntentUtils.dialPhone(baseContext, phoneNum)
            }
            ViewUtils.setTextColorRes(rtvNum, 2131101524)
            // Tapping the number does the same as the call button.
            rtvNum.setOnClickListener {
                dismissFloating(scopeContext)
                IntentUtils.dialPhone(baseContext, phoneNum)
            }
        } else {
            addPrimaryAction(getString(R.string.merchant_common_confirm)) {
                dismissFloating(scopeContext)
            }
            ViewUtils.setTextColorRes(rtvNum, com.didi.global.merchant.R.color.merchant_color_333333)
        }

        // finish closes only this page, while the other actions dismiss the whole floating.
        addSecondaryAction(getString(com.didi.global.merchant.R.string.merchant_common_retry)) { finish() }

        ViewUtils.setTextSizeRes(rtvNum, com.didi.global.merchant.R.dimen.merchant_font_pad_28_app_36_px)

    }
}
