/*
 * Shows a floating page where the merchant records the outcome of contacting the customer about a
 * partial refund. Three options fill a single-choice list, and the submit button stays disabled
 * until an option is selected. Submitting either pushes PartialRefundPage onto the navigator or
 * sends a rider cancellation request. Either way, it then records a tracking event with a numeric
 * result code. The page also shows the customer's details by driving an OrderUserItem holder by
 * hand inside a frame.
 */
package com.garmetro.didi.global.merchant.business.order.ui.partialRefund

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderUserItem
import com.garmetro.didi.global.merchant.business.order.widget.NewUserInfoView
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorItemBinder
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import app.order.keys.OrderPartiesKey

class PartialRefundContactPage(private val model: OrderModel2) : BaseFloatingPage() {


    /**
     * These lateinit views are bound in onCreate, and any use before onCreate runs throws.
     */
    private lateinit var customerInfoView: NewUserInfoView
    private lateinit var nrvContractResult: NovaRecyclerView
    private lateinit var bavAction: BottomActionView
    private lateinit var rfbConfirm: ActionButton
    private lateinit var flCustomerInfoContainer: FrameLayout


    /**
     * First touched in initSelector, after super.onCreate and view binding, so createOptions'
     * getString calls run on a created page.
     */
    private val options by lazy {
        createOptions()
    }

    private val adapter by lazy {
        createAdapter()
    }

    /**
     * The binder wraps adapter, so its first access also creates the adapter that
     * nrvContractResult displays.
     */
    private val selectorBinder by lazy {
        createSelectorBinder()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        return inflater.inflate(R.layout.merchant_layout_contract_customer, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        customerInfoView = findViewById(R.id.merchant_custom_nuiv_customer)
        nrvContractResult = findViewById(R.id.merchant_custom_nrv_contract_result)
        bavAction = findViewById(R.id.merchant_custom_bav_action)
        flCustomerInfoContainer = findViewById(R.id.merchant_fl_customer_info_container)

        // Starts disabled so submitSelection cannot run before an option is checked.
        rfbConfirm = bavAction.createActionButton(1).apply {
            text = getString(R.string.FoodB_evaluationV1_Submission_mlNA)
            isEnabled = false
            setOnClickListener { onConfirmClick(it) }
        }

        initSelector()
        initTitle()
        initCustomerInfo()
    }

    /**
     * Any selection change enables submit, whatever the index. Nothing shown disables it again,
     * and submitSelection relies on that to find a checked item.
     */
    private fun onSelectionChanged(itemIndex: Int, isCheckedBefore: Boolean) {
        rfbConfirm.isEnabled = true
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Closes the whole floating, not just this page.
     */
    private fun onContactClick(view: View) {
        dismissFloating(scopeContext)
    }

    private fun onConfirmClick(view: View) {
        submitSelection()
    }

    private fun initSelector() {
        selectorBinder.setSelectorListener { itemIndex, isCheckedBefore ->
            onSelectionChanged(itemIndex, isCheckedBefore)
        }
        nrvContractResult.layoutManager = NovaLinearLayoutManager(baseContext)
        nrvContractResult.adapter = adapter
        nrvContractResult.itemAnimator = null
        // Loads the three options only after the layout manager and adapter are attached.
        selectorBinder.replaceData(options)
    }


    private fun initTitle() {
        val attr = RFFloatingTextAttr.Builder(
            getString(R.string.FoodOpB_TOB_Please_contact_DJMW)
        ).build()
        setTitleAttr(attr)

        // In the test environment the left icon finishes this page; elsewhere it dismisses the
        // whole floating.
        val leftAttr: RFFloatingIconAttr = if (AppUtils.isTestEnvironment()) {
            RFFloatingIconAttr.Builder(
                2
            ).click {
                onBackClick(it)
            }.build()

        } else {
            RFFloatingIconAttr.Builder(
                1
            ).click {
                onContactClick(it)
            }.build()
        }

        leftAttr.let {
            setLeftAttr(it)
        }

    }

    /**
     * Maps a selected option id to its tracking code: partial gives 1, whole gives 2, and any
     * other id, including the no-answer option, gives 3.
     */
    private fun getResultCode(tag: String): Int {
        return when (tag) {
            resultCancelPartial -> codePartial
            resultCancelWhole -> codeWhole
            else -> codeContractFail

        }
    }

    private fun submitSelection() {
        // Takes the first checked item, which exists because submit is enabled only after a
        // selection; an empty list here would throw.
        val selectedItem = selectorBinder.getCheckedItems()[0]
        // Customer agreement to a partial refund continues to the refund page, while the other two
        // choices both cancel the order.
        if (selectedItem.id == resultCancelPartial) {
            val page = PartialRefundPage(model)
            scopeContext?.getNavigator()?.push(page)
        } else {
            submitRefund()
        }
        // Runs right after the branch starts, before the cancellation request returns, so it
        // records the choice rather than its outcome.
        MerchantTrackHelper.trackContactResultSubmit(model.orderId, getResultCode(selectedItem.id))
    }

    private fun initCustomerInfo() {
        OrderUserItem(
            floatingController,
            scopeContext,
            2
        ).also {
            // The holder is used outside any list, so the page inflates its layout into the
            // container, attaches it and sets mItemView. It then calls initView before setData.
            it.createItemHolder().also { holder ->
                val inflater = LayoutInflater.from(baseContext)
                val view = inflater.inflate(holder.getLayoutId(), flCustomerInfoContainer, false)
                flCustomerInfoContainer.addView(view)
                holder.mItemView = view
                holder.initView(view)
                holder.setData(
                    OrderPartiesKey(
                        model,
                        OrderDomain.getOrderSource(),
                        model.customer,
                        null,
                        model.shopInfo,
                        null,
                        false,
                        model.isTracking(),
                        model.priceInfo
                    )
                )
            }
        }
    }

    private fun submitRefund() {
        // Shown before the request and hidden in whichever callback fires while the page is alive.
        MerchantLoading.showDefault()
        // The reason code depends only on isTypeThree.
        val reason = if (model.isTypeThree()) {
            "440002"
        } else {
            "410006"
        }
        OrderDomain.cancelOrderByRider(
            scopeContext,
            model.orderId,
            getString(R.string.FoodOpB_TOB_Insufficient_commodities_IUGv),
            reason,
            "",
            0,
            object : BaseRpcCallback<OrderAlertEntity>() {
                override fun onRpcSuccess(result: OrderAlertEntity?) {
                    // UI is touched only while the scoped page exists and is not destroyed; on
                    // success the loading is hidden and the whole floating closes.
                    if (scopeContext != null && scopeContext!!.getPage()?.isDestroyed == false) {
                        MerchantLoading.hide()
                        dismissFloating(scopeContext)
                    }
                }

                override fun onRpcFailure(exception: MRpcException) {
                    // On failure only the loading is hidden, leaving the page open with submit
                    // still enabled so the user can try again.
                    if (scopeContext != null && scopeContext!!.getPage()?.isDestroyed == false) {
                        MerchantLoading.hide()
                    }
                }
            })
    }

    companion object {
        private const val resultCancelPartial = "result_cancel_partial"
        private const val resultCancelWhole = "result_cancel_whole"
        private const val resultContractFail = "result_contract_fail"

        private const val codePartial = 1
        private const val codeWhole = 2
        private const val codeContractFail = 3

        /**
         * An extension on the page so it can call getString. List order is display order, and the
         * ids are the result constants that submitSelection and getResultCode compare against.
         */
        private fun PartialRefundContactPage.createOptions(): List<CommonSingleSelectorModel> {
            return ArrayList<CommonSingleSelectorModel>().also {
                it.add(
                    CommonSingleSelectorModel(
                        resultCancelPartial,
                        getString(R.string.FoodOpB_TOB_Customers_agree_oajw)
                    )
                )
                it.add(
                    CommonSingleSelectorModel(
                        resultCancelWhole,
                        getString(R.string.FoodOpB_TOB_Customer_requests_pYip)
                    )
                )
                it.add(
                    CommonSingleSelectorModel(
                        resultContractFail,
                        getString(R.string.FoodB_function_User_unanswered_CbsA)
                    )
                )
            }
        }

        private fun createAdapter(): NovaRecyclerAdapter = NovaRecyclerAdapter()

        /**
         * Binds the selector to the same lazy adapter that initSelector sets on the list.
         */
        private fun PartialRefundContactPage.createSelectorBinder(): CommonSingleSelectorItemBinder {
            return CommonSingleSelectorItemBinder(adapter)
        }
    }
}
