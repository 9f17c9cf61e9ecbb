/*
 * Declares the presenter and view pair for the about page. The presenter's only duty is to open
 * the legal terms page when asked.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.about.kt

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

interface KAboutContract {
    abstract class Presenter : HostPagePresenter<View>() {
        /**
         * 法律条款
         */
        abstract fun openLegalDetailPage()
    }

    abstract class View : MerchantPage<Presenter>()
}
