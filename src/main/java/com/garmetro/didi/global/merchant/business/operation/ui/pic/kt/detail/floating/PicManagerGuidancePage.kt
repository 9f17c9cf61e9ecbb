/*
 * Builds the guidance screen's presenter and view. Each request gets a new
 * PicManageGuidancePresenter and a PicManagerGuidanceView holding this page's callback, which is
 * how the view's close action reaches the floating's owner.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.floating

import android.view.View
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import functions.Consumer2

/**
 * business operation
 * com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.floating
 */
class PicManagerGuidancePage(val callback: Consumer2<Any>?) : BaseMvpPage<PicManagerGuidanceView, PicManageGuidancePresenter>() {

    override fun createP(): PicManageGuidancePresenter {
        return PicManageGuidancePresenter()
    }

    override fun createV(inflateView: View?): PicManagerGuidanceView {
        return PicManagerGuidanceView(callback)
    }
}
