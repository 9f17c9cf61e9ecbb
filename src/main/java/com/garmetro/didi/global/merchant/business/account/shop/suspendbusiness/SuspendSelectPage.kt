/*
 * Lets a merchant choose how long to suspend the shop, optionally with a reason, and submits that
 * choice. The companion's show or showInNewFloating stores the origin, order id and cancel reason
 * id in args; onCreate then builds the title, views and two single-select lists and starts loading
 * reasons. The confirm button is recomputed on every selection change and after reasons load, so
 * it stays off until a time is chosen and, when the reason list is visible, a reason too.
 * Confirming the all-day item runs a server check and maybe a double-check dialog before
 * suspendUntilClosed; any other item goes to suspendTimed, and success dismisses the floating.
 */
package com.garmetro.didi.global.merchant.business.account.shop.suspendbusiness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.whenInt
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.widget.bottomAction.GOBottomGroup
import com.didi.go_design.widget.text.GOTextView
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.dialog.RFDialog
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.ConfirmResultEntity
import com.garmetro.didi.global.merchant.business.account.shop.entity.ReasonListEntity
import com.garmetro.didi.global.merchant.business.account.shop.entity.ReasonItemEntity
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.business.shop.services.ShopSuspendService
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonGOSingleSelectorItemBinder
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.widget.rfusion.ShadowRecyclerView
import logging.Logger2
import reddot.RedDotManager
import app.repo.RepoProvider
import openclose.ShopOpenCloseEntity
import app.ui.attr.TextAttr2

/**
 * Floating page whose view fields are lateinit and are filled only in initView, so nothing may
 * touch them before onCreate runs.
 */
class SuspendSelectPage : BaseFloatingPage() {

    companion object {
        /**
         * Sent as the suspend type in the success tracking event for all-day suspension; timed
         * suspension sends the minute value's text instead.
         */
        const val SUSPEND_TYPE_ALL_DAY = "0"
        const val SUSPEND_TYPE_CUSTOM_TIME = "1"

        /**
         * Origin values read back from KEY_FROM: shop settings gets a back icon that finishes the
         * page, and order cancel gets a different headline.
         */
        const val FROM_SHOP_SETTINGS = 1
        const val FROM_ORDER_CANCEL = 2

        const val KEY_FROM = "key.from"
        const val KEY_ORDER_ID = "key.order.id"
        const val KEY_CANCEL_REASON_ID = "key.cancel.reason.id"

        const val TAG_DOUBLE_CHECK_DIALOG = "tag_dialog_suspend_double_check"

        /**
         * Id of the all-day item appended last to the time list; submitSelected compares against
         * it to tell all-day apart from the option-value ids.
         */
        const val SELECT_ID_ALL_DAY = "select_id_suspend_all_day"
        const val SELECT_ID_CUSTOM_TIME = "select_id_suspend_custom_time"

        /**
         * Pushes a fresh page onto the scope's navigator; null orderId or reasonId are stored as
         * null strings and reach the tracking calls unchanged.
         */
        fun show(
            scopeContext: ScopeContext,
            from: Int,
            orderId: String? = null,
            reasonId: String? = null
        ) {
            val page = SuspendSelectPage()
            val args = Bundle()
            args.putInt(KEY_FROM, from)
            args.putString(KEY_ORDER_ID, orderId)
            args.putString(KEY_CANCEL_REASON_ID, reasonId)
            page.args = args
            scopeContext.getNavigator().push(page)
        }

        /**
         * Opens the same choice inside a new SuspendBusinessFloating, reusing any args bundle it
         * already has so existing keys survive alongside the three put here.
         */
        fun showInNewFloating(
            floatingController: FloatingController,
            from: Int,
            orderId: String? = null,
            reasonId: String? = null
        ) {
            val floating = SuspendBusinessFloating()
            val args = floating.args ?: Bundle()
            args.putInt(KEY_FROM, from)
            args.putString(KEY_ORDER_ID, orderId)
            args.putString(KEY_CANCEL_REASON_ID, reasonId)
            floating.args = args
            floatingController.showFloating(floating)
        }
    }

    private val logger by lazy { createLogger() }
    /**
     * Bundle.getInt returns 0 when the key is absent, which matches neither origin constant, so
     * such a page gets the dismiss icon and the default headline.
     */
    private val from by lazy { args.getInt(KEY_FROM) }
    private val orderId by lazy { args.getString(KEY_ORDER_ID) }
    private val cancelReasonId by lazy { args.getString(KEY_CANCEL_REASON_ID) }
    /**
     * Built on first access in initSelector, after the page can resolve strings.
     */
    private val timeItems by lazy { buildTimeItems() }

    private lateinit var gotvTitle: GOTextView
    private lateinit var gotvTip: GOTextView
    private lateinit var gotvReasonTitle: GOTextView
    private lateinit var srvSelector: ShadowRecyclerView
    private lateinit var srvReasonSelector: ShadowRecyclerView
    private lateinit var bottomGroup: com.didi.go_design.widget.bottomAction.GOBottomGroup

    private lateinit var suspendTimeSelectorItemBinder: CommonGOSingleSelectorItemBinder
    private lateinit var suspendReasonSelectorItemBinder: CommonGOSingleSelectorItemBinder

    /**
     * Stays false until the reason request succeeds with a non-empty list; while false,
     * refreshConfirmButton treats the reason as already satisfied.
     */
    private var needSelectReason = false

    /**
     * Order matters: initView assigns the views that initSelector configures, and
     * loadSuspendReasons must run after both binders exist because its callback fills the reason
     * binder.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        MerchantTrackHelper.trackSuspendedPopupSwitch(from, orderId, cancelReasonId)
        initTitle()
        initView()
        initSelector()
        loadSuspendReasons()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_suspend_select, container, false)
    }

    private fun initTitle() {
        setTitleAttr(
            RFFloatingTextAttr.Builder(
                getString(R.string.FoodB_202202_Suspended_business_Tulp)
            ).build()
        )
        // From shop settings only this page closes; from anywhere else the whole floating is
        // dismissed.
        val leftAttr = if (from == FROM_SHOP_SETTINGS) {
            RFFloatingIconAttr.Builder(1)
                .click {
                    finish()
                }
                .build()
        } else {
            RFFloatingIconAttr.Builder(2)
                .click {
                    dismissFloating(scopeContext)
                }
                .build()
        }
        setLeftAttr(leftAttr)
    }

    private fun initView() {
        gotvTitle = findViewById(R.id.merchant_gotv_title)
        gotvTip = findViewById(R.id.merchant_gotv_tip)
        gotvReasonTitle = findViewById(R.id.merchant_custom_gotv_reason_title)
        srvSelector = findViewById(R.id.merchant_custom_srv_selector)
        srvReasonSelector = findViewById(R.id.merchant_custom_srv_reason_selector)
        bottomGroup = findViewById(R.id.merchant_custom_gobg_action)

        gotvTitle.setText(
            if (from == FROM_ORDER_CANCEL) {
                getString(R.string.FoodB_recancel_Order_canceled_NLCD)
            } else {
                getString(R.string.FoodB_202202_How_long_lURd)
            }
        )

        gotvTip.setText(getString(R.string.FoodB_202202_Other_orders_xSqZ))

        // The tip line is shown only when auto-print is ready, and the title style changes with
        // it.
        val isPrinterReady = SettingsDomain.isAutoPrintReady()
        if (isPrinterReady) {
            gotvTitle.setTypeface(2)
            gotvTip.visibility = View.VISIBLE
        } else {
            gotvTitle.setTypeface(0)
            gotvTip.visibility = View.GONE
        }

        bottomGroup.setMainButton(
            TextAttr2(
                text = getString(R.string.FoodB_20220201_Confirm_suspension_iQoa),
                onClick = {
                    onConfirmClick()
                }
            )
        )
        bottomGroup.setSubButton(
            TextAttr2(
                text = getString(R.string.FoodB_20220201_Continue_business_axWM),
                onClick = {
                    onContinueBusinessClick()
                }
            )
        )

        // Starts disabled because no time is checked yet; refreshConfirmButton re-evaluates it
        // after every selection change and after reasons load.
        bottomGroup.setMainButtonEnabled(false)
    }

    fun initSelector() {
        // Each list gets its own adapter and binder so their single selections are independent.
        run {
            val adapter = NovaRecyclerAdapter()
            suspendTimeSelectorItemBinder = CommonGOSingleSelectorItemBinder(adapter)
            suspendTimeSelectorItemBinder.setSelectorListener { position, changed ->
                onTimeSelectorChanged(position, changed)
            }
            srvSelector.layoutManager = NovaLinearLayoutManager(baseContext)
            srvSelector.adapter = adapter
            // Removing the item animator means toggling a selection redraws rows without change
            // animations.
            srvSelector.itemAnimator = null
            // Time options are available at once, while reason data arrives only after the request
            // in loadSuspendReasons.
            suspendTimeSelectorItemBinder.replaceData(timeItems)
        }

        run {
            val adapter = NovaRecyclerAdapter()
            suspendReasonSelectorItemBinder = CommonGOSingleSelectorItemBinder(adapter)
            suspendReasonSelectorItemBinder.setSelectorListener { position, changed ->
                onReasonSelectorChanged(position, changed)
            }
            srvReasonSelector.layoutManager = NovaLinearLayoutManager(baseContext)
            srvReasonSelector.adapter = adapter
            srvReasonSelector.itemAnimator = null
        }
    }

    /**
     * Each configured option becomes an item whose id is its value as text, so a value of 30 gives
     * id "30". A missing timeOptions list leaves only the all-day item, and an option with a null
     * description throws.
     */
    private fun buildTimeItems(): List<CommonSingleSelectorModel> {
        val items = ArrayList<CommonSingleSelectorModel>()
        RedDotManager.getSuspendConfig().timeOptions?.forEach {
            items.add(
                CommonSingleSelectorModel(
                    id = it.value.toString(),
                    title = it.description!!
                )
            )
        }

        items.add(
            CommonSingleSelectorModel(
                id = SELECT_ID_ALL_DAY,
                title = getString(R.string.FoodB_202202_No_new_pHke)
            )
        )
        return items
    }

    /**
     * Only the reason binder's items carry originData, set to the ReasonItemEntity in
     * loadSuspendReasons; with nothing checked this returns null and both reason fields sent to
     * the service are null.
     */
    private fun getSelectedReason(): ReasonItemEntity? {
        val selectedItems = suspendReasonSelectorItemBinder.getCheckedItems()
        if (selectedItems.isNotEmpty()) {
            return selectedItems[0].originData as ReasonItemEntity
        }
        return null
    }

    // A reason is only required while the reason list is shown.
    private fun refreshConfirmButton() {
        val hasTimeSelected = suspendTimeSelectorItemBinder.getCheckedItems().isNotEmpty()
        val hasReasonSelected = suspendReasonSelectorItemBinder.getCheckedItems().isNotEmpty() || !needSelectReason
        // Example: time checked and list hidden gives true && true, so enabled; list visible with
        // no reason checked gives true && false, so disabled.
        bottomGroup.setMainButtonEnabled(hasTimeSelected && hasReasonSelected)
    }

    /**
     * Reasons are optional: a failure, a null entity or an empty list hides the reason section,
     * and the merchant then only needs to pick a time.
     */
    private fun loadSuspendReasons() {
        showPageLoading()
        RepoProvider.getMerchantRepo().fetchShopConfig(
            scopeContext,
            object : BaseRpcCallback<ReasonListEntity>() {
                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    hidePageLoading()
                    setReasonSelectorVisible(false)
                }

                override fun onRpcSuccess(entity: ReasonListEntity?) {
                    hidePageLoading()
                    val reasonList = entity?.reasonList
                    if (reasonList.isNullOrEmpty()) {
                        setReasonSelectorVisible(false)
                    } else {
                        setReasonSelectorVisible(true)
                        suspendReasonSelectorItemBinder.replaceData(
                            reasonList.map {
                                CommonSingleSelectorModel(
                                    id = it.reasonDescUiKey,
                                    title = it.reasonDesc,
                                    originData = it
                                )
                            }
                        )
                    }
                    // Called again after replaceData so the button state reflects the freshly
                    // loaded list.
                    refreshConfirmButton()
                }
            }
        )
    }

    /**
     * The flag is set before the visibility change and refresh so refreshConfirmButton sees the
     * new requirement.
     */
    private fun setReasonSelectorVisible(needSelectSuspendReason: Boolean) {
        needSelectReason = needSelectSuspendReason
        if (needSelectSuspendReason) {
            srvReasonSelector.visibility = View.VISIBLE
            gotvReasonTitle.visibility = View.VISIBLE
        } else {
            srvReasonSelector.visibility = View.GONE
            gotvReasonTitle.visibility = View.GONE
        }
        refreshConfirmButton()
    }

    private fun onContinueBusinessClick() {
        MerchantTrackHelper.trackSuspendedPopupWithActionTwo(from, orderId, cancelReasonId)
        dismissFloating(scopeContext)
    }

    private fun onConfirmClick() {
        submitSelected()
    }

    private fun submitSelected() {
        // Takes the first checked item and relies on the confirm button being enabled only when a
        // time is checked; an empty list here would throw on get(0).
        val selectedId = suspendTimeSelectorItemBinder.getCheckedItems()?.get(0)?.id
        when (selectedId) {
            SELECT_ID_ALL_DAY -> {
                logger.log("submit suspend all day")
                checkSuspendAllDay()
            }

            else -> {
                logger.log("suspend time = $selectedId")
                // Any other id is an option value in text form, handed through whenInt to
                // suspendForTime.
                selectedId.whenInt { time ->
                    suspendForTime(time)
                }
            }
        }
    }

    /**
     * Shows a blocking loader while asking the server whether an all-day suspension needs
     * confirmation. On failure the loader is hidden and nothing is submitted, so the page stays
     * open for another attempt.
     */
    private fun checkSuspendAllDay() {
        MerchantLoading.showDefault()
        RepoProvider.getMerchantRepo().fetchShopPhotos(
            scopeContext,
            object : BaseRpcCallback<ConfirmResultEntity>() {
                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(entity: ConfirmResultEntity?) {
                    MerchantLoading.hide()
                    // The dialog appears only when the entity exists, is confirmed and carries a
                    // non-empty message; in every other case the suspension is submitted directly.
                    if (entity != null && entity.isConfirmed() && !StringUtils.isEmpty(entity.message)) {
                        logger.log("show suspend all day double check dialog")
                        showDoubleCheckDialog(entity.message!!)
                    } else {
                        logger.log("not show suspend all day double check dialog")
                        submitSuspendAllDay()
                    }
                }
            }
        )
    }

    /**
     * The tag passed to showIn identifies this dialog within the scope.
     */
    private fun showDoubleCheckDialog(message: String) {
        MerchantTrackHelper.trackSuspendedConfirmClosedTodayPopupSwitch(from, orderId, cancelReasonId)
        val dialog = RFCommonDialog.Builder()
            .setMessage(message)
            .setMainAction(getString(R.string.FoodB_20220201_Confirmation_uFDW)) {
                onDoubleCheckConfirm(it)
            }
            .setSubAction1(getString(R.string.FoodB_20220201_Cancel_sEvF)) {
                onDoubleCheckCancel(it)
            }
            .create()
        dialog.showIn(scopeContext, TAG_DOUBLE_CHECK_DIALOG)
    }

    /**
     * The suspension request is started before the dialog closes; the page itself is dismissed
     * only when that request succeeds.
     */
    private fun onDoubleCheckConfirm(dialog: RFDialog) {
        MerchantTrackHelper.trackSuspendedConfirmClosedTodayPopupActionOne(from, orderId, cancelReasonId)
        submitSuspendAllDay()
        dialog.dismiss()
    }

    /**
     * Cancelling only closes the dialog, leaving the page and its selections in place so the
     * merchant can choose again.
     */
    private fun onDoubleCheckCancel(dialog: RFDialog) {
        MerchantTrackHelper.trackSuspendedConfirmClosedTodayPopupActionTwo(from, orderId, cancelReasonId)
        dialog.dismiss()
    }

    private fun submitSuspendAllDay() {
        val reason = getSelectedReason()
        // A monitoring event with code 0 is recorded before the request; a failure records the
        // error code, or -1 when no exception object is given.
        MerchantTrackHelper.trackBizMonitorSimple("shop_suspend", 0, "suspendAllDay")
        ShopSuspendService.suspendUntilClosed(
            scopeContext, baseContext,
            reason?.reasonDesc, reason?.reasonDescUiKey,
            object : BaseRpcCallback<ShopOpenCloseEntity>() {
            override fun onRpcFailure(e: MRpcException?) {
                super.onRpcFailure(e)
                MerchantTrackHelper.trackBizMonitorSimple("shop_suspend_error", e?.code ?: -1, "suspendAllDay")
            }

            override fun onRpcSuccess(entity: ShopOpenCloseEntity?) {
                logger.log("show suspend all day")
                // Success closes the floating, which ends this page, before the success event is
                // tracked.
                dismissFloating(scopeContext)
                MerchantTrackHelper.trackSuspendedPopupWithActionOne(
                    from,
                    SUSPEND_TYPE_ALL_DAY,
                    orderId,
                    cancelReasonId
                )
            }
        })
    }

    /**
     * Sends the chosen minute count with the optional reason; the success event reports the count
     * as text, so 30 is tracked as "30".
     */
    private fun suspendForTime(time: Int) {
        val reason = getSelectedReason()
        MerchantTrackHelper.trackBizMonitorSimple("shop_suspend", 0, "")
        ShopSuspendService.suspendTimed(
            scopeContext, baseContext, time,
            reason?.reasonDesc, reason?.reasonDescUiKey,
            object : BaseRpcCallback<ShopOpenCloseEntity>() {
                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    // The failure event carries the exception message, or an empty string when
                    // there is none.
                    MerchantTrackHelper.trackBizMonitorSimple("shop_suspend_error", e?.code ?: -1, e?.message ?: "")
                    super.onRpcCancel(e)
                }

                override fun onRpcSuccess(entity: ShopOpenCloseEntity?) {
                    dismissFloating(scopeContext)
                    MerchantTrackHelper.trackSuspendedPopupWithActionOne(
                        from,
                        time.toString(),
                        orderId,
                        cancelReasonId
                    )
                }
            }
        )
    }

    /**
     * Both list callbacks ignore position and changed, since the button depends only on whether
     * anything is checked in either list.
     */
    private fun onTimeSelectorChanged(position: Int, changed: Boolean) {
        refreshConfirmButton()
    }

    private fun onReasonSelectorChanged(position: Int, changed: Boolean) {
        refreshConfirmButton()
    }

    /**
     * The logger is tagged with the page name and created lazily through the logger field on first
     * log call.
     */
    private fun createLogger() = Logger2.getLogger("SuspendSelectPage")
}
