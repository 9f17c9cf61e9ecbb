/*
 * Turns an order contact's call type into the matching call flow: dialing directly, showing a
 * phone dialog, opening the anonymous-number page, showing a virtual number with locator, or first
 * fetching contact details from the server. dispatchCallAction is the entry point and picks one
 * helper per call type, and requestUserPhone feeds the server reply back into showVirtualLocator
 * or showPhoneDialog. Both dialog helpers build an RFCommonDialog and show it through the given
 * floating page when there is one, otherwise directly in the scope, under one of the two tag
 * constants. Whether the device has phone service decides between dialing a number and only
 * displaying it.
 */
package com.garmetro.didi.global.merchant.business.order.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.floating.VirtualLocatorFloating
import com.garmetro.didi.global.merchant.business.order.model.OrderContactInfo
import com.garmetro.didi.global.merchant.business.order.model.OrderCallModel
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderServiceInfo
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderUserModel2
import com.garmetro.didi.global.merchant.business.order.ui.phone.GenerateAnonymousNumFloating
import com.garmetro.didi.global.merchant.business.order.ui.phone.GenerateAnonymousNumPage
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.didi.app.nova.support.util.ViewUtils
import logging.Logger2

object KOrderUserCallPhoneUtils {

    /**
     * Tag under which showDirectCallDialog shows its dialog, whether in the floating page or
     * directly in the scope.
     */
    const val directCallDialogTag = "direct_call_dialog_tag"
    /**
     * Tag shared by every dialog from showPhoneDialog, covering both the privacy and the customer
     * service variants.
     */
    const val csDialogTag = "cs_dialog_tag"

    /**
     * floatingController is used only by the anonymous-number branch, shop only by that branch
     * too, and isRider only by the virtual-locator branches.
     */
    fun dispatchCallAction(
        context: Context?,
        scopeContext: ScopeContext?,
        floatingController: FloatingController?,
        floatingPage: BaseFloatingPage?,
        orderId: String?,
        user: OrderUserModel2?,
        shop: OrderShopInfoModel2?,
        isRider: Boolean = false
    ) {
        // Returns with no feedback when any of these is null; shop and the floating arguments may
        // be null because only some branches need them.
        if (context == null || scopeContext == null || orderId == null || user == null) {
            return
        }

        // Call types not matched below, for example 6, fall through with no action at all.
        when (user.callType) {
            // show the real phone number
            0 -> {
                // Without phone service the number cannot be dialed, so it is only displayed in a
                // dialog with a confirm button.
                if (AppUtils.hasPhoneService()) {
                    IntentUtils.dialPhone(context, user.phone)
                } else {
                    showDirectCallDialog(context, scopeContext, floatingPage, user)
                }
            }

            // privacy phone with tips
            1 -> {
                val title = context.getString(R.string.merchant_privacy_protection)
                val tips = user.privacyPhoneTip
                val phone = user.privacyPhone
                showPhoneDialog(context, scopeContext, floatingPage, title, tips, phone)
            }

            // call through customer service
            3 -> {
                val title =
                    context.getString(R.string.merchant_phone_protection_customer_service_view_title)
                val tips =
                    context.getString(R.string.merchant_phone_protection_customer_service_view_message)
                // Customer service calls use fixed dialog texts but still show and dial the user's
                // privacyPhone.
                val phone = user.privacyPhone
                showPhoneDialog(context, scopeContext, floatingPage, title, tips, phone)
            }

            // call through an anonymous number
            2 -> {
                // This does nothing when shop is null, since the page is built from the store's
                // phone, calling code and country.
                showAnonymousNumberPage(
                    scopeContext,
                    floatingController,
                    floatingPage,
                    orderId,
                    user,
                    shop
                )
            }

            // virtual number with locator
            4 -> {
                val phone = user.phone
                val formatPhone = user.formatPhone
                val locator = user.locator
                // Values are passed unchecked; showVirtualLocator itself returns when phone or
                // locator is empty.
                showVirtualLocator(scopeContext, phone, formatPhone, locator, isRider)
            }

            // request the phone from the server
            5 -> {
                // Nothing is shown until the server replies; the reply decides between the locator
                // floating and a customer service dialog.
                requestUserPhone(context, scopeContext, floatingPage, orderId, user, isRider)
            }
        }
    }

    private val logger = Logger2.getLogger("KOrderUserCallPhoneUtils")

    /**
     * 请求真实用户电话
     */
    fun requestUserPhone(
        context: Context,
        scopeContext: ScopeContext,
        floatingPage: BaseFloatingPage?,
        orderId: String,
        user: OrderUserModel2,
        isRider: Boolean = false
    ) {
        // The loading indicator is hidden in both the success and the failure callback, so any new
        // exit path must hide it as well.
        MerchantLoading.showDefault()
        // Rider contacts request record type 2, every other user model requests type 1.
        val type = if (user is OrderRiderModel2) 2 else 1
        OrderDomain.getOrderRecordList(
            scopeContext,
            orderId,
            type,
            object : BaseRpcCallback<OrderCallModel>() {
                override fun onRpcSuccess(data: OrderCallModel) {
                    MerchantLoading.hide()
                    val axybCall: OrderContactInfo? = data.axybCall
                    val serviceCall: OrderServiceInfo? = data.serviceCall
                    // axybCall takes priority: when it is present, serviceCall is never consulted,
                    // even if the virtual number's fields turn out incomplete and only a debug log
                    // is written.
                    if (axybCall != null) {
                        val phone = axybCall.phone
                        val formatPhone = axybCall.formatPhone
                        val locator = axybCall.locator
                        // All three fields must be non-empty here, which is stricter than
                        // showVirtualLocator's own check that lets an empty formatPhone through.
                        if (!phone.isNullOrEmpty() && !formatPhone.isNullOrEmpty() && !locator.isNullOrEmpty()) {
                            showVirtualLocator(scopeContext, phone, formatPhone, locator, isRider)
                        } else {
                            logger.debug("virtual phone is null")
                        }
                    } else if (!serviceCall?.kfTel.isNullOrEmpty()) {
                        // Server-supplied tips become the dialog title; when they are null the
                        // title is empty, which makes buildPhoneContentView add a top margin to
                        // the message.
                        val title = serviceCall?.tips ?: ""
                        val message =
                            context.getString(R.string.merchant_phone_protection_customer_service_view_message)
                        showPhoneDialog(
                            context,
                            scopeContext,
                            floatingPage,
                            title,
                            message,
                            serviceCall?.kfTel
                        )
                    } else {
                        logger.debug("customer service phone is null")
                    }
                }

                override fun onRpcFailure(ex: MRpcException) {
                    MerchantLoading.hide()
                    logger.error("request failed", ex)
                    super.onRpcFailure(ex)
                }
            })
    }

    /**
     * 构建内容
     */
    fun buildPhoneContentView(
        context: Context,
        message: String,
        num: String,
        needTopPadding: Boolean
    ): View {
        val messageTv = RFTextView(context)
        val messageLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // showPhoneDialog asks for this margin when the title is null or empty, so the message
        // keeps a gap from the dialog's top edge.
        if (needTopPadding) {
            messageLp.topMargin =
                ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_24_app_32_px).toInt()
        }
        messageTv.layoutParams = messageLp
        ViewUtils.setTextSizeRes(messageTv, com.didi.global.merchant.R.dimen.merchant_font_pad_16_app_28_px)
        ViewUtils.setTextColorRes(messageTv, com.didi.go_design.R.color.go_alias_color_content_primary)
        messageTv.setTypeface(3)
        messageTv.text = message
        val numTv = RFTextView(context)
        val numLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The number always sits one fixed margin below the message, whether or not the message
        // has its top margin.
        numLp.topMargin = ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_24_app_32_px).toInt()
        numTv.layoutParams = numLp
        ViewUtils.setTextSizeRes(numTv, com.didi.global.merchant.R.dimen.merchant_font_pad_28_app_36_px)
        ViewUtils.setTextColorRes(numTv, com.didi.go_design.R.color.go_alias_color_content_secondary)
        numTv.text = num

        return LinearLayout(context).apply {
            val lp =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            lp.setMargins(
                ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_40px).toInt(),
                0,
                ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_40px).toInt(),
                ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_48_app_80_px).toInt()
            )
            layoutParams = lp
            orientation = LinearLayout.VERTICAL
            addView(messageTv)
            addView(numTv)
        }
    }

    /**
     * 自定义dialog
     */
    fun showPhoneDialog(
        context: Context, scopeContext: ScopeContext,
        floatingPage: BaseFloatingPage?, title: String?, message: String?, num: String?
    ) {
        // A null or empty title gives the message an extra top margin inside the content view.
        val needTopPadding = title.isNullOrEmpty()
        val content: View = buildPhoneContentView(
            context, message ?: "", num ?: "", needTopPadding
        )
        val builder = RFCommonDialog.Builder().setTitle(title).setView(content)
        // With phone service the dialog offers call and cancel; without it only a confirm button
        // that closes it, so the number is just displayed.
        if (AppUtils.hasPhoneService()) {
            builder.setMainAction(context.getString(com.didi.global.merchant.R.string.merchant_common_call_out)) { dialog ->
                dialog.dismiss()
                IntentUtils.dialPhone(context, num)
            }
            builder.setSubAction1(context.getString(R.string.merchant_common_cancel)) { dialog ->
                dialog.dismiss()
            }
        } else {
            builder.setMainAction(context.getString(R.string.merchant_common_confirm)) { dialog ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        if (floatingPage != null) {
            // The floating page is attached to the scope before its showDialog is used, on every
            // dialog shown this way.
            floatingPage.onControllerAttached(scopeContext, floatingPage)
            floatingPage.showDialog(scopeContext, dialog, csDialogTag)
        } else {
            dialog.showIn(scopeContext, csDialogTag)
        }
    }

    /**
     * 直接打电话
     */
    fun showDirectCallDialog(
        context: Context,
        scopeContext: ScopeContext,
        floatingPage: BaseFloatingPage?,
        user: OrderUserModel2
    ) {
        // Shows the real phone number as the message with only a confirm button;
        // dispatchCallAction uses this when the device cannot dial.
        val builder = RFCommonDialog.Builder().setTitle(
            context.getString(R.string.merchant_store_manage_phone_manager)
        ).setMessage(user.phone).setMainAction(
            context.getString(R.string.merchant_common_confirm)
        ) { dialog ->
            dialog.dismiss() }
        val dialog = builder.create()
        if (floatingPage != null) {
            floatingPage.onControllerAttached(scopeContext, floatingPage)
            floatingPage.showDialog(scopeContext, dialog, directCallDialogTag)
        } else {
            dialog.showIn(scopeContext, directCallDialogTag)
        }
    }

    fun showAnonymousNumberPage(
        scopeContext: ScopeContext, floatingController: FloatingController?,
        floatingPage: BaseFloatingPage?, orderId: String,
        user: OrderUserModel2, shop: OrderShopInfoModel2?
    ) {
        // No shop means no store phone, calling code or country, so nothing opens.
        shop ?: return
        val storePhone: String = shop.phone
        //门店国家手机号码信息
        val regionCode: String = shop.callingCode
        val countryId: String = shop.countryId
        val page = GenerateAnonymousNumPage.create(
            orderId, storePhone, regionCode, countryId, user.callKind
        )
        // With a floating page the anonymous-number page is pushed onto the scope's navigator;
        // otherwise it is wrapped in a floating shown through floatingController, and nothing
        // opens if that is null as well.
        if (floatingPage != null) {
            scopeContext.navigator.push(page)
        } else {
            val floating = GenerateAnonymousNumFloating((page))
            if (floatingController != null) {
                floatingController.showFloating(floating)
            }
        }
    }

    /**
     * 显示分配号码
     */
    fun showVirtualLocator(
        scopeContext: ScopeContext,
        phone: String?,
        formatPhone: String?,
        locator: String?,
        isRider: Boolean
    ) {
        // An empty phone or locator shows nothing; formatPhone may be null or empty and is stored
        // as it is.
        if (phone.isNullOrEmpty() || locator.isNullOrEmpty()) {
            return
        }
        val floating = VirtualLocatorFloating()
        // The floating receives its values through its args bundle under these keys.
        floating.args.putString("phone", phone)
        floating.args.putString("formatPhone", formatPhone)
        floating.args.putString("locator", locator)
        floating.args.putBoolean("isRider", isRider)
        floating.show(scopeContext)
    }
}
