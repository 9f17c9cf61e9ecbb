/*
 * Opens the legal terms page through Router2, using the URL from LegalHelper with httpCompat
 * switched on.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.about.kt

import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.business.account.login.LegalHelper

class KAboutPresenter : KAboutContract.Presenter() {
    companion object {
        const val LEGAL_TAG = "LegalPresenter"
    }

    override fun openLegalDetailPage() {
        Router2.build().httpCompat(true).path(LegalHelper.getLawPageUrl()).open()
    }
}
