/*
 * Shows a floating page for a chosen cancel reason that offers two actions: call the courier or
 * cancel the order with that reason. show() writes the order id, remark text and the selected
 * reason, rider and shop models (as JSON) into a Bundle and pushes the page. onCreate decodes
 * them, uses the reason's title as the page title, and puts the remark into the warning text. The
 * confirm button dispatches a call to the rider, and the cancel button submits the cancellation.
 * Both results are applied only while the scope's host is still alive.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.json2.JsonParser2
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2
import com.garmetro.didi.global.merchant.business.order.util.KOrderUserCallPhoneUtils
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.widget.BottomActionView

/**
 * 骑手未到
 */
class CourierNeverArrivePage : BaseFloatingPage() {

    // 标题
    private var title: String? = null

    /**
     * Text shown in the warning tip view.
     */
    private var cancelRemark: String? = null

    private var orderId: String? = null

    private var riderInfo: OrderRiderModel2? = null

    private var shopInfo: OrderShopInfoModel2? = null

    // 选择器数据
    private var selectedModel: CommonSingleSelectorModel? = null

    // 警告提示文案
    private lateinit var riderTipWarning: RFTextView

    // 普通提示文案
    private lateinit var riderTipNormal: RFTextView

    // 确认按钮
    private lateinit var confirmButton: ActionButton

    // 取消按钮
    private lateinit var cancelButton: ActionButton

    // 底部按钮区域
    private lateinit var actionView: BottomActionView

    companion object {

        private const val KEY_RIDER_INFO = "intent.key.rider.info"
        private const val KEY_SHOP_INFO = "intent.key.shop.info"
        private const val KEY_SELECTED_MODEL = "intent.key.selectedModel"
        private const val KEY_CANCEL_REMARK = "intent.key.cancel.remark"

        @SuppressLint("ParameterNumber")
        fun show(scopeContext: ScopeContext,
                 orderId: String,
                 riderInfo: OrderRiderModel2,
                 shopInfo: OrderShopInfoModel2,
                 selectedModel: CommonSingleSelectorModel,
                 cancelRemark: String,
        ) {
            val page = CourierNeverArrivePage()
            val bundle = Bundle()
            bundle.putString("intent.id", orderId)
            bundle.putString(KEY_CANCEL_REMARK, cancelRemark)
            // The selected reason is passed as JSON so that readArguments can rebuild it as a
            // CommonSingleSelectorModel.
            bundle.putString(KEY_SELECTED_MODEL, JsonParser2.toJson(selectedModel))
            bundle.putString(KEY_RIDER_INFO, JsonParser2.toJson(riderInfo))
            bundle.putString(KEY_SHOP_INFO, JsonParser2.toJson(shopInfo))

            page.args = bundle

            scopeContext.navigator.push(page)
        }
    }

    private fun readArguments() {
        val bundle = scopeContext!!.bundle

        // Parsed first because title is taken from it.
        selectedModel = JsonParser2.fromJson(bundle.getString(KEY_SELECTED_MODEL, ""), CommonSingleSelectorModel::class.java)
        title = selectedModel?.title
        orderId = bundle.getString("intent.id", "")
        cancelRemark = bundle.getString(KEY_CANCEL_REMARK, "")
        riderInfo = JsonParser2.fromJson(bundle.getString(KEY_RIDER_INFO, ""), OrderRiderModel2::class.java)
        shopInfo = JsonParser2.fromJson(bundle.getString(KEY_SHOP_INFO, ""), OrderShopInfoModel2::class.java)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_courier_never_arrive, container, false)
    }

    /**
     * The reason model's title and id become the cancel title and reason id, with an empty string
     * as the extra argument.
     */
    private fun cancelOrder(reason: CommonSingleSelectorModel) {
        MerchantLoading.showDefault()
        OrderDomain.cancelOrderSimple(scopeContext, orderId, reason.title, reason.id, "",
            object : BaseRpcCallback<OrderAlertEntity>() {
                override fun onRpcFailure(ex: MRpcException) {
                    // The callback may arrive after the page is gone, so the loading indicator and
                    // dismissal are touched only when the scope context exists and its host is not
                    // destroyed.
                    if (scopeContext != null) {
                        if (scopeContext!!.scopeHost?.isDestroyed() != true) {
                            MerchantLoading.hide()
                        }
                    }
                }

                override fun onRpcSuccess(data: OrderAlertEntity) {
                    if (scopeContext != null) {
                        if (scopeContext!!.scopeHost?.isDestroyed() != true) {
                            MerchantLoading.hide()
                            // Success closes the whole floating layer; a failure only hides
                            // loading and leaves the page open.
                            dismissFloating(scopeContext)
                        }
                    }
                }
            })
    }

    /**
     * 初始化标题
     */
    private fun initTitle() {
        // 标题
        val titleAttr = RFFloatingTextAttr.Builder(title).build()
        setTitleAttr(titleAttr)
        // The left title icon pops only this page.
        setLeftAttr(RFFloatingIconAttr.Builder(2)
            .click { onBackClick(it) }.build())
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        riderTipWarning = findViewById(R.id.merchant_rider_tip_warning)
        riderTipNormal = findViewById(R.id.merchant_rider_tip_normal)
        actionView = findViewById(R.id.merchant_custom_bav_action)
        // 创建底部按钮
        confirmButton = actionView.createActionButton(1)
        cancelButton = actionView.createActionButton(2)

        // 按钮文字设置
        riderTipWarning.setText(cancelRemark)

        // Confirm is labelled to contact the courier, and cancel is labelled to cancel the order,
        // so neither bottom button simply closes the page.
        confirmButton.setText(getString(R.string.FoodB_reason_Contact_Courier_Fqog))
        confirmButton.setOnClickListener {
            onContactCourierClick(it)
        }

        cancelButton.setText(getString(R.string.FoodB_reason_Cancel_Order_khDa))
        cancelButton.setOnClickListener {
            onCancelOrderClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 联系骑手 跳转-拨打电话
     */
    private fun onContactCourierClick(view: View) {
        // The call is dispatched before the click is tracked.
        contactCourier()
        MerchantTrackHelper.trackCourierNeverArriveContactClick()
    }

    fun contactCourier() {
        // Uses the same call helper as the customer page, but with the rider model and a trailing
        // true flag.
        KOrderUserCallPhoneUtils.dispatchCallAction(baseContext, scopeContext, floatingController, this,
            orderId, riderInfo, shopInfo, true)
    }

    /**
     * 联系骑手 取消订单
     */
    private fun onCancelOrderClick(view: View) {
        // Submits the cancellation with the reason chosen before this page opened.
        cancelOrder(selectedModel!!)
        MerchantTrackHelper.trackCourierNeverArriveCancelClick()
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        readArguments()
        initTitle()
        initView()
        // The show event is tracked once the title and views are set up.
        MerchantTrackHelper.trackCourierNeverArriveShow() // 浮层展示
    }
}
