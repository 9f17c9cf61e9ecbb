/*
 * A floating page that lets the merchant add extra minutes to an order's meal preparation time and
 * submit that extension. On creation it reads a parcelable model from the page bundle and takes
 * the base preparation time and the cap on extra minutes from it. It then binds the views and the
 * title. The plus and minus icons change delayedTime, and after each change refreshTimeViews
 * redraws the total and the icon colours. Confirm converts delayedTime back to seconds and sends
 * it through OrderDomain, then reports success or failure to the caller's ActionCallback.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action.delaymeal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderDelayMealModel
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResultExt
import com.garmetro.didi.global.merchant.business.order.util.handleSubmitResult
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import logging.Logger2
import java.util.concurrent.TimeUnit

/**
 * 延迟出餐页面
 */
class DelayMealPage(
        var callback: ActionCallback,
        private var dialogController: DialogController
) : BaseFloatingPage() {

    private val logger = Logger2.getInstance()

    companion object {
        // Minutes added or removed by one tap on the add or reduce icon.
        const val TIME_STEP = 2
    }

    private lateinit var reduceIcon: RFIconView //减时间图标
    private lateinit var addIcon: RFIconView //增加时间图标
    private lateinit var prepareTimeText: RFTextView //出餐时间
    private lateinit var addTimeText: RFTextView //增加时间
    private lateinit var bottomTipText: RFTextView //备餐时间调整
    private lateinit var bottomActionView: BottomActionView //底部按钮

    private var orderId: String?=null //订单id
    private var delayInfo: OrderDelayMealModel?=null //延迟信息

    /**
     * Base minutes shown before any extension, taken from the model's startTime as is, without a
     * unit conversion.
     */
    private var prepareTime:Int = 0 //准备时间
    /**
     * Extra minutes chosen on this page. addDelayTime and reduceDelayTime keep it between 0 and
     * maxDelayTime.
     */
    private var delayedTime:Int = 0 //已延迟时间
    /**
     * Cap in minutes, derived from the model's endTime in seconds. For example, 1500 seconds gives
     * 25.
     */
    private var maxDelayTime:Int = 0 //可延迟的最长时间

    override fun onCreate(rootView: View) {
        super.onCreate(rootView)
        // loadDelayInfo must run before initView, because initView ends with refreshTimeViews,
        // which reads prepareTime and maxDelayTime.
        loadDelayInfo()

        initView()
        initTitle()
    }

    private fun loadDelayInfo() {
        // If the bundle holds no model, orderId is null and both times are 0. With a cap of 0, the
        // add icon stays grey and adding does nothing.
        delayInfo = getBundle(scopeContext).getParcelable<OrderDelayMealModel>("extra_delay_info")
        orderId = delayInfo?.text
        prepareTime = delayInfo?.startTime ?: 0
        // toMinutes truncates, so 1530 seconds also becomes 25 minutes. The leftover 30 seconds
        // cannot be chosen.
        maxDelayTime = TimeUnit.SECONDS.toMinutes((delayInfo?.endTime ?: 0).toLong()).toInt()
    }

    private fun initTitle() {
        val titleModel = RFFloatingTextAttr.Builder(getString(R.string.FoodB_Time__WQbq)).build()
        setTitleAttr(titleModel)

        val leftModel = RFFloatingIconAttr.Builder(1)
                .click {
                    dismissFloating(scopeContext)
                }.build()
        setLeftAttr(leftModel)
    }

    private fun initView() {
        reduceIcon = findViewById(R.id.merchant_custom_rfiv_reduce)
        addIcon = findViewById(R.id.merchant_custom_rfiv_add)
        prepareTimeText = findViewById(R.id.merchant_rftv_ready_time)
        addTimeText = findViewById(R.id.merchant_custom_rftv_add_time)
        bottomTipText = findViewById(R.id.merchant_custom_rftv_bottom_tip)
        bottomActionView = findViewById(R.id.merchant_custom_bav_action)

        // The braced part of the tip is tinted blue and clickable. Tapping it closes this page
        // before routing to the meal-time settings.
        BraceSpanUtil.setTextWithClickableBraces(bottomTipText, getString(R.string.FoodB_Time__mJHt), R.color.merchant_support_color_blue_002D8E, {
            dismissFloating(scopeContext)
            openPrepareTimePage()
        })

        addIcon.setOnClickListener {
            addDelayTime()
        }

        reduceIcon.setOnClickListener {
            reduceDelayTime()
        }

        val positiveButton = bottomActionView.createActionButton(1)
        positiveButton.setText(getString(R.string.merchant_common_confirm))
        positiveButton.setOnClickListener {
            delayMeal()
        }

        val negtiveButton = bottomActionView.createActionButton(2)
        negtiveButton.setText(getString(R.string.merchant_common_cancel))
        negtiveButton.setOnClickListener {
            dismissFloating(scopeContext)
            logger.info("floating dismiss")
        }

        // First draw happens with delayedTime at 0, so the total equals prepareTime.
        refreshTimeViews()
    }

    private fun refreshTimeViews() {
        // The large number is the total. For example, prepareTime 15 plus delayedTime 4 shows 19.
        prepareTimeText.setText((prepareTime+delayedTime).toString())
        addTimeText.setText(getString(R.string.FoodB_Time2__xlQw, delayedTime.toString()))

        // An icon is blue when tapping it would change the value and grey otherwise. With a cap of
        // 0, both icons are grey.
        if (delayedTime <= 0) {
            reduceIcon.setIconColor(R.color.merchant_support_color_gray_CCCCCC)
            addIcon.setIconColor(if (maxDelayTime > 0) R.color.merchant_support_color_blue_0085FF else R.color.merchant_support_color_gray_CCCCCC)
        } else if (delayedTime >= maxDelayTime){
            reduceIcon.setIconColor(R.color.merchant_support_color_blue_0085FF)
            addIcon.setIconColor(R.color.merchant_support_color_gray_CCCCCC)
        } else {
            reduceIcon.setIconColor(R.color.merchant_support_color_blue_0085FF)
            addIcon.setIconColor(R.color.merchant_support_color_blue_0085FF)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_delay_meal2, container, false)
    }

    private fun addDelayTime() {
        logger.info("add time: delayedTime = $delayedTime, maxDelayTime = $maxDelayTime")

        // The guard and coerceAtMost keep the value within the cap even when the cap is odd. With
        // a cap of 5, taps give 2, 4, then 5.
        if (delayedTime < maxDelayTime) {
            delayedTime = (delayedTime + TIME_STEP).coerceAtMost(maxDelayTime)
            refreshTimeViews()
        }
    }

    private fun reduceDelayTime() {
        logger.info("reduce time: delayedTime = $delayedTime")

        // Same clamping toward 0. From 5, taps give 3, 1, then 0.
        if (delayedTime > 0) {
            delayedTime = (delayedTime - TIME_STEP).coerceAtLeast(0)
            refreshTimeViews()
        }
    }

    private fun delayMeal() {
        logger.info("delay meal, orderId = $orderId")
        // The loading indicator shown here is hidden again in both RPC callbacks.
        MerchantLoading.showDefault()

        MerchantTrackHelper.trackDelayMeal()

        // The chosen minutes are sent as seconds. For example, 4 minutes becomes 240.
        OrderDomain.getOrderStatus(scopeContext,orderId,TimeUnit.MINUTES.toSeconds(delayedTime.toLong()).toInt(), object : BaseRpcCallback<RefundBatchResultExt>() {
            override fun onRpcFailure(e: MRpcException) {
                MerchantLoading.hide()
                // The same action code, 205, is passed on both the failure and the success path.
                callback.onActionFailure(205, e)
            }

            override fun onRpcSuccess(result: RefundBatchResultExt?) {
                MerchantLoading.hide()
                dismissFloating(scopeContext)

                // The order is removed from OrderDomain by id once the request succeeds, before
                // the result is handled.
                OrderDomain.removeOrderById(orderId)

                // onActionSuccess is handed to handleSubmitResult as a lambda, so whether and when
                // it fires depends on that function.
                handleSubmitResult(dialogController, result!!) {
                    callback.onActionSuccess(205)
                }
            }
        })
    }

    private fun openPrepareTimePage() {
        logger.info("openPrepareTimePage")

        // Test builds route to a path with a subPathName extra, while other builds open a direct
        // route path.
        if (AppUtils.isTestEnvironment()) {
            Router2.newRequest().path("gsodamerchant://rlab.cn/storeManage")
                    .putString("subPathName", "mealTime").open()
        } else {
            Router2.newRequest().path("/storeManageMealTime").open()
        }
    }

}
