/*
 * Shows a floating page where the merchant picks one way to reach an order's customer and then
 * carries it out. The static show() writes the order id, title, cancel reason id and the customer,
 * shop and IM models (as JSON strings) into a Bundle and pushes the page. onCreate reads them
 * back, sets the title bar, creates the bottom buttons and fills a single-choice list. Confirm
 * starts disabled and is enabled by the first selection. Confirming passes the checked row to
 * onSelectorItemClick, which opens IM chat, dispatches a phone call, or cancels the order and
 * closes the floating layer on success.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.imchat.ImChatPayload
import app.json2.JsonParser2
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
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
import com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderUserModel2
import com.garmetro.didi.global.merchant.business.order.util.KOrderUserCallPhoneUtils
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorItemBinder
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.ShadowRecyclerView

/**
 * 联系客户-拨打电话、IM
 *
 */
@SuppressLint(
    "ConstantName",
    "FallThrough",
    "MethodLength"
)
/**
 * Floating page built on BaseFloatingPage. All its state comes from the arguments written by
 * show() and is read once in onCreate.
 */
class ContactCustomerPage : BaseFloatingPage() {

    /**
     * Used both as the floating title text and as the cancel title sent to OrderDomain for the
     * extra-exception row.
     */
    private var title: String? = null

    private var orderId: String? = null

    /**
     * Sent together with title when the extra-exception row cancels the order.
     */
    private var reasonId: String? = null

    private var customerInfo: OrderUserModel2? = null

    private var shopInfo: OrderShopInfoModel2? = null

    /**
     * Decides whether the send-message row is listed, and is handed to the IM chat when that row
     * is confirmed.
     */
    private var imEntity: ImChatPayload? = null

    /**
     * When true, a third row is added that cancels the order directly.
     */
    private var cancelOrderOpen = false

    // 确认按钮
    private lateinit var confirmButton: ActionButton

    // 取消按钮
    private lateinit var cancelButton: ActionButton

    // 选择列表
    private lateinit var selectorView: ShadowRecyclerView

    // 底部按钮区域
    private lateinit var actionView: BottomActionView

    // 选择器
    private lateinit var selectorBinder: CommonSingleSelectorItemBinder

    // 客户
    private lateinit var rtvCustomer: RFTextView

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_contract_customer, container, false)
    }

    companion object {
        // 页面参数
        private const val KEY_USER_INFO = "intent.key.user.info"
        private const val KEY_SHOP_INFO = "intent.key.shop.info"
        private const val KEY_IM_INFO = "intent.key.im.info"
        private const val KEY_TITLE = "intent.key.title"
        private const val KEY_CANCEL_REASON_ID = "intent.key.cancel.reason.id"

        private const val KEY_CANCEL_ORDER_OPEN = "intent.key.cancel.order.open"

        /**
         * Row ids are matched in onSelectorItemClick, so each constant must stay distinct from the
         * others.
         */
        private const val ITEM_ID_SEND_MESSAGE = "1"
        private const val ITEM_ID_CALL_CUSTOMER = "2"

        // 多余异常
        private const val ITEM_ID_ISSUE = "3"

        @SuppressLint("ParameterNumber")
        fun show(
            scopeContext: ScopeContext,
            title: String,
            orderId: String,
            customerInfo: OrderCustomerModel2,
            shopInfo: OrderShopInfoModel2,
            imEntity: ImChatPayload?,
            reasonId: String?,
            cancelOrderOpen: Boolean,
        ) {
            // Builds a fresh page per call, so nothing carries over between two shows.
            val page = ContactCustomerPage()
            val bundle = Bundle()
            bundle.putString("intent.id", orderId)
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_CANCEL_REASON_ID, reasonId)

            // The models travel as JSON strings under these keys, and readArguments decodes them
            // with the same keys into their model classes.
            bundle.putString(KEY_USER_INFO, JsonParser2.toJson(customerInfo))
            bundle.putString(KEY_SHOP_INFO, JsonParser2.toJson(shopInfo))
            bundle.putString(KEY_IM_INFO, JsonParser2.toJson(imEntity))

            bundle.putBoolean(KEY_CANCEL_ORDER_OPEN, cancelOrderOpen)

            // The arguments must be attached before the push, because onCreate reads them on the
            // new page.
            page.args = bundle

            scopeContext.navigator.push(page)
        }
    }

    private fun readArguments() {
        // Each getString call falls back to an empty string and getBoolean to false, so a missing
        // key gives an empty value instead of null.
        val bundle = scopeContext!!.bundle
        title = args.getString(KEY_TITLE, "")
        orderId = bundle.getString("intent.id", "")
        reasonId = bundle.getString(KEY_CANCEL_REASON_ID, "")
        cancelOrderOpen = bundle.getBoolean(KEY_CANCEL_ORDER_OPEN, false)
        customerInfo = JsonParser2.fromJson(bundle.getString(KEY_USER_INFO, ""), OrderUserModel2::class.java)
        shopInfo = JsonParser2.fromJson(bundle.getString(KEY_SHOP_INFO, ""), OrderShopInfoModel2::class.java)
        imEntity = JsonParser2.fromJson(bundle.getString(KEY_IM_INFO, ""), ImChatPayload::class.java)
    }

    /**
     * 初始化选择列表
     */
    private fun initSelector() {
        // Builds the list from the page's state, so it runs only after readArguments.
        val selectorAdapter = NovaRecyclerAdapter()

        // 选择器适配器注册
        selectorBinder = CommonSingleSelectorItemBinder(selectorAdapter)
        // Any selection change only enables confirm; both listener arguments are ignored.
        selectorBinder.setSelectorListener { _, _ ->
            selectionChanged()
        }
        selectorView.layoutManager = NovaLinearLayoutManager(baseContext)
        selectorView.adapter = selectorAdapter
        // With the item animator removed, check-state changes redraw without animation.
        selectorView.itemAnimator = null

        // 填充列表数据
        val items = mutableListOf<CommonSingleSelectorModel>()
        // Row layout example: with IM enabled and cancelOrderOpen true the rows are ids 1, 2, 3;
        // with both false only the call-customer row (id 2) is shown.
        if (imEntity?.isImEnabled() == true) {
            val sendMessage = CommonSingleSelectorModel(
                ITEM_ID_SEND_MESSAGE,
                getString(R.string.FoodOpB_cancel_Send_messages_PbBg),
                getString(R.string.FoodOpB_cancel_Send_a_ZHpH)
            )
            items.add(sendMessage)
        }

        val callCustomer = CommonSingleSelectorModel(
            ITEM_ID_CALL_CUSTOMER,
            getString(R.string.FoodOpB_cancel_Contact_customers_JJEq),
            getString(R.string.FoodOpB_cancel_Call_the_fmpZ)
        )
        items.add(callCustomer)

        if (cancelOrderOpen) {
            val issue = CommonSingleSelectorModel(
                ITEM_ID_ISSUE,
                getString(R.string.FoodB_issue_MnXv_qORB),
                getString(R.string.FoodB_issue_nnbk_ejCQ)
            )
            items.add(issue)
        }

        // Sets the list's rows in one call once they are built.
        selectorBinder.replaceData(items)
    }

    /**
     * 选中选择器
     */
    private fun selectionChanged() {
        // Confirm is created disabled in initView, so it becomes clickable only after the merchant
        // picks a row.
        confirmButton.setEnabled(true)
    }

    /**
     * 初始化标题
     */
    private fun initTitle() {
        // 标题
        val titleAttr = RFFloatingTextAttr.Builder(title).build()
        setTitleAttr(titleAttr)
        // The left title icon pops this page with finish(), whereas the bottom cancel button
        // dismisses the floating layer.
        setLeftAttr(RFFloatingIconAttr.Builder(2)
            .click {
                onCancelClick(it)
            }.build())
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        rtvCustomer = findViewById(R.id.merchant_rtv_customer)
        selectorView = findViewById(R.id.merchant_custom_srv_selector)
        actionView = findViewById(R.id.merchant_custom_bav_action)
        // 创建底部按钮
        confirmButton = actionView.createActionButton(1)
        cancelButton = actionView.createActionButton(2)

        // 按钮文字设置
        confirmButton.setEnabled(false)
        confirmButton.setText(getString(R.string.merchant_common_confirm))
        confirmButton.setOnClickListener {
            onConfirmClick(it)
        }

        cancelButton.setText(getString(R.string.merchant_common_cancel))
        cancelButton.setOnClickListener {
            onCloseClick(it)
        }

        // 设置顾客
        val customerTitle = getString(R.string.FoodB_202207__oDnJ)
        // A null customer name becomes an empty string, so the label still shows with nothing
        // after it.
        val customerName = customerInfo?.name ?: ""
        rtvCustomer.setText(getString(R.string.merchant_common_s_t_s_format, customerTitle, customerName))
        // Must follow the findViewById calls, because initSelector configures selectorView.
        initSelector()
    }

    /**
     * 确认
     */
    private fun onConfirmClick(view: View?) {
        // The list is single-choice, so only the first checked item is used; with nothing checked,
        // confirm does nothing.
        val items = selectorBinder.getCheckedItems()
        if (items.isEmpty()) {
            return
        }
        onSelectorItemClick(items[0] as CommonSingleSelectorModel)
    }

    /**
     * 取消
     */
    private fun onCancelClick(view: View?) {
        finish()
    }

    /**
     * Closes the whole floating layer through the scope context instead of only popping this page.
     */
    private fun onCloseClick(view: View?) {
        dismissFloating(scopeContext)
    }

    /**
     * 客户操作
     */
    fun onSelectorItemClick(item: CommonSingleSelectorModel) {
        // Any id other than the three constants falls through to the empty branch and does
        // nothing.
        val itemId = item.id
        when (itemId) {
            ITEM_ID_SEND_MESSAGE -> {
                MerchantTrackHelper.trackContactCustomerImClick() // 点击发消息量
                // Opens the chat detail with the decoded IM payload in the page's base context.
                MerchantIMChat.getShared().openChatDetail(baseContext, imEntity, 5)
            }

            ITEM_ID_CALL_CUSTOMER -> {
                MerchantTrackHelper.trackContactCustomerCallClick() // 点击电话
                // Passes the page, its floating controller and the order, customer and shop models
                // to the shared call helper.
                KOrderUserCallPhoneUtils.dispatchCallAction(baseContext, scopeContext, floatingController, this,
                    orderId, customerInfo, shopInfo)
            }

            ITEM_ID_ISSUE -> {
                MerchantTrackHelper.trackContactCustomerIssueClick() // 多余取消点击
                // The loading indicator is shown before the request and hidden in both callbacks.
                // After a failure the page stays open so the merchant can choose again.
                MerchantLoading.showDefault()
                // Cancels using this page's title and reasonId, with an empty string as the extra
                // argument.
                OrderDomain.cancelOrderSimple(scopeContext, orderId, title, reasonId, "",
                    object : BaseRpcCallback<OrderAlertEntity>() {
                        override fun onRpcFailure(ex: MRpcException) {
                            MerchantLoading.hide()
                        }

                        override fun onRpcSuccess(data: OrderAlertEntity) {
                            MerchantLoading.hide()
                            // Only a successful cancel closes the floating layer.
                            dismissFloating(scopeContext)
                        }
                    })
            }

            else -> {}
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Arguments must be read before initTitle and initView, since both use the fields
        // readArguments sets.
        readArguments()
        initTitle()
        initView()
    }
}
