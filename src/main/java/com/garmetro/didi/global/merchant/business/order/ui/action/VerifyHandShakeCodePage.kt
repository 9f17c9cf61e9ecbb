/*
 * Shows a floating page where the merchant picks the rider's hand-shake code for one order and
 * confirms it with the server. On creation it sets up the title and views, then loads the rider's
 * code list into a single-select list. Picking a row stores its code and enables Confirm, and
 * Confirm sends that code for verification. A failed check, or the "no code" link, pushes
 * RecendCodeAndSkipVerifyPage. When that page returns, its result either refreshes the list and
 * counts one more attempt, or closes this page.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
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

class VerifyHandShakeCodePage(
    var orderId: String
) : BaseFloatingPage() {

    companion object {
        /**
         * Attempt count at which canSkipVerify turns true: after two refreshed lists come back
         * from the resend page, the count is 2 and the next resend page is told skipping is
         * allowed.
         */
        const val RETRY_THRESHOLD = 2
    }

    private val logger = Logger2.getLogger()

    /*
     * View component
     */
    private lateinit var verifyContainer: ConstraintLayout
    private lateinit var riderNoVerifyCodeView: RFTextView
    private lateinit var verifyCodeDescView: RFTextView
    private lateinit var verifyCodeRecyclerView: NovaRecyclerView
    private lateinit var bottomActionView: BottomActionView
    private lateinit var verifyCodeConfirm: ActionButton

    /*
     * Selector
     */
    private lateinit var selectorItemBinder: CommonSingleSelectorItemBinder
    /**
     * Null until a row is picked. The selector listener writes it, and the Confirm handler and
     * onPageResult read it.
     */
    private var selectedCode: String? = null
    /**
     * Holds the row models handed to the selector binder. replaceCodeItems refills it in place, so
     * the binder must get replaceData again after each refill.
     */
    val codeItems = mutableListOf<CommonSingleSelectorModel>()

    /*
     * Attribute
     */
    private var riderCodeSubmitCount = 0


    /**
     * The listener reads the picked row's originData back as a String, which works because
     * replaceCodeItems stores each code string there.
     */
    private fun setupRecyclerView() {
        val adapter = NovaRecyclerAdapter()
        selectorItemBinder = CommonSingleSelectorItemBinder(adapter)
        selectorItemBinder.setSelectorListener { position, _ ->
            val tempItem = selectorItemBinder.getItem(position) as CommonSingleSelectorModel?
            if (tempItem != null) {
                verifyCodeConfirm.isEnabled = true
                selectedCode = tempItem.originData as String
            }
        }
        verifyCodeRecyclerView.layoutManager = NovaLinearLayoutManager(baseContext)
        verifyCodeRecyclerView.adapter = adapter
        verifyCodeRecyclerView.itemAnimator = null

    }

    private fun initTitle() {
        val titleAttr = RFFloatingTextAttr.Builder(
            getString(R.string.FoodB_Code_Verify_delivery_xDag)
        ).build()
        setTitleAttr(titleAttr)
        val leftIcon = RFFloatingIconAttr.Builder(
            1
        ).click { dismiss(scopeContext) }.build()
        setLeftAttr(leftIcon)
    }

    /**
     * The Rx click subscriptions below are never disposed, and the suppression silences the lint
     * warning about the ignored Disposable.
     */
    @SuppressLint("CheckResult")
    private fun initView() {
        verifyContainer = findViewById(R.id.merchant_cl_verify_hand_shake_container)
        riderNoVerifyCodeView = findViewById(R.id.merchant_rtv_rider_no_verify_code)
        verifyCodeDescView = findViewById(R.id.merchant_rtv_verify_code_desc)
        verifyCodeDescView.text =
            baseContext.getString(R.string.FoodB_Code_Select_the_Kaow)
        verifyCodeRecyclerView = findViewById(R.id.merchant_nrv_verify_code)

        bottomActionView = findViewById(R.id.merchant_bav_verify_code_confirm)
        setupRecyclerView()
        verifyCodeConfirm = bottomActionView.createActionButton(1)
        verifyCodeConfirm.isEnabled = false
        verifyCodeConfirm.text = getString(R.string.merchant_common_confirm)
        // throttleFirst handles only the first click in each 500 ms window, so a quick double tap
        // sends one verification request instead of two.
        RxView.clicks(verifyCodeConfirm).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            MerchantTrackHelper.trackVerifyCodeConfirmClick(orderId)
            logger.info("mRmbVerifyNoCodeConfirm.setOnClickListener")
            MerchantLoading.showDefault()
            // Confirm stays disabled until a row sets selectedCode, so this branch normally runs
            // with a code.
            selectedCode?.let {
                OrderDomain.getOrderPayStatus(
                    scopeContext,
                    orderId,
                    it,
                    0,
                    object : BaseRpcCallback<VerifyStatusEntity>() {
                        override fun onRpcFailure(ex: MRpcException?) {
                            super.onRpcFailure(ex)
                            logger.info("OrderVerifyHandShakeCodeType.onRpcFailure ex = ${ex?.message}")
                            MerchantTrackHelper.trackVerifyCodeResult(orderId, 0)
                            MerchantLoading.hide()
                        }

                        override fun onRpcSuccess(data: VerifyStatusEntity?) {
                            logger.info("OrderVerifyHandShakeCodeType.onRpcSuccess data")
                            MerchantLoading.hide()
                            // Only a verified result closes the page. Any other result tracks a
                            // failed attempt (0) and opens the resend page with the failure text.
                            if (data!!.isVerified) {
                                MerchantTrackHelper.trackVerifyCodeResult(orderId, 1)
                                RFToast.showText(baseContext.getString(R.string.FoodB_Code_Verification_was_yPTM))
                                finish()
                            } else {
                                MerchantTrackHelper.trackVerifyCodeResult(orderId, 0)
                                pushRecendPage(baseContext.getString(R.string.FoodB_Code_Unable_to_pvWY), baseContext.getString(R.string.FoodB_Code_Verification_failed_ziOG))
                            }
                        }
                    }
                )
            }
        }

        // Covers a rider who has no code: it opens the resend page with an empty failure text,
        // using the default resend and skip flags.
        RxView.clicks(riderNoVerifyCodeView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            logger.info("mRtvRiderNoVerifyCode.setOnClickListener")
            pushRecendPage(baseContext.getString(R.string.FoodB_Code_Courier_did_Fdty), "")
        }
    }

    /**
     * Reached from onCreate and again from onPageRetry. The list is filled only on success, and an
     * empty list closes the page, since there is nothing to pick.
     */
    private fun loadData() {
        logger.info("loadData")
        MerchantLoading.showDefault()
        OrderDomain.verifyHandShakeCode(
            orderId,
            object : BaseRpcCallback<VerifyHandShakeCodeEntity>() {
                override fun onRpcFailure(ex: MRpcException?) {
                    super.onRpcFailure(ex)
                    logger.info("getRiderCodeList onRpcFailure" + ex?.message)
                    val code = ex?.code
                    // Each clause is true when the code is missing or differs from that listed
                    // value, so only the three listed codes skip the resend page. For example,
                    // 102020005 makes the second clause false and no page is pushed, while a null
                    // code pushes it. The toast below shows in every case.
                    if ((code == null || code != 102020002) &&
                        (code == null || code != 102020005) &&
                        (code == null || code != 101020001)
                    ) {
                        // This path turns resending off and asks the next page to go straight to
                        // skipping.
                        pushRecendPage(getString(R.string.FoodB_5_ASKM_MUXS), getString(R.string.FoodB_5_WdUJ_fRdA), false, true)
                    }
                    RFToast.showText(getString(R.string.FoodB_3__wFUt))
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(data: VerifyHandShakeCodeEntity?) {
                    logger.info("getRiderCodeList onRpcSuccess data = $data")
                    MerchantLoading.hide()
                    if (data!!.riderCodeList.isNotEmpty()) {
                        replaceCodeItems(data.riderCodeList)
                        selectorItemBinder.replaceData(codeItems)
                    } else {
                        finish()
                    }
                }
            }
        )
    }

    /**
     * riderCodeSubmitCount rises only in onPageResult, so this reflects how many times the resend
     * page came back with a new list.
     */
    fun canSkipVerify(): Boolean {
        return riderCodeSubmitCount >= RETRY_THRESHOLD
    }

    /**
     * Each code string fills id, title, tips and originData alike, so two equal codes in the list
     * produce rows with the same id.
     */
    private fun replaceCodeItems(riderCodeList: List<String>) {
        codeItems.clear()
        riderCodeList.forEach {
            val item = CommonSingleSelectorModel(
                id = it,
                title = it,
                tips = it,
                originData = it
            )
            codeItems.add(item)
        }
    }

    /**
     * canSkipVerify is read when the page is pushed, so the flag reflects attempts counted so far,
     * not later ones. Its result comes back through onPageResult.
     */
    private fun pushRecendPage(
        title: String,
        failedText: String? = null,
        enableRecend: Boolean = true,
        skipStraight: Boolean = false
    ) {
        pushForResult(
            RecendCodeAndSkipVerifyPage(
                orderId,
                title,
                failedText,
                canSkipVerify(),
                enableRecend,
                skipStraight
            )
        )
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Passing false leaves attaching the inflated view to the container to the caller.
        return inflater.inflate(R.layout.merchant_floating_verify_hand_shake_code, container, false)
    }


    /**
     * initView must run before loadData, because the load callbacks use selectorItemBinder, which
     * setupRecyclerView creates inside initView.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        logger.info("onCreate")
        initTitle()
        initView()
        loadData()
        MerchantTrackHelper.trackVerifyCodePageShow(orderId)
    }

    /**
     * A null bundle does nothing. A missing finish type reads as 0 and closes the page, and only
     * type 1 carries a new code list.
     */
    override fun onPageResult(data: Bundle?) {
        super.onPageResult(data)
        data ?.let {
            val finishType = it.getInt("extra_intent_key_finish_type")
            logger.info("onPageResult finishType = $finishType")
            if (finishType == 1) {
                val codeList = it.getStringArrayList("extra_intent_key_finish_rider_code_list")
                logger.info("onPageResult codeList = $codeList")
                // The !! throws if type 1 arrives without the code list key.
                replaceCodeItems(codeList!!.toList())
                selectorItemBinder.replaceData(codeItems)
                // replaceData keeps a row checked only if its code is still in the new list, so
                // the selection follows the rows: a code no longer listed is cleared.
                val checkedItem = selectorItemBinder.getCheckedItems().firstOrNull()
                selectedCode = checkedItem?.originData as String?
                verifyCodeConfirm.isEnabled = checkedItem != null
                // The attempt is counted after the list is refreshed. Later pushes of the resend
                // page then pass the updated canSkipVerify.
                riderCodeSubmitCount += 1
            } else {
                logger.info("onPageResult finish")
                finish()
            }
        }
    }

    /**
     * A retry repeats the full load, including the loading indicator and replacing the list on
     * success.
     */
    override fun onPageRetry() {
        loadData()
    }
}
