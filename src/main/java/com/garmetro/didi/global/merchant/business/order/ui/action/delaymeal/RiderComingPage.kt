/*
 * A floating prompt that comes before the delay-meal editor. It shows a title with a close icon, a
 * description with brace-styled text, and confirm and cancel buttons. Confirm pushes a
 * DelayMealPage onto the same navigator and hands on the callback and dialog controller, so the
 * outcome of the delay request reaches whoever created this prompt. Cancel or the close icon
 * dismisses it.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action.delaymeal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.ShadowView
import logging.Logger2

/**
 * 延迟出餐提示框
 */
class RiderComingPage(
        var callback: ActionCallback,
        private var dialogController: DialogController
) : BaseFloatingPage() {

    private val logger = Logger2.getInstance()

    private lateinit var descText: RFTextView
    private lateinit var shadowView: ShadowView
    private lateinit var actionView: BottomActionView

    override fun onCreate(rootView: View) {
        super.onCreate(rootView)

        initTitle()
        initView()
    }

    private fun initTitle() {
        val titleModel = RFFloatingTextAttr.Builder(getString(R.string.FoodB_Pickup_Delayed_ordering_eILv)).build()
        setTitleAttr(titleModel)

        val leftModel = RFFloatingIconAttr.Builder(1)
                .click {
                    dismissFloating(scopeContext)
                    logger.info("floating dismiss")
                }.build()
        setLeftAttr(leftModel)
    }

    private fun initView() {
        actionView = findViewById(R.id.merchant_bav_action)
        descText = findViewById(R.id.merchant_rtv_desc)
        shadowView = findViewById(R.id.merchant_sv_shadow)

        // Unlike the tip in DelayMealPage, no click handler is passed here for the braced text.
        BraceSpanUtil.setTextWithClickableBraces(descText, resources.getString(R.string.FoodB_intercept__tfCz),
                2131101524, null)

        // The shadow view appears only in test environments. Elsewhere it is GONE and takes no
        // layout space.
        shadowView.visibility = if (AppUtils.isTestEnvironment()) View.VISIBLE else View.GONE

        val positiveButton = actionView.createActionButton(1)
        val negtiveButton = actionView.createActionButton(2)

        positiveButton.setText(resources.getString(R.string.FoodB_intercept__QwFp))
        positiveButton.setOnClickListener {
            //进入"延迟出餐"页面
            openDelayMealPage()
        }

        negtiveButton.setText(resources.getString(R.string.merchant_common_cancel))
        negtiveButton.setOnClickListener {
            dismissFloating(scopeContext)
            logger.info("floating dismiss")
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_delay_meal, container, false)
    }

    private fun openDelayMealPage() {
        // This prompt is not dismissed before the push. The callback and controller are passed
        // along so DelayMealPage reports to the same receiver.
        scopeContext.getNavigator().push(DelayMealPage(callback,dialogController))
        logger.info("openDelayMealPage")
    }


}
