/*
 * Floating page where the merchant picks how many of each dish to refund. The refund menu view
 * reports each count change, and dishes with sub items get a one-time confirm dialog first.
 * updateRefund stores the count, then shows either the zero symbol, the no-content symbol when the
 * whole order is selected, or a server preview of the amount. A sequence number drops stale
 * preview replies. The next-step button repeats the zero and whole-order checks before opening
 * SoldOutPage with the refund list. initView runs from onCreate, and it must run before any count
 * change can reach the lateinit views.
 */
package com.garmetro.didi.global.merchant.business.order.ui.partialRefund

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.attr.TextAttr2
import util.CollectionUtils
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.go_design.widget.dialog.GODialog
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.PartialRefundReqEntity
import com.garmetro.didi.global.merchant.business.order.model.RefundAmountInfo
import com.garmetro.didi.global.merchant.business.order.ui.action.SoldOutPage
import com.garmetro.didi.global.merchant.business.order.widget.OrderMenuRefundView
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import logging.Logger2

class PartialRefundPage(
    val model: OrderModel2
) : BaseFloatingPage() {

    private val logger = Logger2.getInstance()

    //原始订单的商品列表
    private val menuItemList = model.dishes

    //是否已经对含餐盒商品进行过二次确认
    private val confirmedItems: HashMap<String, Boolean> by lazy { HashMap<String, Boolean>() }

    //每个商品选中退单的数量
    private val refundCounts by lazy {
        // Every dish starts at 0. The insertion order keeps the order of model.dishes for the view
        // and for the built request list.
        LinkedHashMap<OrderDishModel2, Int>().apply {
            menuItemList.forEach {
                put(it, 0)
            }
        }
    }

    private val totalCount by lazy {
        // For example, dishes with quantities 2 and 3 give 5. Selecting all 5 counts as refunding
        // the whole order.
        menuItemList.sumBy { it.quantity }
    }

    //最近一次退费预览请求的序号
    private var previewRequestSeq = 0

    private lateinit var omrvRefundMenus: OrderMenuRefundView
    private lateinit var bavAction: BottomActionView
    private lateinit var rtpvPrice: RefundTotalPriceView

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_partial_refund, container, false)
    }

    private fun initTitle() {
        setTitleAttr(
            RFFloatingTextAttr.Builder(getString(R.string.FoodOpB_TOB_Choosing_Cancelled_Cyef)).build()
        )
        setLeftAttr(
            if (AppUtils.isTestEnvironment()) {
                RFFloatingIconAttr.Builder(2)
                    .click {
                        finish()
                    }
                    .build()
            } else {
                RFFloatingIconAttr.Builder(1)
                    .click {
                        finishPage(scopeContext)
                    }
                    .build()
            }
        )
    }

    private fun initView() {
        hidePageLoading()
        initTitle()

        omrvRefundMenus = findViewById(R.id.merchant_custom_omrv_refund)
        omrvRefundMenus.onMenuCountChangedListener = { menuItem, count ->
            val updateRefund = {
                updateRefund(menuItem, count)
            }

            // Only dishes with sub items are asked to confirm, and only once per dishId. The flag
            // is set before the dialog shows. If the dialog is cancelled without the main button,
            // this change is applied all the same, as the view already shows it.
            if (menuItem.hasSubItems() && confirmedItems[menuItem.dishId] != true) {
                confirmedItems[menuItem.dishId] = true

                val dialog = GODialog.Builder(baseContext)
                    .setContent(baseContext.getString(R.string.FoodB_items_Xayk_GEvO))
                    .setMainButton(TextAttr2(baseContext.getString(R.string.FoodB_items_IzRr_sTdy), onClick = View.OnClickListener {
                        updateRefund()
                    }))
                    .build()
                dialog.setOnCancelListener { updateRefund() }

                dialog.show()
            } else {
                updateRefund()
            }
        }
        // The view gets the same map that updateRefund writes into.
        omrvRefundMenus.setData(refundCounts)

        bavAction = findViewById(R.id.merchant_custom_bav_action)

        val submitButton = bavAction.createActionButton(1).apply {
            setText(getString(com.garmetro.didi.global.merchant.R.string.merchant_common_next_step))
            setOnClickListener {
                submitRefund()
            }
        }

        rtpvPrice = findViewById(R.id.merchant_custom_rtpv_price)
        // The price starts at the zero symbol, because nothing is selected yet.
        rtpvPrice.setPrice(getString(R.string.merchant_symbol_0))
        rtpvPrice.noticeText = getString(R.string.FoodOpB_TOB_Refunds_for_MUre)
    }

    /**
     * With a total of 5, selecting 2 of one dish gives a non-empty list with count 2, so a preview
     * request is sent. Selecting all 5 shows the no-content symbol and sends no request.
     */
    private fun updateRefund(menuItem: OrderDishModel2, count: Int) {
        refundCounts[menuItem] = count
        val refunds = buildRefundEntities()

        //计算订单退费
        if (CollectionUtils.isEmpty(refunds)) {
            rtpvPrice.setPrice(getString(R.string.merchant_symbol_0))
        } else if (countRefundItems() == totalCount) {
            rtpvPrice.setPrice(getString(R.string.merchant_symbol_no_content))
        } else {
            calculateRefundPrice(refunds)
        }
    }

    private fun submitRefund() {
        if (!canSubmit()) {
            return
        }

        logger.log("go soldOut")
        openSoldOutPage()
    }

    private fun openSoldOutPage() {
        // scopeContext must be non-null, and model.dishes must be an ArrayList at runtime for the
        // cast.
        SoldOutPage.show(
            scopeContext = scopeContext!!,
            source = 2,
            itemList = menuItemList as ArrayList,
            partialRefundList = buildRefundEntities(),
            orderId = model.orderId,
            orderStatus = model.progress,
            reasonId = null,
            reasonMsg = null
        )
    }

    /**
     * These are the same two bounds updateRefund uses for the price. Each failing case shows its
     * own toast.
     */
    private fun canSubmit(): Boolean {
        //退单数为0 不允许提交
        val refundCount = countRefundItems()
        if (refundCount == 0) {
            ToastHelper.show(getString(R.string.FoodOpB_TOB_Submission_failed_xpZo))
            logger.log("not allowed to submit， refundCount = 0")
            return false
        }

        //退单数为总数，不允许提交
        if (refundCount == totalCount) {
            ToastHelper.show(getString(R.string.FoodOpB_TOB_Submission_failed_olvv))
            logger.log("submitRefund")
            logger.log("not allowed to submit， refundCount = total")
            return false
        }

        return true
    }

    /**
     * Walks the dishes in order and skips zero counts. For example, counts {A:2, B:0, C:1} give
     * two entities, A with 2 and C with 1.
     */
    private fun buildRefundEntities(): ArrayList<PartialRefundReqEntity> {
        val refunds = ArrayList<PartialRefundReqEntity>()
        refundCounts.keys.forEach {
            refundCounts[it]?.let { refundCount ->
                if (refundCount > 0) {
                    refunds.add(
                        PartialRefundReqEntity(it.dishId, it.dishName, refundCount)
                    )
                }
            }
        }

        return refunds
    }

    /**
     * Sums every count, zeros included, across all dishes.
     */
    private fun countRefundItems(): Int {
        var refundCount = 0
        refundCounts.forEach {
            refundCount += it.value
        }

        return refundCount
    }

    private fun calculateRefundPrice(refunds: List<PartialRefundReqEntity>) {
        // The counter is raised before the request, and this request's number is captured for the
        // reply check.
        val requestSeq = ++previewRequestSeq
        OrderDomain.previewPartialRefund(scopeContext, model.orderId, refunds,
            object : BaseRpcCallback<RefundAmountInfo>() {
                override fun onRpcSuccess(data: RefundAmountInfo?) {
                    // Counts are read again when the reply arrives, because the selection may have
                    // changed while the request was running. If the selection is now empty or the
                    // whole order, the reply is dropped so the symbol set by updateRefund stays.
                    // Only the reply to the latest request is applied.
                    if (requestSeq == previewRequestSeq && countRefundItems() != 0 && countRefundItems() != totalCount) {
                        data?.refundAmountDisplay?.let {
                            rtpvPrice.setPrice(it)
                        }

                        logger.log("calculateRefundPrice success， price = ${data?.refundAmountDisplay}")
                    }
                }

                // On failure the previously shown price stays.
                override fun onRpcFailure(ex: MRpcException?) {
                    super.onRpcFailure(ex)
                    logger.log("calculateRefundPrice failed， price = ${ex?.message}")
                }
            })
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Views are bound here after the base page has created its content.
        initView()
    }

}
