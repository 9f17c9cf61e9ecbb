/*
 * Runs the after-sale decision page for one order. It loads the order detail, then the refusal
 * reasons, and builds the display modules from both. It tracks whether the merchant agrees or
 * refuses and submits that choice. The two loads are chained: the reasons request starts only
 * after the detail succeeds, and the model is stored and modules built only after both succeed.
 * Selection, reason and input changes each recheck the submit state. Submit takes the agree path
 * (an optional settlement check and confirmation) or the refuse path (an optional communication
 * floating step), and both end in submitRefund.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.SettlementResultEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.RefundPriceState
import com.garmetro.didi.global.merchant.business.order.model.RefundReason
import com.garmetro.didi.global.merchant.business.order.model.RefundReasonList
import com.garmetro.didi.global.merchant.business.order.model.RefundReasonState
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.OrderRecordTracker
import com.garmetro.didi.global.merchant.business.order.ui.refund.communication.RefundCommunicationFloating
import com.garmetro.didi.global.merchant.business.order.widget.OrderExpandView2
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import app.order.keys.ExpandItemData
import app.order.keys.OrderDeliveryKey
import app.order.keys.OrderDishItem
import app.order.keys.OrderDividerModel2
import app.order.keys.OrderKey
import app.order.keys.OrderPartiesKey
import app.order.keys.OrderSealedStatusItem
import app.order.keys.OrderRefuseItem
import logging.Logger2
import java.io.IOException

/**
 * The optional callback is stored in actionCallback and is told about a finished submission with
 * the code 5.
 */
@SuppressLint("TypeName")
class OrderAfterSalePresenter2(callback: ActionCallback? = null) : OrderAfterSaleContract2.Presenter() {

    /**
     * Reason the merchant picked for refusing; while it is null the refuse path can neither be
     * enabled nor submitted.
     */
    private var refuseReason: RefundReason? = null
    /**
     * Both flags stay null until the first choice, and the isXSelected getters read null as false.
     */
    private var agreeSelected: Boolean? = null
    private var refuseSelected: Boolean? = null
    private var orderId: String? = null
    private var actionCallback: ActionCallback? = null
    private val sharedHelper = Logger2.getInstance()
    private var refundInput = ""
    /**
     * Assigned only in applyOrderModel; because it is lateinit, reading it before both loads
     * succeed (for example submit on an unloaded page) throws.
     */
    lateinit var mOrderModel: OrderModel2
    /**
     * Each addOrderHeaderModule call uses the current value and then increments it, and nothing
     * here resets it.
     */
    var moduleIndex = 1
    /**
     * Filled from the reasons response before applyOrderModel runs, because buildRefuseModules
     * reads it.
     */
    private lateinit var mRefuseReasons: List<RefundReason>
    /**
     * Set by the expand item's callback; when true, the page shows only the modules that were
     * added with enableFold false.
     */
    private var folded = false
    private val collapsedModels: MutableList<OrderKey> = ArrayList()
    /**
     * Holds only the modules added with enableFold false, so it lacks the foldable dish group
     * built in buildModules.
     */
    private val expandedModels: MutableList<OrderKey> = ArrayList()
    private val dialogTag = "refund submission"
    private val failureMessage = "refund submission failed"
    /**
     * Receives the new expanded state, stores its inverse in folded, and redraws from the stored
     * lists without rebuilding them.
     */
    private val expandCallback = OrderExpandView2.CallBack { expanded ->
        folded = !expanded
        showModules()
    }

    init {
        actionCallback = callback
    }

    override val isAgreeSelected: Boolean
        get() = agreeSelected == true

    override val isRefuseSelected: Boolean
        get() = refuseSelected == true

    /**
     * Writes the edited price onto whichever entity backs the dish model; sources of any other
     * type are left unchanged.
     */
    fun applyDishPrice(orderDish: OrderDishModel2, price: String) {
        when (val source = orderDish.source) {
            is OrderDishesItemEntity -> {
                source.bRefundPrice = price
            }

            is OrderDishesSubItemEntity -> {
                source.bRefundPrice = price
            }

            else -> {}
        }
    }

    /**
     * Agree enables submit as soon as it is selected; refuse enables it only when isRefundValid
     * passes; with nothing selected, submit stays disabled.
     */
    private fun updateSubmitEnabled() {
        logicView?.showSubmitEnable(isAgreeSelected || (isRefuseSelected && isRefundValid()))
    }

    /**
     * Every key goes into collapsedModels, and only non-foldable keys also go into expandedModels;
     * both lists keep the order of the calls.
     */
    fun addModules(keys: List<OrderKey>, enableFold: Boolean) {
        collapsedModels.addAll(keys)
        if (!enableFold) {
            expandedModels.addAll(keys)
        }
    }

    private fun clearModules() {
        collapsedModels.clear()
        expandedModels.clear()
    }

    /**
     * The loading state shown here is hidden only when the reasons request succeeds; an RPC
     * failure in either request replaces it with the error page.
     */
    override fun loadData() {
        logicView?.showPageLoading()
        OrderDomain.getOrderDetail(
            scopeContext,
            orderId,
            object : BaseRpcCallback<OrderModel2>() {
                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    // Callbacks can arrive after the presenter is destroyed, so each one returns
                    // early instead of touching the view.
                    if (isDestroyed) return
                    logicView?.showPageError(ex.code, ex.message)
                }

                override fun onRpcSuccess(data: OrderModel2) {
                    if (isDestroyed) return
                    updateTitleBarRight(data)
                    fetchRefuseReasons(data)
                }
            })
    }

    override fun onCreate() {
        super.onCreate()
        val bundle = scopeContext.bundle
        // A missing key leaves orderId null, and it is passed to the requests in that state.
        orderId = bundle.getString("intent.id")
        loadData()
    }

    private fun fetchRefuseReasons(orderModel: OrderModel2) {
        OrderDomain.getOrderRoute(scopeContext, orderId, object : BaseRpcCallback<RefundReasonList>() {
            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed) return
                logicView?.showPageError(ex.code, ex.message)
            }

            override fun onRpcSuccess(data: RefundReasonList) {
                if (isDestroyed) return
                // Stored before applyOrderModel because the refuse module built there takes this
                // list.
                mRefuseReasons = data.list
                applyOrderModel(orderModel)
                // Each reason that allows image upload gets its own new mutable copy of the
                // order's evidence list, or an empty list when there is none.
                for (refuseReason in mRefuseReasons) {
                    refuseReason.config?.imageUpload?.let {
                        val evidenceList = orderModel.extraGroup?.evidenceList?.toMutableList() ?: ArrayList()
                        it.images = evidenceList
                    }
                }

                logicView?.hidePageLoading()
            }
        })
    }

    /**
     * Rebuilds the whole page. The lists are cleared first, then groups are appended in this
     * order: parties and delivery, applicant reason, sealed status, dish block, refusal block.
     * That is also the order in which they are shown.
     */
    private fun applyOrderModel(model: OrderModel2) {
        mOrderModel = model
        clearModules()
        buildInfoModules()
        addNoticeModule()
        bindRefundText()
        buildModules()
        buildRefuseModules()
        showModules()
    }

    private fun buildModules() {
        // Without a primary action no dish block is built. The divider and expand item are never
        // foldable; the dishes, their divider and the refund price are foldable, so folding hides
        // them.
        if (mOrderModel.primaryAction == null) {
            return
        }
        val collapsibleModuleModels = ArrayList<OrderKey>()
        val dishModuleModels = ArrayList<OrderKey>()
        addOrderHeaderModule(collapsibleModuleModels)
        addExpandModule(collapsibleModuleModels)
        addModules(collapsibleModuleModels, false)
        addDishModules(dishModuleModels)
        addOrderHeaderModule(dishModuleModels)
        addRefundPriceModule(dishModuleModels)
        addModules(dishModuleModels, true)
    }

    private fun buildRefuseModules() {
        val moduleModels = ArrayList<OrderKey>()
        addOrderHeaderModule(moduleModels)
        // The refuse item receives the current agree flag and chosen reason, so a rebuild keeps
        // the selection made so far.
        moduleModels.add(OrderRefuseItem(mOrderModel, viewType, mRefuseReasons, true, agreeSelected, refuseReason, false))
        addModules(moduleModels, false)
    }

    private fun addExtraModule(moduleModels: MutableList<OrderKey>) {
        if (mOrderModel.delivery != null) {
            moduleModels.add(OrderDeliveryKey(mOrderModel, viewType))
        }
    }

    private fun addOrderHeaderModule(moduleModels: MutableList<OrderKey>) {
        moduleModels.add(OrderDividerModel2(mOrderModel, viewType, moduleIndex++))
    }

    private fun addExpandModule(moduleModels: MutableList<OrderKey>) {
        // The expand item starts in the current folded state, so a rebuild after a price edit does
        // not reset it.
        moduleModels.add(ExpandItemData(mOrderModel, viewType, context.getString(R.string.FoodB_Optimization_View_Order_DySx), isFolded(), expandCallback))
    }

    private fun addRefundPriceModule(moduleModels: MutableList<OrderKey>) {
        if (mOrderModel.primaryAction == null) {
            return
        }
        moduleModels.add(RefundPriceState(mOrderModel, viewType))
    }

    private fun addDishModules(moduleModels: MutableList<OrderKey>) {
        if (mOrderModel.primaryAction == null) {
            return
        }
        // Each apply item becomes one dish row whose fourth argument is true for every row but the
        // last; with three items, indices 0 and 1 get true and index 2 gets false. A price edit
        // writes the price to the dish source, replaces the settlement list with a copy of the one
        // supplied, and rebuilds the whole page.
        mOrderModel.primaryAction.applyItems?.takeIf { it.isNotEmpty() }?.let { applyItems ->
            applyItems.forEachIndexed { index, applyItem ->
                moduleModels.add(
                    OrderDishItem(
                        mOrderModel,
                        viewType,
                        OrderDishModel2.fromItem(applyItem, index),
                        index < applyItems.size - 1,
                        showChecklist = false,
                        orderKindType = if (mOrderModel.primaryAction.isInRefundWhitelist) 1 else -1,
                        isRefundEditable = mOrderModel.primaryAction.allowEditRefundAmount,
                        refundListener = { item, price, settlementList ->
                            applyDishPrice(item, price)
                            mOrderModel.primaryAction.settlementList = ArrayList(settlementList)
                            applyOrderModel(mOrderModel)
                        }
                    )
                )
            }
        }
    }

    private fun addCustomerModules(moduleModels: MutableList<OrderKey>) {
        moduleModels.add(
            OrderPartiesKey(
                mOrderModel,
                viewType,
                mOrderModel.customer,
                mOrderModel.rider,
                mOrderModel.shopInfo,
                mOrderModel.deliveryInfo,
                mOrderModel.delivery != null,
                mOrderModel.isTracking,
                mOrderModel.priceInfo))
    }

    /**
     * Added only when the primary action carries applicant reason info; like every group here, it
     * is a divider followed by its item.
     */
    private fun addNoticeModule() {
        val primaryAction = mOrderModel.primaryAction ?: return
        if (primaryAction.applyReasonInfo != null) {
            val moduleModels = ArrayList<OrderKey>()
            addOrderHeaderModule(moduleModels)
            moduleModels.add(RefundReasonState(mOrderModel, viewType))
            addModules(moduleModels, false)
        }
    }

    private fun bindRefundText() {
        mOrderModel.primaryAction?.sealedStatus?.whenNotBlank {
            val moduleModels = ArrayList<OrderKey>()
            addOrderHeaderModule(moduleModels)
            moduleModels.add(OrderSealedStatusItem(mOrderModel, viewType, it))
            addModules(moduleModels, false)
        }
    }

    private fun buildInfoModules() {
        val infoModuleModels = ArrayList<OrderKey>()
        addCustomerModules(infoModuleModels)
        addExtraModule(infoModuleModels)
        addModules(infoModuleModels, false)
    }

    /**
     * True when a reason is chosen and either it does not require detail or the input has at least
     * 10 characters. For a detail-required reason, an 8-character input gives false and a
     * 12-character input gives true.
     */
    private fun isRefundValid(): Boolean {//退款输入的内容是否合法
        if (refuseReason == null) return false
        val refundDetailRequired = refuseReason!!.isDetailRequired
        val i = !TextUtils.isEmpty(refundInput) && refundInput.length >= 10
        return !refundDetailRequired || i
    }

    /**
     * The title bar action is set only when the rule info has both a title and a url; otherwise
     * the title bar is left unchanged.
     */
    private fun updateTitleBarRight(orderModel: OrderModel2) {
        orderModel.primaryAction?.missWrongRuleInfo
        ?.takeIf {
            !it.title.isNullOrEmpty() && !it.url.isNullOrEmpty()
        }?.let {
            logicView?.setTitleBarRight(it)
        }
    }

    /**
     * Agree and refuse are exclusive: each choice clears the other flag and rechecks the submit
     * state.
     */
    override fun selectAgree() {
        agreeSelected = true
        refuseSelected = false
        updateSubmitEnabled()
    }

    override fun selectRefuse() {
        agreeSelected = false
        refuseSelected = true
        updateSubmitEnabled()
    }

    fun isFolded(): Boolean {
        return folded
    }

    override fun setRefuseReason(reason: RefundReason) {
        this.refuseReason = reason
        updateSubmitEnabled()
    }

    /**
     * The stored text is used both by isRefundValid and as the description sent with a refusal.
     */
    override fun updateRefundReason(inputStr: String) {
        refundInput = inputStr
        updateSubmitEnabled()
    }

    /**
     * Any state other than agree goes to the refuse path, which returns silently when no reason is
     * chosen. The click is tracked as soon as a path starts, before any request finishes.
     */
    override fun submit() {
        if (mOrderModel.primaryAction == null) {
            return
        }
        when {
            isAgreeSelected -> {
                submitAgreement()
            }
            else -> {
                submitRefuse()
            }
        }
        MerchantTrackHelper.trackAfterSaleSubmitClick(orderId, isAgreeSelected)
    }

    private fun submitAgreement() {
        // Only whitelisted orders that allow editing the refund amount need the settlement check;
        // all others submit at once with no description or reason.
        val needModifyPrice = mOrderModel.primaryAction.isInRefundWhitelist &&
                mOrderModel.primaryAction.allowEditRefundAmount

        if (!needModifyPrice) {
            submitRefund(null, null)
            return
        }

        MerchantLoading.showDefault()
        // An invalid settlement result shows its error message. A valid one asks for confirmation
        // with the first settlement text before submitting.
        OrderDomain.submitOrderDishes(
            scopeContext,
            orderId,
            mOrderModel.primaryAction.buildRefundItems(),
            object : BaseRpcCallback<SettlementResultEntity>() {
                // The global loading is hidden when an IO failure occurs.
                override fun onFailure(e: IOException?) {
                    super.onFailure(e)
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(data: SettlementResultEntity) {
                    MerchantLoading.hide()
                    if (data.isInvalid()) {
                        showErrorDialog(data.errMsg)
                    } else {
                        val settlementText = data.firstSettlementText
                        showRefundConfirmDialog(settlementText) {
                            submitRefund(null, null)
                        }
                    }
                }
            })
    }

    private fun submitRefuse() {
        val currentRefuseReason = refuseReason ?: return
        val id = orderId
        // The floating step appears only for a non-empty order id that OrderRecordTracker has no
        // record of. Its callback reads refundInput and refuseReason at the moment it runs, not
        // when it was created.
        val needFloating = !id.isNullOrEmpty() && !OrderRecordTracker.hasRecord(id)
        if (needFloating) {
            RefundCommunicationFloating.launch(
                floatingController,
                mOrderModel,
                currentRefuseReason.reasonMsg
            ) {
                submitRefund(refundInput, refuseReason)
            }
        } else {
            submitRefund(refundInput, refuseReason)
        }
    }

    /**
     * The dialog's main action has no handler, and the dialog is shown without a tag.
     */
    private fun showErrorDialog(errMsg: String?) {
        MerchantTrackHelper.trackRefundErrorDialogShow(orderId)
        RFCommonDialog.Builder()
            .setTitle(context.getString(R.string.FoodB_Refund_mDFB_khXg))
            .setMessage(errMsg)
            .setMainAction(ResourceUtils.getString(R.string.FoodB_Refund_Nubj_OfQr), null)
            .create()
            .showIn(scopeContext, null)
    }

    private fun showRefundConfirmDialog(settlementText: String?, onConfirm: () -> Unit) {
        RFCommonDialog.Builder()
            .setView(LayoutInflater.from(context).let { inflater ->
                val parent: ViewGroup? = null
                // The view is inflated with no parent and is not attached, because the dialog
                // builder takes the view itself.
                val view = inflater.inflate(R.layout.merchant_layout_refund_submission, parent, false)
                val tvRefundAmount = view.findViewById<RFTextView>(R.id.merchant_rtv_refund_amount_text)
                val tvRefundPrice = view.findViewById<RFTextView>(R.id.merchant_rtv_refund_price)
                tvRefundAmount.text = ResourceUtils.getString(R.string.FoodB_Refund_LPXP_qUev) + ResourceUtils.getString(R.string.merchant_symbol_colon_with_spacing)
                tvRefundPrice.text = settlementText
                view
            })
            .setAutoDismiss(true)
            .setMainAction(ResourceUtils.getString(R.string.FoodB_Refund_Nubj_OfQr)) {
                onConfirm.invoke()
                MerchantTrackHelper.trackRefundConfirmDialogClick(orderId, true)
            }
            .setSubAction1(ResourceUtils.getString(R.string.FoodB_Refund_DMyk_Xmrx)) {
                MerchantTrackHelper.trackRefundConfirmDialogClick(orderId, false)
            }
            .create()
            .showIn(scopeContext, dialogTag)
    }

    // View type handed to every module built on this page
    private val viewType: Int
        get() = 2

    /**
     * Decision code sent with the submission: 1 for agree, 2 for any other state.
     */
    private val submitType: Int
        get() = if (isAgreeSelected) 1 else 2

    /**
     * Both paths end here. The parameter refuseReason shadows the field, and the agree path passes
     * null for both arguments.
     */
    private fun submitRefund(resultRefuseReasonDesc: String?, refuseReason: RefundReason?) {
        MerchantTrackHelper.trackAfterSaleResult(if (isRefuseSelected) 2 else 1)
        logicView?.showLoading()
        // Images are sent only for a refusal whose reason allows upload, using the list attached
        // in fetchRefuseReasons; every other case sends null.
        val imageList: List<String>? = if (isRefuseSelected && refuseReason?.canUploadImages() == true) {
            refuseReason.config!!.imageUpload!!.images
        } else {
            null
        }
        val applyItems = mOrderModel.primaryAction.buildRefundItems()
        OrderDomain.modifyOrderDishes(
            scopeContext,
            orderId,
            applyItems,
            submitType,
            resultRefuseReasonDesc,
            mOrderModel.primaryAction.applyId,
            refuseReason?.reasonMsg,
            refuseReason?.reasonId,
            imageList,
            mOrderModel.giftDishes,
            object : BaseRpcCallback<NullData?>() {
                // On failure only the loading is hidden, so the page stays open and submit can be
                // pressed again.
                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    if (isDestroyed) return
                    logicView?.hideLoading()
                }

                // On success the chosen reason, if any, is tracked, then the caller is told with
                // code 5 and the page closes.
                override fun onRpcSuccess(responseResult: NullData?) {
                    if (isDestroyed) return
                    refuseReason?.let { MerchantTrackHelper.trackRefuseReasonSubmit(orderId, it.reasonId) }
                    logicView?.hideLoading()
                    actionCallback?.onActionSuccess(5)
                    logicView?.close()
                }
            })
    }

    private fun showModules() {
        // When folded, the page shows expandedModels, the list without foldable modules; when
        // unfolded, it shows the full collapsedModels.
        logicView?.showData(if (isFolded()) expandedModels else collapsedModels)
    }
}
