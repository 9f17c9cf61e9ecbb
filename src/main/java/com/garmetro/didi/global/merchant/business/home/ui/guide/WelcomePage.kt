/*
 * Shows a welcome screen whose title and info text are built with getStringWithAppName, and moves
 * on to the home guide when the user taps either the confirm button or anywhere on the page. Both
 * taps go through enterHome. enterHome marks the welcome as shown before pushing HomeGuidePage, so
 * the flag is set even if the guide is never finished.
 */
package com.garmetro.didi.global.merchant.business.home.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler
import com.didi.app.nova.skeleton.conductor.changehandler.FadeChangeHandler
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.home.helper.HomeGuideHelper
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.getStringWithAppName

class WelcomePage : BasePage() {

    private lateinit var rgbConfirm: RFGhostButton

    private lateinit var rtvTitle: RFTextView

    private lateinit var rtvInfo: RFTextView

    override fun getPushHandler(): ControllerChangeHandler {
        return FadeChangeHandler(false)
    }

    override fun getPopHandler(): ControllerChangeHandler {
        return FadeChangeHandler()
    }

    override fun onHandleBack(): Boolean {
        return true
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_welcome, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        rgbConfirm = findViewById(R.id.merchant_rgb_confirm)
        rtvTitle = findViewById(R.id.merchant_rtv_title)
        rtvInfo = findViewById(R.id.merchant_rtv_info)
        rtvTitle.text = getStringWithAppName(this, R.string.FoodB_NewStorev2_Welcome_to_xWEB)
        rtvInfo.text = getStringWithAppName(this, R.string.FoodB_NewStorev2_We_have_fAUd)
        rgbConfirm.setOnClickListener { onConfirmClick(this, it) }
        // With this listener on the root view, a tap anywhere outside the button also leaves the
        // page.
        this.view.setOnClickListener { onRootClick(this, it) }
        MerchantTrackHelper.trackWelcomePageSwitch()
    }

    private fun onConfirmClick(page: WelcomePage, view: View) {
        page.enterHome()
    }

    private fun onRootClick(page: WelcomePage, view: View) {
        page.enterHome()
    }

    fun enterHome() {
        // The flag is written before the push, so the welcome counts as shown as soon as the user
        // taps through.
        HomeGuideHelper.setWelcomeShown(true)
        push(HomeGuidePage())
    }
}
