/*
 * Registers the business-time and phone confirmation screen under its route and pairs a new
 * presenter with a new view through BaseMvpPage. On creation it hides the title bar and sends one
 * tracking event.
 */
package com.garmetro.didi.global.merchant.business.account.shop.infoconfirm

import android.view.View

import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import route.PageRoute

@PageRoute("/businessTimeAndPhoneConfirm")
class BusinessTimeAndPhoneConfirmPage : BaseMvpPage<BusinessTimeAndPhoneConfirmView, BusinessTimeAndPhoneConfirmPresenter>() {

    override fun createP(): BusinessTimeAndPhoneConfirmPresenter {
        return BusinessTimeAndPhoneConfirmPresenter()
    }

    override fun createV(rootView: View?): BusinessTimeAndPhoneConfirmView {
        return BusinessTimeAndPhoneConfirmView()
    }

    /**
     * The title bar is hidden only after super.onCreate, so the base page setup has already run.
     * The tracking call fires each time the page is created.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        merchantTitleBar.hide()

        MerchantTrackHelper.trackPhoneBhSwitch()
    }
}
