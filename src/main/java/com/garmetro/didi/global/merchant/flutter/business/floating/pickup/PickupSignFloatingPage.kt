/*
 * Shows a description and the commission rate, and only allows signing after the user ticks an
 * agreement radio. initView looks up each lateinit view and then binds the title, text, agreement
 * and sign button in that order, so no view field may be used before onCreate. Tapping the
 * agreement layout toggles the radio, and the radio's listener enables or disables the sign
 * button. A link in the agreement text opens the contract URL in a pushed web floating page. The
 * sign and close actions each dismiss the page and call their matching callback.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating.pickup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.rfusion.widget.selector.RFRadio
import com.didi.soda.web.config.WebConfig
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil
import com.garmetro.didi.global.merchant.common.web.CommonWebFloatingPage
import dravitro.commission.CommissionInfo
import logging.Logger2

/**
 * DESCRIPTION: 自提签约页面
 *
 */
class PickupSignFloatingPage(private val model: CommissionInfo, private val onSign: (() -> Unit)?, private val onCancel: (() -> Unit)?) :
    BaseFloatingPage() {

    /**
     * Lazy, so the Logger2 instance is fetched only on the first log call.
     */
    private val logger: Logger2 by lazy { Logger2.getInstance() }

    private lateinit var rftvDesc: RFTextView
    private lateinit var rftvCommissionRate: RFTextView
    private lateinit var llAgree: LinearLayoutCompat
    private lateinit var rfrAgree: RFRadio
    private lateinit var rftvAgree: RFTextView
    private lateinit var rfmbSign: RFMainButton

    override fun onCreate(rootView: View) {
        super.onCreate(rootView)
        setInterceptBackKey(scopeContext,false)
        initView()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_floating_pickup_sign, container, false)
    }

    private fun initView() {
        rftvDesc = findViewById(R.id.merchant_custom_rftv_desc)
        rftvCommissionRate = findViewById(R.id.merchant_custom_rftv_commission_rate)
        llAgree = findViewById(R.id.merchant_ll_agree)
        rfrAgree = findViewById(R.id.merchant_custom_rfr_agree)
        rftvAgree = findViewById(R.id.merchant_custom_rftv_agree)
        rfmbSign = findViewById(R.id.merchant_custom_rfmb_sign)

        initTitle()
        bindDesc()
        bindCommissionRate()
        setupAgree()
        setupSignButton()
    }

    private fun initTitle() {
        // The left icon acts as the close control and goes through onCloseClick, so it also runs
        // onCancel.
        val titleLeftAttr = RFFloatingIconAttr.Builder(1).click { view ->
            onCloseClick(view)
        }.build()
        setTitleAttr(RFFloatingTextAttr.Builder(getString(R.string.FoodB_Selfsigning_dZUm_bAfM)).build())
        setLeftAttr(titleLeftAttr)
    }

    private fun bindCommissionRate() {
        rftvCommissionRate.text = model.commissionRate
    }

    private fun bindDesc() {
        // The app name is supplied as both format arguments.
        rftvDesc.text = getString(
            R.string.FoodB_Selfsigning_DCHm_CbxD,
            getString(R.string.merchant_app_name_client),
            getString(R.string.merchant_app_name_client)
        )
    }

    private fun setupAgree() {
        // The radio starts unchecked to match the sign button, which setupSignButton starts
        // disabled.
        rfrAgree.isChecked = false
        // Direct taps on the radio are ignored, so the enclosing llAgree click is the only way to
        // toggle it.
        rfrAgree.isClickable = false
        // Keeps the sign button's enabled state tied to the check state on every toggle.
        rfrAgree.setOnCheckedChangeListener { _, isChecked -> onAgreeChanged(isChecked) }
        llAgree.setOnClickListener { onAgreeLayoutClick(it) }
        // The last argument is the handler BraceSpanUtil attaches to the agreement text, routing
        // link clicks to onAgreeLinkClick.
        BraceSpanUtil.setTextWithClickableBraces(rftvAgree, getString(R.string.FoodB_Selfsigning_zZPV_jdCn), R.color.merchant_color_text_brand_dark, { onAgreeLinkClick(it) })
    }

    private fun setupSignButton() {
        rfmbSign.isEnabled = false
        rfmbSign.setOnClickListener { onSignClick(it) }
    }


    /**
     * 同意协议改变的回调
     */
    private fun onAgreeChanged(isChecked: Boolean) {
        rfmbSign.isEnabled = isChecked
    }

    /**
     * 同意协议文案点击事件
     */
    private fun onAgreeLayoutClick(view: View) {
        // Setting isChecked fires the listener from setupAgree, which updates the sign button.
        rfrAgree.isChecked = !rfrAgree.isChecked
    }

    /**
     * 同意协议文案里协议的点击事件
     */
    private fun onAgreeLinkClick(view: View) {
        // A null link does nothing; otherwise whenNotBlank gates the call to openLink.
        model.contractLink?.whenNotBlank { openLink(it) }
    }

    private fun openLink(url: String) {
        // The web page is opened with zoom off and the title bar shown.
        val webInfo = WebConfig()
        webInfo.url = url
        webInfo.supportZoom = false
        webInfo.showTitleBar = true
        push(CommonWebFloatingPage(webInfo, null))
        logger.log("jump H5: $url")
    }

    /**
     * 签约按钮的点击事件
     */
    private fun onSignClick(view: View) {
        // onSign runs before dismiss, while onCloseClick dismisses first and then runs onCancel.
        onSign?.invoke()
        dismiss(scopeContext)
        logger.log("click sign")
    }

    /**
     * 关闭按钮的点击事件
     */
    private fun onCloseClick(view: View) {
        dismiss(scopeContext)
        onCancel?.invoke()
        logger.log("click close")
    }
}
