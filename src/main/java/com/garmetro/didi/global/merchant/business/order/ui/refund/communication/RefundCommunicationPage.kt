/*
 * Renders the communication step of a partial refund application, which offers three items:
 * calling the customer, messaging them over IM, or skipping communication and continuing. onCreate
 * records the show event, builds the title bar and then looks up and binds the three item views.
 * The views must be looked up before any bind call, because they are lateinit. The IM path first
 * finds a shop phone, either from ShopOperationDomain or from a shop-setting request. It puts that
 * phone into a message, sends it and opens the chat on success. The IM and continue paths dismiss
 * the floating, while the phone path finishes the page.
 */
package com.garmetro.didi.global.merchant.business.order.ui.refund.communication

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.repo.RepoProvider
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.OrderRecordTracker
import com.garmetro.didi.global.merchant.business.order.util.KOrderUserCallPhoneUtils
import com.garmetro.didi.global.merchant.business.order.widget.RefundCommunicationItemView
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2

class RefundCommunicationPage(
    val orderModel: OrderModel2,
    val refuseReason: String,
    val onContinue: () -> Unit
) : BaseFloatingPage() {

    /**
     * These three items are assigned in initView; reading any of them earlier throws, because they
     * are lateinit.
     */
    lateinit var rcivPhone: RefundCommunicationItemView
    lateinit var rcivIM: RefundCommunicationItemView
    lateinit var rcivContinue: RefundCommunicationItemView
    val logger = Logger2.getInstance()

    /**
     * The left icon's click records a close for this order and dismisses the floating, which is
     * the same close event that onHandleBack records.
     */
    private fun initTitle() {
        val attr = RFFloatingTextAttr.Builder(getString(R.string.FoodB_Communicate_Contact_Customer_BLXn))
            .build()
        setTitleAttr(attr)
        setLeftAttr(RFFloatingIconAttr.Builder(1)
            .click {
                MerchantTrackHelper.trackCommunicationClose(orderModel.orderId)
                dismissFloating(scopeContext)
            }.build())
    }

    /**
     * Must run after createContentView has inflated the layout, so that findViewById can resolve
     * the three items before they are bound.
     */
    private fun initView() {
        rcivPhone = findViewById(R.id.merchant_custom_rciv_phone)
        rcivIM = findViewById(R.id.merchant_custom_rciv_im)
        rcivContinue = findViewById(R.id.merchant_custom_rciv_continue)

        bindPhoneItem()
        bindImItem()
        bindContinueItem()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_refund_communication, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        MerchantTrackHelper.trackCommunicationShow(orderModel.orderId)
        initTitle()
        initView()
    }

    /**
     * A back press records the same close event as the title icon, then returns whatever the base
     * handling decides.
     */
    override fun onHandleBack(): Boolean {
        MerchantTrackHelper.trackCommunicationClose(orderModel.orderId)
        return super.onHandleBack()
    }

    /**
     * Fills the customer message with the order id, the refund apply time, the refuse reason and
     * the phone, then sends it over IM. On code 0 it opens the chat, records the action and
     * dismisses the floating; any other code shows the returned message as a toast. Loading is
     * shown only if it is not already visible, because the request path in startImChat shows it
     * first. It is hidden after either outcome.
     */
    @SuppressLint("StringFormatMatches")
    fun sendImMessage(phone: String) {
        if (!MerchantLoading.isShowing()) {
            MerchantLoading.showDefault()
        }
        // phone can be an empty string when the shop setting has no phone, in which case the
        // message is still sent with that slot empty.
        val message = getString(
            R.string.FoodB_Communicate_Dear_Customer_JESY,
            orderModel.orderId,
            orderModel.primaryAction.applyRefundTime,
            refuseReason,
            phone
        )
        MerchantIMChat.getShared().sendTextMessage(orderModel.deliveryInfo, message) { code, _, msg ->
            if (code == 0) {
                logger.log("open IM succ")
                MerchantIMChat.getShared().openChatDetail(baseContext, orderModel.deliveryInfo, 3)
                OrderRecordTracker.addRecord(orderModel.orderId, 2)
                dismissFloating(scopeContext)
            } else {
                RFToast.showText(msg)
                logger.log("open IM fail msg = $msg")
            }
            MerchantLoading.hide()
        }

    }

    /**
     * Dismissal is requested before onContinue is called, so the caller's continue action starts
     * once this page is on its way out.
     */
    fun bindContinueItem() {
        rcivContinue.setTitle(getString(R.string.FoodB_Communicate_Abandon_communication_Gchj))
        rcivContinue.setSubtitle(getString(R.string.FoodB_Communicate_Continued_submission_xVOJ))
        rcivContinue.setOnClickListener {
            logger.log("click continue")
            MerchantTrackHelper.trackCommunicationContinue(orderModel.orderId)
            dismissFloating(scopeContext)
            onContinue()
        }
        // Icons are set only outside the test environment, so in test builds these items get no
        // icon from this code.
        if (!AppUtils.isTestEnvironment()) {
            rcivContinue.setIcon(com.didi.rfusion.R.string.rf_icon_filled_continue)
        }
    }

    fun bindImItem() {
        rcivIM.setTitle(getString(R.string.FoodB_Communicate_IM_Communication_QiVn))
        // Without delivery info, the IM item shows a settings hint, is disabled and gets no click
        // listener, so IM cannot start for such orders.
        if (!orderModel.hasDeliveryInfo()) {
            rcivIM.setSubtitle(getString(R.string.FoodB_Communicate_Enter_Settings_tkJR))
            rcivIM.setEnabled(false)
        } else {
            rcivIM.setOnClickListener {
                logger.log("click IM")
                MerchantTrackHelper.trackCommunicationIm(orderModel.orderId)
                startImChat()
            }
        }
        if (!AppUtils.isTestEnvironment()) {
            rcivIM.setIcon(com.didi.rfusion.R.string.rf_icon_filled_message)
        }
    }

    fun bindPhoneItem() {
        rcivPhone.setTitle(getString(R.string.FoodB_Communicate_Telephone_contact_PYhJ))
        rcivPhone.setOnClickListener {
            logger.log("click phone")
            MerchantTrackHelper.trackCommunicationPhone(orderModel.orderId)
            // Passes the call flow to KOrderUserCallPhoneUtils with this page and the floating
            // controller. It then finishes the page and records the phone action, whatever the
            // dispatch does.
            KOrderUserCallPhoneUtils.dispatchCallAction(
                baseContext,
                scopeContext,
                floatingController,
                this@RefundCommunicationPage,
                orderModel.orderId,
                orderModel.customer,
                orderModel.shopInfo
            )
            finish()
            OrderRecordTracker.addRecord(orderModel.orderId, 1)
        }
        if (!AppUtils.isTestEnvironment()) {
            rcivPhone.setIcon(com.didi.rfusion.R.string.rf_icon_fiilled_phone)
        }
    }

    /**
     * Prefers the first cached phone item, joining calling code and number with no separator; for
     * example, calling code "1" and phone "5550100" give "15550100". When no cached item exists,
     * it shows loading and fetches the shop setting. It takes the first entry of the setting's
     * shop phone list, or an empty string if any level is null or the list is empty.
     */
    fun startImChat() {
        val phoneItems = ShopOperationDomain.getPhoneItems()
        if (phoneItems != null && phoneItems.isNotEmpty()) {
            sendImMessage(phoneItems[0].callingCode + phoneItems[0].phone)
        } else {
            MerchantLoading.showDefault()
            RepoProvider.getShopOperationRepo().fetchShopSetting(scopeContext, object :
                BaseRpcCallback<ShopSettingInfoEntity>() {
                override fun onRpcSuccess(result: ShopSettingInfoEntity?) {
                    val phone = result?.contactInfo?.shopPhoneList?.firstOrNull()
                        ?.let { "${it.callingCode}${it.phone}" } ?: ""
                    sendImMessage(phone)
                }

                // Loading is hidden here because sendImMessage, which would otherwise hide it, is
                // not reached on failure.
                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    logger.log("open IM fail on request setting info msg = ${e?.message}")
                    MerchantLoading.hide()
                }
            })
        }
    }
}
