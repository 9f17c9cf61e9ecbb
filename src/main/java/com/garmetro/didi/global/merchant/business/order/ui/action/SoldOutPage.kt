/*
 * Shows a floating page that lists an order's dishes and their sub-entries, so the merchant can
 * pick which to mark sold out for today or indefinitely, and then submits that choice. show packs
 * the arguments into a Bundle and pushes the page. onCreate reads them, builds the title and
 * views, and initListView flattens the order into list entries. The full set of entries lives in
 * items, while the list view is given copies; onItemClick keeps selection in items and refreshes
 * the view. submit asks the dishes repo for a batch check, then either opens BatchOutPage or goes
 * on to the cancel or partial-refund request, depending on source.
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
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.widget.listview.MerchantListView
import com.didi.global.merchant.foundation.widget.listview.listener.OnDiffListener
import com.didi.global.merchant.foundation.widget.listview.listener.OnItemClickListener
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.PartialRefundReqEntity
import com.garmetro.didi.global.merchant.business.order.model.TextInfo
import com.garmetro.didi.global.merchant.business.order.util.OrderMenuUtil
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import soldout.SoldOutItemBinder
import soldout.SoldOutModifierBinder
import soldout.SoldOutSubBinder
import dishmenu.BaseDishMenuItem
import dishmenu.DishMenuItemCopy
import dishmenu.OrderedDishMenuItem
import dishmenu.SelectedDishMenuItem
import logging.Logger2
import app.dishes2.DishesRepo

@SuppressLint("ConstantName", "MethodLength", "FallThrough", "TypeName")
class SoldOutPage : BaseFloatingPage(), OnItemClickListener<BaseDishMenuItem> {

    companion object {
        const val KEY_LIST = "key.list" // OrderDishModel
        const val KEY_SOURCE = "key.source"
        const val KEY_ORDER_ID = "key.order.id"
        const val KEY_ORDER_STATUS = "key.order.status"
        const val KEY_REASON_ID = "key.reason.id"// 拒单原因
        const val KEY_REASON_MSG = "key.reason.msg"
        const val KEY_PARTIAL_REFUND_LIST = "key.partial.refund.list" // 部分退信息


        const val TAG = "SoldOutPage"

        /**
         * orderId and itemList must be non-null, because readArguments unwraps both with !!.
         * partialRefundList may be null and is passed on as it is.
         */
        @SuppressLint("ParameterNumber")
        fun show(
            scopeContext: ScopeContext,
            source: Int,
            itemList: ArrayList<OrderDishModel2>,
            partialRefundList: ArrayList<PartialRefundReqEntity>?,
            orderId: String?,
            orderStatus: Int,
            reasonId: String?,
            reasonMsg: String?,
        ) {
            val page = SoldOutPage()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_LIST, itemList)
            bundle.putParcelableArrayList(
                KEY_PARTIAL_REFUND_LIST,
                partialRefundList
            )
            bundle.putInt(KEY_SOURCE, source)
            bundle.putString(KEY_ORDER_ID, orderId)
            bundle.putInt(KEY_ORDER_STATUS, orderStatus)
            bundle.putString(KEY_REASON_ID, reasonId)
            bundle.putString(KEY_REASON_MSG, reasonMsg)
            page.args = bundle
            scopeContext.navigator.push(page)
        }
    }


    private lateinit var listView: MerchantListView<BaseDishMenuItem>
    private lateinit var subTitleView: RFTextView
    private lateinit var bottomActionView: BottomActionView
    private lateinit var sellOutTodayButton: ActionButton
    private lateinit var sellOutForeverButton: ActionButton
    /**
     * Only the value 1 takes the submitSoldOutWithReason path in submit; any other value goes
     * through submitPartialCancel.
     */
    private var source: Int = 1 // 1拒单 2部分退
    private lateinit var orderId: String
    private lateinit var reasonId: String
    private lateinit var reasonMsg: String
    private lateinit var orderList: List<OrderDishModel2> // 商品列表
    /**
     * Passed unchanged to applyPartialRefund and BatchOutPage, and never read here otherwise.
     */
    private var partialRefundList: ArrayList<PartialRefundReqEntity>? = null

    /**
     * Nullable, but readArguments always sets it when args exist; it is unwrapped with !! at every
     * use.
     */
    private var orderStatus: Int? = null
    /**
     * These four texts are filled in readArguments and must be set before initTitle and initView
     * read them.
     */
    private lateinit var titleText: String
    private lateinit var subTitleText: String
    private lateinit var mainBtnText: String
    private lateinit var subBtnText: String

    /**
     * Holds every entry built in initListView, in flattened order, with its selection state. The
     * list view only receives copies, so submit and the button-enable check read selection from
     * here.
     */
    private val items = ArrayList<BaseDishMenuItem>()

    private val logger = Logger2.getLogger(TAG)

    /**
     * With no args this returns before any lateinit field is set, so the page has to be created
     * through show.
     */
    private fun readArguments() {
        val bundle = this.args ?: return
        source = bundle.getInt(KEY_SOURCE)
        orderId = bundle.getString(KEY_ORDER_ID)!!
        // getInt returns 0 if the key is absent, so orderStatus is never null after this line.
        orderStatus = bundle.getInt(KEY_ORDER_STATUS)
        // The empty default makes a missing reason key yield "" rather than null, so the !! does
        // not throw in that case.
        reasonId = bundle.getString(KEY_REASON_ID, "")!!
        reasonMsg = bundle.getString(KEY_REASON_MSG, "")!!
        orderList = bundle.getParcelableArrayList<OrderDishModel2>(KEY_LIST)!!
        partialRefundList =
            bundle.getParcelableArrayList<PartialRefundReqEntity>(KEY_PARTIAL_REFUND_LIST)
        // One specific reason id swaps in a different set of title, hint and button texts. Both
        // branches assign all four fields.
        if (reasonId == "440003") {
            titleText = getString(R.string.Groceries_order_ZIHm_SOtQ)
            subTitleText = getString(R.string.Groceries_order_GCQs_Vhtq)
            mainBtnText = getString(R.string.Groceries_order_zVxI_KOio)
            subBtnText = getString(R.string.Groceries_order_zLjO_OFwM)
        } else {
            titleText = getString(R.string.merchant_order_sold_out_dialog_title)
            subTitleText = getString(R.string.merchant_order_sold_out_dialog_info)
            mainBtnText = getString(R.string.merchant_order_sell_out_today)
            subBtnText = getString(R.string.merchant_order_sell_out_forever)
        }
    }

    private fun initTitle() {
        setTitleAttr(RFFloatingTextAttr.Builder(titleText).build())

        setLeftAttr(
            RFFloatingIconAttr.Builder(2)
                .click { finish() }
                .build()
        )
    }


    /**
     * Depends on readArguments having run, because it reads subTitleText and the button texts.
     */
    private fun initView() {
        listView = findViewById(R.id.merchant_custom_list_view_default_id)
        subTitleView = findViewById(R.id.merchant_rtv_tips)
        bottomActionView = findViewById(R.id.merchant_custom_bav_action)

        sellOutTodayButton = bottomActionView.createActionButton(1)
        sellOutForeverButton = bottomActionView.createActionButton(2)

        subTitleView.text = subTitleText

        sellOutTodayButton.text = mainBtnText
        // The today button submits type 0 and the forever button type 1. That same value goes to
        // tracking, requestBatchDishes and the final order request.
        sellOutTodayButton.setOnClickListener {
            submit(0)
            logger.debug("submit sold out: TODAY")
        }

        sellOutForeverButton.text = subBtnText
        sellOutForeverButton.setOnClickListener {
            submit(1)
            logger.debug("submit sold out: FOREVER")
        }

        initListView()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_sold_out, container, false)
    }

    private fun initListView() {
        listView.registerBinder(SoldOutItemBinder())
        listView.registerBinder(SoldOutSubBinder())
        listView.registerBinder(SoldOutModifierBinder())
        listView.setOnItemClickListener(this)
        // Two entries count as having the same content when their selection flags match, so a
        // change in selection is what marks a row as changed.
        listView.setOnDiffListener(object : OnDiffListener<BaseDishMenuItem> {
            override fun areContentsTheSame(
                oldItem: BaseDishMenuItem?,
                newItem: BaseDishMenuItem?
            ): Boolean {
                return oldItem?.isSelected() == newItem?.isSelected()
            }

            override fun getChangePayload(
                oldItem: BaseDishMenuItem,
                newItem: BaseDishMenuItem
            ): Any? {
                return null
            }
        })
        // Receives copies of only the rows that are shown at first; items receives every entry.
        val menuList = ArrayList<BaseDishMenuItem>()
        var mainSoldOutModel: BaseDishMenuItem? = null
        var index = 0
        // Flattened order puts each root entry before its sub-entries. The most recent root
        // becomes the parent of the non-root entries that follow it.
        for (menu in OrderMenuUtil.flattenMenu(orderList)) {
            // The parent id stays null for roots, and for sub-entries that appear before any root.
            val mainModelId = when {
                menu.isRootLevel -> null
                mainSoldOutModel == null -> null
                else -> mainSoldOutModel.id
            }
            // Roots, available sub-entries and other sub-entries become three different item
            // types. Available sub-entries always get false for the third argument, and
            // onItemClick ignores clicks on their type.
            val baseDishMenuItem = when {
                menu.isRootLevel -> {
                    SelectedDishMenuItem(
                        mainModelId,
                        index.toString(),
                        menu.orderInfo.isKindTwo(),
                        menu
                    )
                }
                menu.orderInfo.isAvailable() -> {
                    OrderedDishMenuItem(
                        mainModelId,
                        index.toString(),
                        false,
                        menu
                    )
                }
                else -> {
                    DishMenuItemCopy(
                        mainModelId,
                        index.toString(),
                        menu.orderInfo.isKindTwo(),
                        menu
                    )
                }
            }
            // The entry is added to items before the orphan check below, so even a sub-entry with
            // no root stays in items.
            items.add(baseDishMenuItem)
            if (baseDishMenuItem.orderMenuWrapper.isRootLevel) {
                menuList.add(baseDishMenuItem.copy())
                mainSoldOutModel = baseDishMenuItem
            } else {
                when {
                    mainSoldOutModel == null -> {
                        logger.debug("initListView:mainSoldOutModel empty")
                        continue
                    }
                    // A sub-entry under a selected root is forced to unselected and left out of
                    // the shown list, so only the root row appears. Sub-entries of unselected
                    // roots are shown.
                    mainSoldOutModel.isSelected() -> {
                        baseDishMenuItem.setSelected(false)
                    }
                    else -> {
                        menuList.add(baseDishMenuItem.copy())
                    }
                }
            }
            index++
        }
        this.listView.setAllData(menuList)

        // Entries may start selected from their kind flag. onItemClick turns the buttons on once any
        // entry in items is selected.
        val initiallyEnabled = items.any { it.isSelected() }
        sellOutTodayButton.isEnabled = initiallyEnabled
        sellOutForeverButton.isEnabled = initiallyEnabled

        // orderStatus is non-null here, because readArguments always assigns it before this point.
        MerchantTrackHelper.trackSoldOutPageShow(orderId, orderStatus!!)
        val testStr = StringBuilder()
        items.forEach {
            testStr.append("${it.javaClass.simpleName} ")
            testStr.append(it.orderMenuWrapper.orderInfo.dishSpec)
        }
        logger.debug(testStr.toString())
    }

    /**
     * Clicks on a root rebuild the whole list from items; clicks on a sub-entry toggle and refresh
     * only that row.
     */
    override fun onItemClick(data: BaseDishMenuItem, view: View) {
        // Entries of this type cannot be toggled, and the buttons keep their state.
        if (data is OrderedDishMenuItem) {
            return
        }

        if (data.pid == null) {
            // 一级商品：同步其附属商品的勾选状态并刷新整个列表
            val parents: ArrayList<BaseDishMenuItem> = ArrayList<BaseDishMenuItem>()

            // prevIsStar holds the selection of the latest root seen while walking items.
            // Sub-entries of a selected root are therefore left out of parents. For example, with
            // [A, a1, B selected, b1], deselecting A leaves a1 unselected and shows [A, a1, B].
            if (data.isSelected()) {
                var prevIsStar = false
                items.forEach {
                    if(data == it) {
                        it.setSelected(false)
                    }
                    if (it.pid == null) {
                        prevIsStar = it.isSelected()
                    }
                    if (data.id.equals(it.pid)) {
                        it.setSelected(false)
                    }
                    if (!(it.pid != null && prevIsStar)) {
                        parents.add(it.copy())
                    }
                }
            } else {
                // Selecting a root clears and hides its own sub-entries. For example, with [A, a1,
                // B, b1] all unselected, clicking A shows [A, B, b1].
                var prevIsStar = false
                items.forEach {
                    if(data == it) {
                        it.setSelected(true)
                    }

                    if (it.pid == null) {
                        prevIsStar = it.isSelected()
                    }
                    if (data.id.equals(it.pid)) {
                        it.setSelected(false)
                    } else if (!(it.pid != null && prevIsStar)) {
                        parents.add(it.copy())
                    }
                }
            }
            listView.setAllData(parents)
        } else {
            // Flips the clicked row, copies the new flag onto the matching entry in items, then
            // redraws only that row.
            data.setSelected(!data.isSelected())
            items.forEach {
                if(data == it) {
                    it.setSelected(data.isSelected())
                    return@forEach
                }
            }
            listView.updateData(data)
        }

        // Both buttons stay enabled while at least one entry in items is selected.
        var enable = false
        for (item in items) {
            if (item.isSelected()) {
                enable = true
                break
            }
        }
        sellOutTodayButton.isEnabled = enable
        sellOutForeverButton.isEnabled = enable
    }

    /**
     * Used when source is 1. It sends the reason id, the reason message and the joined dish ids.
     * On failure it only hides the loading, so the page stays open.
     */
    private fun submitSoldOutWithReason(ids: String, soldOutType: Int) {
        OrderDomain.cancelOrderByRider(
            scopeContext,
            orderId,
            reasonMsg,
            reasonId,
            ids,
            soldOutType,
            object : BaseRpcCallback<OrderAlertEntity>() {
                override fun onRpcSuccess(data: OrderAlertEntity?) {
                    MerchantLoading.hide()
                    dismiss(scopeContext)
                }

                override fun onRpcFailure(e: MRpcException) {
                    MerchantLoading.hide()
                }

            })
    }

    /**
     * Runs only after a successful partial refund. The page is dismissed whether this request
     * succeeds or fails.
     */
    private fun submitSoldOut(ids: String, soldOutType: Int) {
        OrderDomain.submitOrderOperation(
            scopeContext, orderId, ids, soldOutType,
            object : BaseRpcCallback<NullData>() {
                override fun onRpcSuccess(data: NullData?) {
                    MerchantLoading.hide()
                    dismiss(scopeContext)
                    logger.debug("SoldOut success")
                }

                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    MerchantLoading.hide()
                    dismiss(scopeContext)
                    logger.debug("SoldOut failed, em = " + e?.message)
                }
            }
        )
    }

    /**
     * ids and soldOutType are not sent with the refund request. They are kept for submitSoldOut,
     * which runs only if the refund succeeds, and the loading stays shown across both calls.
     */
    private fun submitPartialCancel(ids: String, soldOutType: Int) {
        OrderDomain.applyPartialRefund(
            scopeContext, orderId, partialRefundList,
            object : BaseRpcCallback<TextInfo>() {
                override fun onRpcSuccess(data: TextInfo?) {
                    RFToast.showText(data?.text)
                    logger.debug("partialCancel success")
                    MerchantTrackHelper.trackPartialRefundSuccess(orderId)
                    submitSoldOut(ids, soldOutType)
                }

                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    MerchantLoading.hide()
                    logger.debug("partialCancel failed， em = " + e?.message)
                }
            })
    }

    /**
     * Reads selection from items, not from the shown copies, so selected entries hidden under a
     * selected root still count.
     */
    private fun submit(soldOutType: Int) {
        val orderSpecCodes = StringBuilder()
        val dishSpecCodes = ArrayList<String>()
        this.items.forEach {
            if (it.isSelected() && !TextUtils.isEmpty(it.dish.dishId)) {
                // Selected entries with an empty dishId are skipped. The tracked and submitted id
                // string uses dishId, while the repo request gets dishSpec values.
                orderSpecCodes.append("${it.dish.dishId},")
                val dish = it.dish
                dishSpecCodes.add(dish.dishSpec)
            }
        }
        var savedSpecCodes = orderSpecCodes.toString()
        // Removes the trailing comma; for example, dishIds 11 and 12 give "11,12". With nothing
        // selected the string stays empty.
        if (savedSpecCodes.isNotEmpty()) {
            savedSpecCodes = savedSpecCodes.substring(0, orderSpecCodes.length - 1)
        }

        // Only types 0 and 1 are tracked; any other value skips tracking.
        when (soldOutType) {
            0 -> {
                MerchantTrackHelper.trackSoldOutTodayClick(orderId, orderStatus!!, savedSpecCodes)
            }
            1 -> {
                MerchantTrackHelper.trackSoldOutForeverClick(orderId, orderStatus!!, savedSpecCodes)
            }
        }


        // Every later path hides this loading, through the callbacks below or through the submit
        // helpers.
        MerchantLoading.showDefault()
        RepoFactory.getRepo(DishesRepo::class.java)
            .requestBatchDishes(
                scopeContext,
                dishSpecCodes,
                soldOutType,
                object : BaseRpcCallback<DishesBatchOutEntity>() {
                    override fun onRpcSuccess(data: DishesBatchOutEntity?) {
                        // A null response only hides the loading and leaves the page open without
                        // submitting.
                        if (data == null) {
                            MerchantLoading.hide()
                            return
                        }
                        // When the flag is 1 and the response lists more items than were selected,
                        // BatchOutPage takes over. For example, 2 selected specs with 3 returned
                        // items open it, while 2 returned items go straight to submission. This
                        // page is not dismissed on this path.
                        if (data.soldSameItemFlag == 1 && data.itemList.size > dishSpecCodes.size) {
                            MerchantLoading.hide()
                            BatchOutPage.show(
                                scopeContext!!, source, orderId, reasonId, reasonMsg,
                                soldOutType, savedSpecCodes, data, partialRefundList
                            )
                            logger.debug("show BatchOutPage")
                        } else {
                            if (source == 1) {
                                logger.debug("cancel submit")
                                submitSoldOutWithReason(savedSpecCodes, soldOutType)
                            } else {
                                logger.debug("sold out submit")
                                submitPartialCancel(savedSpecCodes, soldOutType)
                            }
                        }
                    }

                    override fun onRpcFailure(e: MRpcException) {
                        super.onRpcFailure(e)
                        MerchantLoading.hide()
                    }
                })
    }

    /**
     * readArguments must run first, because initTitle and initView read the fields it sets.
     */
    override fun onCreate(backView: View) {
        super.onCreate(backView)
        readArguments()

        initTitle()

        initView()

        setInterceptBackKey(scopeContext, true)

    }

    /**
     * Records a back-tracking event for the order before the base class handles the back press.
     */
    override fun onHandleBack(): Boolean {
        MerchantTrackHelper.trackSoldOutPageBack(orderId, orderStatus!!)
        return super.onHandleBack()
    }


}
