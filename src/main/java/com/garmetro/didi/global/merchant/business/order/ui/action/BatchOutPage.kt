/*
 * Floating page that lets the user choose which item ids go with an order action: the ids passed
 * in, or every item of a batch. show packs all inputs into a Bundle and pushes the page; onCreate
 * reads them back and builds the title, the radios and the action buttons. On confirm, the checked
 * radio picks a comma-separated id string. Source 1 cancels the order by rider with it; any other
 * source first applies a partial refund and, only if that succeeds, submits the sold-out
 * operation. The loading indicator shown before each request is hidden in its callbacks.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.utility.utils.FuncUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.rfusion.widget.selector.RFRadio
import com.didi.rfusion.widget.selector.RFRadioGroup
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity
import com.garmetro.didi.global.merchant.business.order.model.PartialRefundReqEntity
import com.garmetro.didi.global.merchant.business.order.model.TextInfo
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import app.json2.JsonParser2
import logging.Logger2

@SuppressLint("ConstantName", "MethodLength")
class BatchOutPage private constructor() : BaseFloatingPage() {

    private val logger = Logger2.getInstance()
    private lateinit var radioGroup: RFRadioGroup
    private lateinit var originRadio: RFRadio
    private lateinit var allRadio: RFRadio
    private lateinit var actionBar: BottomActionView
    /**
     * Defaults to 1 when the argument is missing, which selects the cancel-order path in
     * onConfirmClick.
     */
    private var source = 1
    private lateinit var orderId: String
    private lateinit var reasonId: String
    private lateinit var reasonMsg: String
    private var soldOutType: Int = 0
    /**
     * Comma-separated ids supplied by the caller, sent when the origin radio is checked.
     */
    private lateinit var originIds: String
    /**
     * Built in loadArgs by joining the ItemId of every entry in batchOutEntity.itemList with
     * commas.
     */
    private lateinit var allIds: String
    private lateinit var batchOutEntity: DishesBatchOutEntity
    /**
     * May be null when the caller passes no list; it is forwarded to applyPartialRefund unchanged.
     */
    private var partialRefundList: List<PartialRefundReqEntity>? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_page_batch_out, container, false)
        return view
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // loadArgs must run before initView, which reads batchOutEntity to build the all-items
        // title.
        loadArgs()
        initTitle()
        initView()
        setInterceptBackKey(getScopeContext(), false)
    }

    private fun loadArgs() {
        source = getArgs().getInt(EXTRA_SOURCE, 1)
        orderId = getArgs().getString(EXTRA_ORDER_ID, "")
        reasonId = getArgs().getString(EXTRA_REASON_ID, "")
        reasonMsg = getArgs().getString(EXTRA_REASON, "")
        soldOutType = getArgs().getInt(EXTRA_SOLD_OUT_TYPE, 0)
        originIds = getArgs().getString(EXTRA_ORIGIN_IDS, "")
        // The entity arrives as the JSON string written by show; if parsing yields null, the !!
        // throws and the page cannot be set up.
        batchOutEntity = JsonParser2.fromJson(getArgs().getString(EXTRA_BATCH_OUT_ENTITY, ""), DishesBatchOutEntity::class.java)!!
        partialRefundList = getArgs().getParcelableArrayList(EXTRA_PARTIAL_REFUND_LIST)
        val list = ArrayList<String>()
        val itemList = batchOutEntity.itemList
        for (itemInfo in itemList) {
            list.add(java.lang.String.valueOf(itemInfo.ItemId))
        }
        // Example: items with ItemId 11, 12 and 15 give "11,12,15"; an empty itemList gives an
        // empty string.
        allIds = TextUtils.join(",", list)
        logger.info("BatchOutPage mAllIds $allIds")
    }

    private fun onBackClick(v: View?) {
        finish()
    }

    private fun initTitle() {
        val builder = RFFloatingTextAttr.Builder(getString(R.string.FoodB_v2_Select_sold_QNMB))
        setTitleAttr(builder.build())
        // The left icon closes the page with finish(), while the optional cancel button uses
        // dismiss().
        val build = RFFloatingIconAttr.Builder(2).click(::onBackClick).build()
        setLeftAttr(build)
    }

    @SuppressLint("FallThrough")
    private fun initView() {
        radioGroup = findViewById(R.id.merchant_rrg_group)
        originRadio = findViewById(R.id.merchant_rr_origin)
        allRadio = findViewById(R.id.merchant_rr_all)
        actionBar = findViewById(R.id.merchant_custom_bav_action)

        originRadio.setTitle(getString(R.string.FoodB_v2_Only_sold_RTJh))
        // Example: 3 items and 5 sub-items put 8 and 5 into the all-items title.
        val totalCount = batchOutEntity.itemCount.ItemNum + batchOutEntity.itemCount.SubitemNum
        allRadio.setTitle(getString(R.string.FoodB_v3_Sold_out_gfCN, totalCount.toString(), batchOutEntity.itemCount.SubitemNum.toString()))
        // The origin option is preselected, so confirming without a change sends originIds.
        originRadio.setChecked(true)
        val confirmButton = actionBar.createActionButton(1)
        confirmButton.setText(getString(R.string.merchant_common_confirm))
        confirmButton.setOnClickListener(::onConfirmClick)
        // The cancel button is added only when ChannelSwitch runs the second function; the first
        // function does nothing.
        ChannelSwitch.selectByAppFlag(null, FuncUtils.Func1<Void?, Unit?> { null }, object : FuncUtils.Func1<Void?, Unit?> {
            override fun apply(function: Unit?): Void? {
                val cancelButton = actionBar.createActionButton(2)
                cancelButton.setText(getString(R.string.merchant_common_cancel))
                cancelButton.setOnClickListener { dismiss(getScopeContext()) }
                return null
            }
        })
    }

    private fun onConfirmClick(view: View?) {
        val selectedIds: String
        // With no recognised radio checked, an empty id string is sent.
        when (radioGroup.getCheckedRadioId()) {
            R.id.merchant_rr_all -> {
                selectedIds = allIds
            }
            R.id.merchant_rr_origin -> {
                selectedIds = originIds
            }
            else -> {
                selectedIds = ""
            }
        }
        logger.info("BatchOutPage confirm selectedIds $selectedIds")
        // Any value other than 1 takes the partial-refund path, which later calls soldOut.
        if (source == 1) {
            cancelOrder(selectedIds)
            logger.info("BatchOutPage confirm cancel order")
        } else {
            partialCancel(selectedIds)
            logger.info("BatchOutPage confirm sold out")
        }
    }

    @SuppressLint("TypeName")
    fun cancelOrder(selectedIds: String) {
        MerchantLoading.showDefault()
        // On failure only the loading indicator is hidden, so the page stays open for another try;
        // on success the page is also dismissed.
        OrderDomain.cancelOrderByRider(getScopeContext(), orderId, reasonMsg, reasonId, selectedIds, soldOutType, object : BaseRpcCallback<OrderAlertEntity>() {
            override fun onRpcFailure(ex: MRpcException) {
                MerchantLoading.hide()
            }

            override fun onRpcSuccess(orderAlertEntity: OrderAlertEntity?) {
                MerchantLoading.hide()
                dismiss(getScopeContext())
            }
        })
    }

    /**
     * Second step of partialCancel. The indicator shown there is still up and is hidden here, and
     * the page is dismissed whether this request succeeds or fails.
     */
    fun soldOut(selectedIds: String) {
        OrderDomain.submitOrderOperation(getScopeContext(), orderId, selectedIds, soldOutType, object : BaseRpcCallback<NullData>() {
            override fun onRpcFailure(mRpcException: MRpcException?) {
                super.onRpcFailure(mRpcException)
                MerchantLoading.hide()
                dismiss(getScopeContext())
                logger.info("SoldOut failed, em = ${mRpcException?.message}")
            }

            override fun onRpcSuccess(nullData: NullData?) {
                MerchantLoading.hide()
                dismiss(getScopeContext())
                logger.info("SoldOut success")
            }
        })
    }

    /**
     * selectedIds is not sent with the refund; it is passed to soldOut only after the refund
     * succeeds. A failed refund leaves the page open and skips the sold-out request.
     */
    fun partialCancel(selectedIds: String) {
        MerchantLoading.showDefault()
        OrderDomain.applyPartialRefund(getScopeContext(), orderId, partialRefundList, object : BaseRpcCallback<TextInfo>() {
            override fun onRpcFailure(mRpcException: MRpcException?) {
                super.onRpcFailure(mRpcException)
                MerchantLoading.hide()
                logger.info("partialCancel failed\uff0c em = ${mRpcException?.message}")
            }

            override fun onRpcSuccess(textInfo: TextInfo?) {
                // The loading indicator is left showing here; soldOut hides it when its own
                // request ends.
                RFToast.showText(textInfo?.text)
                logger.info("partialCancel success")
                MerchantTrackHelper.trackPartialCancelSuccess(orderId)
                soldOut(selectedIds)
            }
        })
    }

    companion object {
        const val EXTRA_BATCH_OUT_ENTITY = "extra_batch_out_entity"
        const val EXTRA_ORDER_ID = "extra_order_id"
        const val EXTRA_ORIGIN_IDS = "extra_origin_ids"
        const val EXTRA_PARTIAL_REFUND_LIST = "extra_partial_refund_list"
        const val EXTRA_REASON = "extra_reason"
        const val EXTRA_REASON_ID = "extra_reason_id"
        const val EXTRA_SOLD_OUT_TYPE = "extra_sold_out_type"
        const val EXTRA_SOURCE = "extra_source"

        /**
         * This is the only way to open the page, since the constructor is private. Each argument
         * goes into the Bundle that loadArgs reads, with the entity turned into JSON because it is
         * stored as a string.
         */
        @SuppressLint("ParameterNumber")
        fun show(scopeContext: ScopeContext, source: Int, orderId: String, reasonId: String, reason: String, soldOutType: Int, originIds: String, dishesBatchOutEntity: DishesBatchOutEntity, partialRefundList: ArrayList<PartialRefundReqEntity>?) {
            val cancelPage = BatchOutPage()
            val bundle = Bundle()
            bundle.putInt(EXTRA_SOURCE, source)
            bundle.putString(EXTRA_ORDER_ID, orderId)
            bundle.putString(EXTRA_REASON_ID, reasonId)
            bundle.putString(EXTRA_REASON, reason)
            bundle.putInt(EXTRA_SOLD_OUT_TYPE, soldOutType)
            bundle.putString(EXTRA_ORIGIN_IDS, originIds)
            bundle.putString(EXTRA_BATCH_OUT_ENTITY, JsonParser2.toJson(dishesBatchOutEntity))
            bundle.putParcelableArrayList(EXTRA_PARTIAL_REFUND_LIST, partialRefundList)
            cancelPage.setArgs(bundle)
            scopeContext.getNavigator().push(cancelPage)
        }
    }
}
