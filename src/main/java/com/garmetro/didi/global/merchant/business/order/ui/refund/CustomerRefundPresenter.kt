/*
 * Fetches the refund application for one order, turns it into a flat list of OrderKey rows and
 * submits the merchant's choice to agree or refuse. onCreate reads the order id and calls
 * loadData. On success, buildAll clears and refills allModels and collapsedModels in a fixed
 * order: header, goods and dishes, fees, cancel reason, then the operation row. Dish rows go only
 * into allModels, so they appear only when that list is shown. operationSelected switches the
 * submit button on or off, and submit needs a refuse reason unless the refund is agreed.
 */
package com.garmetro.didi.global.merchant.business.order.ui.refund

import android.annotation.SuppressLint
import app.order.keys.ExpandItemData
import app.order.keys.OrderDividerModel2
import app.order.keys.OrderDishItem
import app.order.keys.OrderKey
import app.order.keys.OrderPartiesKey
import app.order.keys.OrderPriceItem
import app.order.keys.OrderReasonItem
import app.order.keys.OrderRefuseItem
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.RefundApplyForm
import com.garmetro.didi.global.merchant.business.order.model.RefundReason
import com.garmetro.didi.global.merchant.business.order.widget.OrderExpandView2

class CustomerRefundPresenter : CustomerRefundContract.Presenter() {

    /**
     * Set from the page arguments in onCreate; while it is null, loadData does nothing.
     */
    private var orderId: String? = null
    private var orderModel: OrderModel2? = null

    /**
     * Stays null until the view reports a choice. true is sent as operation 1 (agree) and false as
     * operation 2 (refuse). Each assignment refreshes the submit button.
     */
    override var operationSelected: Boolean? = null
        set(value) {
            field = value
            updateSubmitState()
        }

    @SuppressLint("MemberName")
    private var selectedRefuseReason: RefundReason? = null
    /**
     * Kept so that submit can set isEmphasizeReason on this exact row and ask the view to redraw
     * only that row.
     */
    private var refundOperationModel: OrderRefuseItem? = null

    /**
     * Numbers the dividers. Each divider takes the current value and then increments it; buildAll
     * does not reset it.
     */
    private var moduleIndex = 1
    private var expanded = true
    /**
     * allModels holds every row. collapsedModels holds only the rows added with isEnableFold
     * false, which is every row except the dish rows.
     */
    private val allModels = mutableListOf<OrderKey>()
    private val collapsedModels = mutableListOf<OrderKey>()

    /**
     * Enables the button once either choice is made; the check for a missing refuse reason happens
     * later, in submit.
     */
    private fun updateSubmitState() {
        logicView?.setEnableSubmit(operationSelected != null)
    }

    /**
     * Dereferences orderModel with !!, so it must only run after buildAll has confirmed orderModel
     * is set.
     */
    private fun addOrderHeader(models: MutableList<OrderKey>) {
        val model = orderModel!!
        models.add(
            OrderPartiesKey(
                model, businessType,
                model.customer, null, model.shopInfo, model.deliveryInfo,
                false, model.isTracking, model.priceInfo
            )
        )
    }

    /**
     * Adds nothing when there is no pickupInfo. Otherwise it adds a divider followed by a row for
     * the customer's cancel reason.
     */
    private fun addCancelReason() {
        val model = orderModel ?: return
        if (model.pickupInfo == null) return

        val reasonModels = mutableListOf<OrderKey>()
        addStatusSection(reasonModels)

        reasonModels.add(
            OrderReasonItem(
                orderModel!!,
                businessType,
                context.resources.getString(R.string.merchant_cancel_reason),
                orderModel!!.pickupInfo!!.cancelReasonField,
                null)
        )
        // 添加到总模型
        addModels(reasonModels, false)
    }

    private fun addBasicInfo() {
        val baseInfoModels = mutableListOf<OrderKey>()
        addOrderHeader(baseInfoModels)

        addModels(baseInfoModels, false)
    }

    /**
     * Rows added with isEnableFold true go only into allModels and are hidden while
     * collapsedModels is shown.
     */
    private fun addModels(models: MutableList<OrderKey>, isEnableFold: Boolean) {
        allModels.addAll(models)
        if (!isEnableFold) {
            collapsedModels.addAll(models)
        }
    }

    private fun showModels() {
        // expanded starts true, so the first render shows collapsedModels, which has no dish rows.
        logicView?.showData(if (isExpanded()) collapsedModels else allModels)
    }

    private fun isExpanded(): Boolean = expanded

    private val businessType: Int
        get() = 2

    /**
     * 添加餐品信息
     */
    private fun addDishInfo() {
        // Builds three groups: a divider and the goods header, the dish rows, and a divider and
        // the fee row. Only the dish group can be folded.
        val detailModels = mutableListOf<OrderKey>()
        val dishModels = mutableListOf<OrderKey>()
        val feeModels = mutableListOf<OrderKey>()

        addStatusSection(detailModels)

        // 添加菜品
        addGoodsSection(detailModels)
        addDishSection(dishModels)

        // 费用模块
        addStatusSection(feeModels)
        addFeeSection(feeModels)

        // 聚合到总模型
        addModels(detailModels, false)
        addModels(dishModels, true)
        addModels(feeModels, false)
    }

    private fun addRefuseReasonSection() {
        val reasonModels = mutableListOf<OrderKey>()
        addStatusSection(reasonModels)

        // Passes the current operationSelected into the row, together with the refuse reasons from
        // pickupInfo.
        val operationModel = OrderRefuseItem(this.orderModel!!,
            businessType, this.orderModel!!.pickupInfo.refuseReasonsList,
            false, this.operationSelected)
        reasonModels.add(operationModel)

        addModels(reasonModels, false)
        this.refundOperationModel = operationModel
    }

    private fun addStatusSection(moduleModels: MutableList<OrderKey>) {
        val orderModel = orderModel ?: return
        // Tracing a first build with pickupInfo present: the dish and fee dividers get 1 and 2,
        // the cancel-reason divider gets 3 and the operation divider gets 4.
        val divider = OrderDividerModel2(orderModel, businessType, moduleIndex)
        moduleIndex++
        moduleModels.add(divider)
    }

    private fun addGoodsSection(moduleModels: MutableList<OrderKey>) {
        // The header receives the current fold flag and expandCallBack, so a toggle in the list
        // reaches onExpandChange.
        moduleModels.add(
            ExpandItemData(orderModel!!,
            businessType, context.getString(R.string.merchant_order_goods), isExpanded(), expandCallBack)
        )
    }

    private val expandCallBack = OrderExpandView2.CallBack { expand: Boolean -> onExpandChange(expand) }

    private fun addDishSection(moduleModels: MutableList<OrderKey>) {
        val orderModel = orderModel ?: return
        val dishes = orderModel.dishes ?: return
        if (dishes.isEmpty()) return
        // For 3 dishes the fourth argument is true, true, false; only the last dish gets false.
        for ((index, dish) in dishes.withIndex()) {
            moduleModels.add(
                OrderDishItem(
                    orderModel, businessType,
                    dish, index < dishes.size - 1,
                    false
                )
            )
        }
    }

    fun addFeeSection(moduleModels: MutableList<OrderKey>) {
        // No fee row is added when orderModel or its pickupInfo is null.
        if (orderModel?.pickupInfo == null) return
        moduleModels.add(OrderPriceItem(orderModel!!, businessType, orderModel!!.dishGroups, orderModel!!.dishItemGroups))
    }

    private fun onExpandChange(expand: Boolean) {
        // Stores the negation of the callback value, so expand = true gives expanded = false and
        // allModels is shown. The rows are re-rendered without being rebuilt.
        expanded = !expand
        showModels()
    }

    /**
     * Both lists are cleared before a rebuild so that a repeated load does not duplicate rows.
     */
    private fun clearModels() {
        allModels.clear()
        collapsedModels.clear()
    }

    /**
     * The order of these calls is the order of the rows on screen.
     */
    private fun buildAll() {
        clearModels()
        if (orderModel == null) return
        // 基本信息
        addBasicInfo()
        // 菜品/费用信息等
        addDishInfo()
        // 取消订单原因
        addCancelReason()
        // 填写拒绝原因
        addRefuseReasonSection()
        showModels()
    }


    override fun loadData() {
        if (orderId == null) return
        // Page-level loading. A failure replaces it with the page error, and the view's
        // onPageRetry calls loadData again.
        logicView.showPageLoading()
        OrderDomain.getCustomerRefundInfo(scopeContext, orderId, object : BaseRpcCallback<RefundApplyForm>() {
            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed) return
                logicView.showPageError(ex.code, ex.message)
            }

            override fun onRpcSuccess(data: RefundApplyForm) {
                // Loading is hidden before the isDestroyed check, so it is hidden even if the page
                // has gone.
                logicView.hidePageLoading()
                if (isDestroyed) return
                orderModel = OrderModel2.fromSummary(orderId, data)
                buildAll()
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        val bundle = scopeContext.bundle
        orderId = bundle.getString("intent.id")
        loadData()
    }

    override fun setSelectedRefuseReason(refuseReasonEntity: RefundReason) {
        selectedRefuseReason = refuseReasonEntity
    }

    override fun submit() {
        if (operationSelected == null)
            return

        // 没有同意退款，没有选拒绝理由，需要标记为错误态
        if (operationSelected!! != true && selectedRefuseReason == null) {
            // 显示错误态，待显示出来后，再次判断提交拒绝原因
            if (!refundOperationModel!!.isEmphasizeReason) {
                refundOperationModel!!.isEmphasizeReason = true
                logicView.updateData(refundOperationModel!!)
            }
            return
        }

        // Agreeing sends a null reason with operation 1. Refusing sends the chosen reason with
        // operation 2, together with the apply id from pickupInfo.
        val refuseReasonEntity = if (operationSelected!!) null else selectedRefuseReason
        val operation = if (operationSelected!!) 1 else 2
        // A blocking overlay covers the page while the request runs, separate from the page-level
        // loading.
        logicView.showLoading()
        OrderDomain.updateOrderProcess(scopeContext,
            orderId, operation, refuseReasonEntity, orderModel!!.pickupInfo.applyIdField,
            object : BaseRpcCallback<NullData?>() {
                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    if (isDestroyed) return
                    // On failure only the overlay is hidden, so the page stays open and the user
                    // can submit again.
                    logicView.hideLoading()
                }

                override fun onRpcSuccess(data: NullData?) {
                    if (isDestroyed) return
                    logicView.hideLoading()
                    // The page closes only after the server accepts the decision.
                    logicView.close()
                }
            })
    }

}
