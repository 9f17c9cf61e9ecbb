/*
 * Shows a floating page where a merchant picks a reason for cancelling an order, then carries out
 * the step tied to that reason. onCreate reads the order, customer, rider, shop and chat data from
 * the page arguments, builds the title and a single-choice reason list, and fetches the reasons
 * through OrderDomain.getCancelReasons. Confirming a reason goes to onReasonSelected, which works
 * by reason id: it opens a follow-up page, asks in a dialog first, or calls submitCancel directly.
 * submitCancel sends the cancel request and, on success, may show a close message, close the shop
 * or open SuspendSelectPage before the floating page is dismissed. MerchantTrackHelper calls
 * record page show, selection, confirm, back and dialog choices.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.imchat.ImChatPayload
import app.json2.JsonParser2
import app.repo.RepoProvider
import app.ui.attr.TextAttr2
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.widget.dialog.GODialog
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.suspendbusiness.SuspendSelectPage
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2
import com.garmetro.didi.global.merchant.common.constant.MerchantModelConst
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorItemBinder
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.ShadowRecyclerView

@SuppressLint("MethodLength", "ConstantName", "TypeName", "FallThrough")
class CancelOrderPage : BaseFloatingPage() {

    /**
     * Argument keys for this page. readArguments reads every key except CANCEL_ORDER_OPEN_KEY,
     * which is read only when a contact reason opens ContactCustomerPage.
     */
    companion object {
        const val CONSUMER_KEY = "ORDER_CONSUMER_KEY"
        const val COURIER_KEY = "ORDER_COURIER_KEY"
        const val SHOP_KEY = "ORDER_SHOP_KEY"
        const val IM_KEY = "ORDER_IM_KEY"
        const val CANCEL_ORDER_OPEN_KEY = "ORDER_CANCEL_ORDER_OPEN_KEY"
        const val ORDER_ID_KEY = "ORDER_ID_KEY"
        const val ORDER_KEY = "ORDER_KEY"
        const val DELIVERY_TYPE_KEY = "DELIVERY_TYPE_KEY"
        const val ORDER_STATUS_KEY = "ORDER_STATUS_KEY"
    }

    private var orderId: String? = null
    /**
     * Stays 0 when the arguments lack ORDER_STATUS_KEY, because Bundle.getInt defaults to 0. It is
     * only passed on to tracking and SoldOutPage.
     */
    private var orderStatus = 0
    private var consumerInfo: OrderCustomerModel2? = null
    private var riderInfo: OrderRiderModel2? = null
    private var shopInfo: OrderShopInfoModel2? = null
    private var imInfo: ImChatPayload? = null
    /**
     * Null only when the page has no arguments, because readArguments stores getInt's result,
     * which is 0 for a missing key. loadCancelReasons skips loading while it is null.
     */
    private var deliveryType: Int? = null
    /**
     * Parcelable list from ORDER_KEY. Only the reasons that open SoldOutPage use it, and those
     * reasons do nothing when it is null.
     */
    private var orderItems: ArrayList<OrderDishModel2>? = null

    private lateinit var tipWarning: RFTextView
    private lateinit var tipNormal: RFTextView
    private lateinit var selectorView: ShadowRecyclerView
    private lateinit var bottomActionView: BottomActionView
    private lateinit var selectorBinder: CommonSingleSelectorItemBinder
    private lateinit var confirmButton: ActionButton
    /**
     * Created only in the test environment, so it stays null everywhere else.
     */
    private var cancelButton: ActionButton? = null
    /**
     * Computed once, when the page object is built. If the repo or the current shop is null, the
     * comparison is false and the flag is true. It decides between a confirm dialog and a direct
     * submit for 410010 and 425001, and it gates the no-action branch after a successful cancel.
     */
    private val isNotRoleThree : Boolean = ! ( RepoProvider.getMerchantRepo()?.getCurrentShop()?.role == 3 )
    /**
     * Shared by showCloseShopDialog and showCloseMessage, so both dialogs are shown under the same
     * tag.
     */
    private val dialogTag = "close_shop_tag_dialog"

    /**
     * Must run after initView has bound selectorView and created confirmButton, because it uses
     * both. Tapping any reason enables the confirm button, which starts disabled. The chosen id is
     * tracked only when the item at that position exists.
     */
    private fun initSelector() {
        val adapter = NovaRecyclerAdapter()
        selectorBinder = CommonSingleSelectorItemBinder(adapter)
        selectorBinder.setSelectorListener { position, _ ->
            val model = selectorBinder.getItem(position) as CommonSingleSelectorModel?
            if (model != null) {
                MerchantTrackHelper.trackReasonSelect(orderId, orderStatus, model.id)
            }
            confirmButton.setEnabled(true)
        }

        selectorView.setLayoutManager(NovaLinearLayoutManager(baseContext))
        selectorView.setAdapter(adapter)
        // Turns off item animations for the reason list, including when replaceData swaps in the
        // loaded reasons.
        selectorView.setItemAnimator(null)
    }

    private fun initTitle() {
        setTitleAttr(
            RFFloatingTextAttr.Builder(getString(R.string.merchant_home_order_action_cancel_order)).build()
        )
        // In the test environment the left icon finishes the page. Elsewhere it only dismisses the
        // floating page.
        setLeftAttr(
            if (AppUtils.isTestEnvironment()) {
                RFFloatingIconAttr.Builder(2).click { finish() }
                    .build()
            } else {
                RFFloatingIconAttr.Builder(1)
                    .click { dismissFloating(scopeContext) }.build()
            }
        )
    }

    /**
     * Binds the views and builds the bottom buttons before calling initSelector, whose listener
     * enables confirmButton.
     */
    private fun initView() {
        tipWarning = findViewById(R.id.merchant_rtv_tip_warning)
        tipNormal = findViewById(R.id.merchant_rtv_tip_normal)
        selectorView = findViewById(R.id.merchant_custom_srv_selector)
        bottomActionView = findViewById(R.id.merchant_custom_bav_action)
        confirmButton = bottomActionView.createActionButton(1)
        confirmButton.setEnabled(false)
        confirmButton.setText(getString(R.string.merchant_common_confirm))
        // Confirm acts only on the first checked item. With nothing checked it returns without
        // tracking or cancelling.
        confirmButton.setOnClickListener {
            val checkedItems = selectorBinder.getCheckedItems()
            if (checkedItems.isEmpty()) {
                return@setOnClickListener
            }
            val model = checkedItems[0] as CommonSingleSelectorModel
            MerchantTrackHelper.trackConfirmClick(orderId, orderStatus, model.id)

            onReasonSelected(model)
        }
        // The separate cancel button exists only in the test environment, and it dismisses the
        // page without cancelling the order.
        if (AppUtils.isTestEnvironment()) {
            cancelButton = bottomActionView.createActionButton(2)
            cancelButton!!.setText(getString(R.string.merchant_common_cancel))
            cancelButton!!.setOnClickListener { dismissFloating(scopeContext) }
        }
        initSelector()
    }

    /**
     * With no arguments bundle every field keeps its default, which leaves deliveryType null, so
     * no reasons are loaded. Customer, rider, shop and chat data arrive as JSON strings and are
     * parsed into their models here. The order items arrive as a parcelable list.
     */
    private fun readArguments() {
        val bundle = args
        if (bundle == null) {
            return
        }

        orderId = bundle.getString(ORDER_ID_KEY)
        orderStatus = bundle.getInt(ORDER_STATUS_KEY)
        consumerInfo = JsonParser2.fromJson(
            bundle.getString(
                CONSUMER_KEY,
                ""
            ), OrderCustomerModel2::class.java
        )
        riderInfo = JsonParser2.fromJson(
            bundle.getString(
                COURIER_KEY,
                ""
            ), OrderRiderModel2::class.java
        )
        shopInfo = JsonParser2.fromJson(
            bundle.getString(
                SHOP_KEY,
                ""
            ), OrderShopInfoModel2::class.java
        )
        imInfo = JsonParser2.fromJson(bundle.getString(IM_KEY, ""), ImChatPayload::class.java)
        deliveryType = bundle.getInt(DELIVERY_TYPE_KEY)
        orderItems = bundle.getParcelableArrayList(ORDER_KEY)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_cancel_order, container, false)
    }

    /**
     * Shown after a successful cancel when the server returns alertType 2 for 410003, 425001 or
     * 440005, unless the brand-99 branch applies. Its confirm asks MerchantRepo for the shop
     * online status, then closes the dialog and the floating page.
     */
    fun showCloseShopDialog() {
        val dialog = RFCommonDialog.Builder()
            .setMessage(getString(R.string.FoodB_reecancel_The_store_lotP))
            .setMainAction(getString(R.string.merchant_common_confirm)) { dialog ->
                RepoFactory.getRepo(MerchantRepo::class.java).requestShopOnlineStatus()
                dialog.dismiss()
                dismissFloating(scopeContext)
            }
            .create()
        showDialog(scopeContext, dialog, dialogTag)
    }


    /**
     * The main button calls submitCancel with selectedModel and then runs confirmCallback straight
     * after submitCancel returns, not from the RPC callback. The sub button's handler is empty.
     */
    fun showConfirmDialog(titleId: Int, selectedModel: CommonSingleSelectorModel, confirmCallback: () -> Unit ) {
        val dialog =  GODialog.Builder(this).apply {
                setBtnCloseable( true )
                setTitle( getString(titleId) )
                setMainButton(
                    TextAttr2(getString(R.string.FoodB_MerchantCancelOrderReason_Awfg_Rnae) ){
                        submitCancel( selectedModel )
                        confirmCallback()
                    }
                )
                setSubButton(
                    TextAttr2(getString(R.string.FoodB_MerchantCancelOrderReason_TLfm_JIBX) ){
                       // do nothing
                    }
                )
        }.build()

        dialog.show()
    }


    /**
     * Confirm submits the cancel and then tracks the confirm by reason id; cancel only tracks and
     * closes the dialog. Ids 410002 and 440008 share the offline tracking and 410004 uses the
     * accident tracking. Any other id, such as 440006, is submitted or dismissed with no tracking.
     */
    fun showMessageDialog(titleId: Int, messageId: Int, selectedModel: CommonSingleSelectorModel) {
        val dialog = RFCommonDialog.Builder()
            .setTitle(getString(titleId))
            .setMessage(getString(messageId))
            .setMainAction(getString(R.string.merchant_common_confirm)) { dialog ->
                submitCancel(selectedModel)
                when (selectedModel.id) {
                    "410002" -> {
                        MerchantTrackHelper.trackOfflineDialogConfirm(orderId, orderStatus)
                    }
                    "410004" -> {
                        MerchantTrackHelper.trackAccidentDialogConfirm(orderId, orderStatus)
                    }
                    "440008" -> {
                        MerchantTrackHelper.trackOfflineDialogConfirm(orderId, orderStatus)
                    }
                }
                dialog.dismiss()
            }
            .setSubAction1(getString(R.string.merchant_common_cancel)) { dialog ->
                when (selectedModel.id) {
                    "410002" -> {
                        MerchantTrackHelper.trackOfflineDialogCancel(orderId, orderStatus)
                    }
                    "410004" -> {
                        MerchantTrackHelper.trackAccidentDialogCancel(orderId, orderStatus)
                    }
                    "440008" -> {
                        MerchantTrackHelper.trackOfflineDialogCancel(orderId, orderStatus)
                    }
                }
                dialog.dismiss()
            }
            .create()
        this.showDialog(scopeContext, dialog, "ConfirmDialog")
    }

    /**
     * Shows the global loading, then sends the cancel for orderId with the reason's title and id.
     * Both callbacks return early when scopeContext is null or its activity is null or destroyed,
     * and in that case MerchantLoading is left as it is. On failure the loading is hidden and the
     * page stays open.
     */
    fun submitCancel(selectedModel: CommonSingleSelectorModel) {
        MerchantLoading.showDefault()
        OrderDomain.cancelOrderByRider(
            scopeContext, orderId,
            selectedModel.title, selectedModel.id, "", 0,
            object : BaseRpcCallback<OrderAlertEntity?>() {
                override fun onRpcFailure(e: MRpcException) {
                    val c = scopeContext
                    if (c == null || c.getActivity()?.isDestroyed() != false) {
                        return
                    }
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(model: OrderAlertEntity?) {
                    val c = scopeContext
                    if (c == null || c.getActivity()?.isDestroyed() != false) {
                        return
                    }
                    MerchantLoading.hide()
                    // 优先展示弹窗文案
                    if (model != null && model.alertType == 3) {
                        showCloseMessage(model.alertContent)
                    }
                    // Runs after any alertType 3 message. So for reason 410002 with alertType 3,
                    // the page shows that message and still plays the close TTS, calls shopClose
                    // and reaches dismissFloating.
                    when (selectedModel.id) {
                        "410002", "410004", "440006", "440008" -> {
                            MerchantTtsHelper.playTts( "BUSINESS_HOUR_CLOSE_AUTO" )
                            RepoFactory.getRepo(MerchantRepo::class.java).shopClose(null, null)
                        }
                        "410003", "425001", "440005" -> {
                            // When AppUtils.isBrand99() and isNotRoleThree are both true, the
                            // alert type is ignored and the code falls through to dismissFloating.
                            if (AppUtils.isBrand99() && isNotRoleThree) {
                                // do nothing
                            } else if (model != null) {
                                if (model.alertType == 1) {
                                    // 弹出暂停营业弹窗
                                    SuspendSelectPage.show(
                                        c,
                                        2, orderId, selectedModel.id
                                    )
                                    // Returning here skips dismissFloating, so this page is not
                                    // dismissed on this path.
                                    return
                                } else if (model.alertType == 2) {
                                    // closeShop
                                    showCloseShopDialog()
                                }
                            }
                        }
                        else -> {
                        }
                    }
                    // Reached on every other success path, including alertType 2 after
                    // showCloseShopDialog, whose own confirm also dismisses the page.
                    dismissFloating(scopeContext)
                }
            })
    }

    /**
     * Order matters here. Arguments must be read before initReasons uses deliveryType and orderId,
     * and initView must bind the tips and the selector before the reason request can fill them.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        readArguments()
        initTitle()
        initView()
        initReasons()
        MerchantTrackHelper.trackCancelPageShow(orderId, orderStatus)
    }

    /**
     * Tracks the back press with the checked reason id, or "0" when none is checked, then lets the
     * base class handle it.
     */
    override fun onHandleBack(): Boolean {
        val reason = selectorBinder.getCheckedItems()
        MerchantTrackHelper.trackCancelPageBack(
            orderId,
            orderStatus,
            if (reason.isNotEmpty()) (reason[0] as CommonSingleSelectorModel).id else "0"
        )
        return super.onHandleBack()
    }

    /**
     * Repeats the reason request with the same deliveryType and orderId.
     */
    override fun onPageRetry() {
        loadCancelReasons()
    }

    private fun initReasons() {
        loadCancelReasons()
    }

    /**
     * Shows the page loading, fetches reasons for deliveryType and orderId, and fills in the tips
     * and the list. A failure replaces the content with the page error, using the exception's code
     * and message. Both callbacks do nothing once the page is destroyed.
     */
    fun loadCancelReasons() {
        if (deliveryType == null) {
            return
        }
        showPageLoading()
        OrderDomain.getCancelReasons(scopeContext, deliveryType!!, orderId, object :
            BaseRpcCallback<OrderCancelReasonEntity>() {
            override fun onRpcFailure(e: MRpcException) {
                super.onRpcFailure(e)
                if (isDestroyed()) {
                    return
                }
                showPageError(e.code, e.message)
            }

            override fun onRpcSuccess(model: OrderCancelReasonEntity) {
                if (isDestroyed()) {
                    return
                }
                // cancelRemark feeds the warning tip. The tip's text is cleared when cancelRemark
                // is empty, because the 425002 branch later reads tipWarning's text.
                if (!TextUtils.isEmpty(model.cancelRemark)) {
                    tipWarning.setText(model.cancelRemark)
                    tipWarning.setVisibility(View.VISIBLE)
                } else {
                    tipWarning.setText("")
                    tipWarning.setVisibility(View.GONE)
                }
                if (!TextUtils.isEmpty(model.remark)) {
                    tipNormal.setText(model.remark)
                    tipNormal.setVisibility(View.VISIBLE)
                } else {
                    // Unlike tipWarning, the normal tip keeps any old text and is only hidden.
                    tipNormal.setVisibility(View.GONE)
                }
                // A null items list leaves the current reasons unchanged. Otherwise each item's
                // id, msg and tip are copied into one selector row, and the whole list is
                // replaced.
                if (model.items != null) {
                    val list = ArrayList<CommonSingleSelectorModel>()
                    for (item in model.items) {
                        list.add(CommonSingleSelectorModel(item.id, item.msg, item.tip))
                    }
                    selectorBinder.replaceData(list)
                }
                hidePageLoading()
            }
        })
    }

    /**
     * Shown when a successful cancel returns alertType 3, with the server's alertContent as the
     * message. Its button closes the dialog and the floating page.
     */
    fun showCloseMessage(message: String) {
        val dialog = RFCommonDialog.Builder()
            .setMessage(message)
            .setMainAction(getString(R.string.FoodB_hours_I_already_thSD)) { dialog ->
                dialog.dismiss()
                dismissFloating(scopeContext)
            }
            .create()
        this.showDialog(scopeContext, dialog, dialogTag)
    }

    /**
     * Routes the confirmed reason by id. Some ids open a follow-up page and pass the reason on,
     * some ask in a dialog first, and the listed ids and any unknown id go straight to
     * submitCancel. Branches that need argument data do nothing when that data is null, which
     * leaves the page open.
     */
    fun onReasonSelected(selectedModel: CommonSingleSelectorModel) {
        val reason = selectedModel.id
        when (reason) {
            "410001", "440001", "440003" ->
                if (orderItems != null) {

                    // Opens SoldOutPage with the order items and the reason's id and title.
                    SoldOutPage.show(
                        scopeContext!!, 1, orderItems!!, null,
                        orderId, orderStatus, selectedModel.id, selectedModel.title
                    )
                }
            "419999", "440009" -> {
                // Only orderId must be present here. The reason title is passed twice: once as the
                // message and once as the title.
                if (orderId != null) {
                    val reasonMsg = selectedModel.title
                    OtherIssuePage.show(scopeContext!!, reasonMsg, orderId!!, selectedModel.id , selectedModel.title )
                }
            }
            "410008" -> {
                // After the submit, the callback opens the menu item page through Router2.
                showConfirmDialog(R.string.FoodB_MerchantCancelOrderReason_BeKd_Ejil, selectedModel) {
                    Router2.request().path(MerchantModelConst.MerchantPageConst.MENU_ITEM).open()
                }
            }
            "410010" -> {
                // For role 3, no dialog is shown and the cancel is sent at once.
                if (isNotRoleThree) {
                    showConfirmDialog(R.string.FoodB_MerchantCancelOrderReason_xfoN_oAiQ, selectedModel) {
                        Router2.request().path("/storeManageDeliveryMethod").open()
                    }
                } else {
                    submitCancel(selectedModel)
                }
            }
            "425001" -> {
                // For example, brand 99 with a role other than 3 shows the dialog and then routes
                // to the delivery method page. Any other combination submits directly, and
                // submitCancel then checks the alert type for 425001.
                if (AppUtils.isBrand99() && isNotRoleThree) {
                    showConfirmDialog(R.string.FoodB_MerchantCancelOrderReason_Mxxt_IKei, selectedModel) {
                        Router2.request().path("/storeManageDeliveryMethod").open()
                    }

                } else {
                    submitCancel(selectedModel)
                }
            }
            "425002" -> if (orderId != null && riderInfo != null && shopInfo != null) {
                // Passes whatever text tipWarning currently shows. If cancelRemark was empty, that
                // is an empty string.
                CourierNeverArrivePage.show(
                    scopeContext!!, orderId!!, riderInfo!!, shopInfo!!, selectedModel,
                    tipWarning.text.toString()
                )
            }
            "410002", "440008" -> {
                // Both ids share the offline title and message. The dialog show is tracked right
                // after the dialog is requested.
                showMessageDialog( R.string.merchant_order_cancel_offline_title, R.string.merchant_order_cancel_auto_offline_content, selectedModel )
                MerchantTrackHelper.trackOfflineDialogShow(orderId, orderStatus)
            }
            "410004" -> {
                // Uses the accident title with the same message as the offline case.
                showMessageDialog( R.string.merchant_order_cancel_accident_confirm_title, R.string.merchant_order_cancel_auto_offline_content, selectedModel )
                MerchantTrackHelper.trackAccidentDialogShow(orderId, orderStatus)
            }
            "410005", "440007" ->

                if (orderId != null && consumerInfo != null && shopInfo != null) {
                    // Needs orderId, consumerInfo and shopInfo, while imInfo may be null. A
                    // missing CANCEL_ORDER_OPEN_KEY gives false from getBoolean.
                    val reasonMsg = selectedModel.title
                    ContactCustomerPage.show(
                        scopeContext!!, reasonMsg, orderId!!, consumerInfo!!, shopInfo!!, imInfo,
                        selectedModel.id , args!!.getBoolean(CANCEL_ORDER_OPEN_KEY)
                    )
                }
            "410003", "410009", "410011", "410012", "440005" -> {
                // These ids skip any dialog. For 410003 and 440005, submitCancel still handles the
                // returned alertType.
                submitCancel(selectedModel)
            }
            "440006" -> {
                // Uses its own title with the shared offline message. This id has no show, confirm
                // or cancel tracking.
                showMessageDialog( R.string.Groceries_order_LVxT_LTyY,  R.string.merchant_order_cancel_auto_offline_content, selectedModel )
            }


            else -> submitCancel(selectedModel)
        }


    }

}
