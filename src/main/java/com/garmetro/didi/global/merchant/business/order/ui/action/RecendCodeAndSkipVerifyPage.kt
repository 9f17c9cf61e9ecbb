/*
 * Shows a floating page where the merchant picks one of up to two actions for an order, resending
 * the handshake code or skipping verification, then confirms. Selecting a row stores that row's
 * type in clickType and enables the confirm button. Tapping confirm sends the matching OrderDomain
 * request. On success, finishPage closes the page with a Bundle holding the chosen type and, for a
 * resend, the rider codes. A failure only shows an error toast and keeps the page open. When
 * failedText is non-empty, the page shows a failure panel, drops the close icon and reports back
 * presses as handled.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.rfusion.widget.toast.RFToast
import com.jakewharton.rxbinding2.view.RxView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity
import com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorItemBinder
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import logging.Logger2
import java.util.concurrent.TimeUnit

/**
 * Either skipStraight or isShowSkipAction being true adds the skip row, so skipStraight only
 * matters when isShowSkipAction is false.
 */
class RecendCodeAndSkipVerifyPage(
        var orderId: String,
        var floatingTitle: String,
        var failedText: String? = null,
        var isShowSkipAction: Boolean = true,
        var enableRecend: Boolean = true,
        var skipStraight: Boolean = false // 是否直接跳过
) : BaseFloatingPage() {

    companion object {
        /**
         * The caller must read the result Bundle from finishPage with these exact key strings.
         */
        const val EXTRA_FINISH_TYPE_KEY = "extra_intent_key_finish_type"
        const val EXTRA_RIDER_CODE_LIST_KEY = "extra_intent_key_finish_rider_code_list"

        /**
         * These values serve as the selector rows' originData and as the values stored in
         * clickType, so the confirm dispatch relies on all three matching.
         */
        const val TYPE_SEND_CODE = 1
        const val TYPE_SKIP_VERIFY = 2
    }

    private val mLogger = Logger2.getLogger()

    private lateinit var mNrvVerifyNoCode: NovaRecyclerView
    private lateinit var mClVerifyNoCodeFailed: ConstraintLayout
    private lateinit var mRtvVerifyNoCodeFailedDesc: RFTextView
    private lateinit var mSelectorItemBinder: CommonSingleSelectorItemBinder
    private lateinit var mBavVerifyNoCodeConfirm: BottomActionView
    private lateinit var mNoCodeConfirm: ActionButton
    private lateinit var vvBottomTemp: View

    /**
     * This stays null until a row is selected. Until then the confirm button is disabled, and the
     * empty else branch of the dispatch covers the null case.
     */
    private var clickType: Int? = null

    private fun initTitle() {
        val titleBuilder = RFFloatingTextAttr.Builder(floatingTitle)

        setTitleAttr(titleBuilder.build())

        // TextUtils.isEmpty treats both null and "" as empty, so the close icon appears only when
        // there is no failure text.
        if (TextUtils.isEmpty(failedText)) {
            setLeftAttr(RFFloatingIconAttr.Builder(2).click {
                finish()
            }.build())
        } else {
            setLeftAttr(null)
        }
    }

    private fun initView() {
        mNrvVerifyNoCode = findViewById<NovaRecyclerView>(R.id.merchant_nrv_verify_no_code)
        mClVerifyNoCodeFailed = findViewById<ConstraintLayout>(R.id.merchant_cl_verify_no_code_failed)
        mBavVerifyNoCodeConfirm = findViewById<BottomActionView>(R.id.merchant_bav_verify_no_code_confirm)
        mRtvVerifyNoCodeFailedDesc = findViewById<RFTextView>(R.id.merchant_rtv_verify_no_code_failed_desc)
        vvBottomTemp = findViewById<View>(R.id.vv_bottom_temp)

        // The placeholder bottom view stays visible only in the test environment.
        if (!AppUtils.isTestEnvironment()) {
            vvBottomTemp.visibility = View.GONE
        }

        setupRecyclerView()

        mClVerifyNoCodeFailed.visibility = if (!TextUtils.isEmpty(failedText)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mRtvVerifyNoCodeFailedDesc.setText(failedText)

        // The confirm button starts disabled, and only the selector listener in setupRecyclerView
        // enables it.
        mNoCodeConfirm = mBavVerifyNoCodeConfirm.createActionButton(1)
        mNoCodeConfirm.setEnabled(false)
        mNoCodeConfirm.setText(getString(R.string.merchant_common_confirm))

        // throttleFirst drops taps within 500 ms of the last accepted one, which keeps duplicate
        // requests from being sent. For example, taps at 0, 300 and 600 ms fire only at 0 and 600.
        RxView.clicks(mNoCodeConfirm)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    mLogger.info("mRmbVerifyNoCodeConfirm.setOnClickListener clickType = $clickType")
                    when (clickType) {
                        TYPE_SEND_CODE -> {
                            // The loading indicator shown here is hidden in both the success and
                            // failure callbacks.
                            MerchantLoading.showDefault()
                            OrderDomain.verifyHandShakeCodeByOrder(orderId,
                                    object : BaseRpcCallback<VerifyHandShakeCodeEntity>() {
                                        override fun onRpcSuccess(data: VerifyHandShakeCodeEntity?) {
                                            mLogger.info("sendRiderCode.onRpcSuccess data = $data")
                                            MerchantTrackHelper.trackResendCodeResult(orderId, 1)
                                            MerchantLoading.hide()
                                            // A null or empty code list is treated like a failure:
                                            // the page shows the same error text and stays open.
                                            // Only a non-empty list closes the page.
                                            if (data?.riderCodeList == null || data?.riderCodeList?.isEmpty() == true) {
                                                RFToast.showText(baseContext.getString(R.string.FoodB_2_Unable_to_CmKl))
                                            } else {
                                                RFToast.showText(baseContext.getString(R.string.FoodB_2_Verification_code_vJiN))
                                                finishPage(TYPE_SEND_CODE, data?.riderCodeList)
                                            }
                                        }

                                        override fun onRpcFailure(ex: MRpcException?) {
                                            super.onRpcFailure(ex)
                                            mLogger.info("sendRiderCode.onRpcFailure ex = ${ex?.message}")
                                            MerchantTrackHelper.trackResendCodeResult(orderId, 0)
                                            MerchantLoading.hide()
                                            ToastHelper.showError(baseContext.getString(R.string.FoodB_2_Unable_to_CmKl))
                                        }
                                    })
                        }

                        // 跳过验证 按钮
                        TYPE_SKIP_VERIFY -> {
                            MerchantLoading.showDefault()

                            // The skip request runs in getScopeContext(). On success the response
                            // body is not inspected, so any success closes the page as
                            // TYPE_SKIP_VERIFY.
                            OrderDomain.getOrderPayStatus(getScopeContext(), orderId, "0", 1,
                                    object : BaseRpcCallback<VerifyStatusEntity>() {
                                        override fun onRpcFailure(ex: MRpcException?) {
                                            super.onRpcFailure(ex)
                                            mLogger.info("Skip.OrderVerifyHandShakeCodeType.onRpcFailure ex = ${ex?.message}")
                                            MerchantTrackHelper.trackSkipVerifyResult(orderId, 0)
                                            MerchantLoading.hide()
                                            ToastHelper.showError(baseContext.getString(R.string.FoodB_2_Failed_to_PTKN))
                                        }

                                        override fun onRpcSuccess(data: VerifyStatusEntity) {
                                            mLogger.info("Skip.OrderVerifyHandShakeCodeType.onRpcSuccess")
                                            MerchantTrackHelper.trackSkipVerifyResult(orderId, 1)
                                            MerchantLoading.hide()
                                            RFToast.showText(baseContext.getString(R.string.FoodB_Code_Has_skipped_PtCf))
                                            finishPage(TYPE_SKIP_VERIFY)
                                        }
                                    })
                        }
                        else -> {
                        }
                    }


                }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_floating_verify_no_code, container, false)
    }

    /**
     * The result Bundle always carries the type. The rider code list is added only when it is
     * non-null, so a skip result has no list entry.
     */
    fun finishPage(type: Int, riderCodeList: List<String>? = null) {
        val bundle = Bundle()
        bundle.putInt(EXTRA_FINISH_TYPE_KEY, type)
        riderCodeList?.let {
            bundle.putStringArrayList(EXTRA_RIDER_CODE_LIST_KEY, it as ArrayList<String>?)
        }
        mLogger.info("finishNoCodePage bundle = $bundle")
        finish(bundle)
    }

    private fun bindSelectorItems() {
        val selectorItems = ArrayList<CommonSingleSelectorModel>()
        // Rows are added in this order: resend first, then skip. If enableRecend is false and both
        // skip flags are false, the list is empty and confirm can never be enabled. For example,
        // enableRecend=false with skipStraight=true gives a single skip row.
        if (enableRecend) {
            selectorItems.add(CommonSingleSelectorModel(
                    "1",
                    baseContext.getString(R.string.FoodB_Code_Reissue_verification_KfXY),
                    baseContext.getString(R.string.FoodB_Code_The_verification_BRWz),
                    TYPE_SEND_CODE))
        }
        if (skipStraight || isShowSkipAction) {
            selectorItems.add(CommonSingleSelectorModel(
                    "2",
                    baseContext.getString(R.string.FoodB_Code_Skip_verification_OHuJ),
                    baseContext.getString(R.string.FoodB_Code_If_you_nFVN),
                    TYPE_SKIP_VERIFY))
        }

        // replaceData is given a fresh list each time, so calling this again rebuilds the rows
        // rather than appending to them.
        mSelectorItemBinder.replaceData(selectorItems)
    }

    /**
     * initView must run before bindSelectorItems, because mSelectorItemBinder is only assigned
     * inside setupRecyclerView, which initView calls. Swapping the order would throw
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)

        mLogger.info("onCreate orderId = $orderId floatingTitle = $floatingTitle")

        initTitle()
        initView()
        bindSelectorItems()

        // A different exposure event is tracked for the failure variant than for the no-code
        // variant, based on the same failedText check as the layout.
        if (!TextUtils.isEmpty(failedText)) {
            MerchantTrackHelper.trackVerifyFailedShow(orderId)
        } else {
            MerchantTrackHelper.trackVerifyNoCodeShow(orderId)
        }

        // This is called after the views are set up, once the page's scope context is available
        // from the base page.
        setInterceptBackKey(getScopeContext(), false)
    }

    /**
     * While a failure message is shown, back returns true without calling super, so the base
     * page's back handling is skipped.
     */
    override fun onHandleBack(): Boolean {
        if (!TextUtils.isEmpty(failedText)) {
            return true
        }
        return super.onHandleBack()
    }

    private fun setupRecyclerView() {
        // The adapter is local, and it stays reachable through the binder and the RecyclerView.
        val mRecycleAdapter = NovaRecyclerAdapter()

        // 注册 ItemBinder
        mSelectorItemBinder = CommonSingleSelectorItemBinder(mRecycleAdapter, true)

        // The selected position is mapped back to its model. That model's originData, cast to Int,
        // becomes clickType. If no item exists at the position, both the button and clickType are
        // left unchanged.
        mSelectorItemBinder.setSelectorListener { position, value ->
            mLogger.info("mSelectorItemBinder.setOnSelectorListener")

            mSelectorItemBinder.getItem(position)?.let {
                mLogger.info("mSelectorItemBinder.setOnSelectorListener value = $it")
                mNoCodeConfirm.setEnabled(true)
                clickType = it.originData as Int
            }
        }
        mNrvVerifyNoCode.layoutManager = NovaLinearLayoutManager(baseContext)
        mNrvVerifyNoCode.adapter = mRecycleAdapter

        // With no item animator, changing the selection redraws rows without animation.
        mNrvVerifyNoCode.itemAnimator = null
    }
}
