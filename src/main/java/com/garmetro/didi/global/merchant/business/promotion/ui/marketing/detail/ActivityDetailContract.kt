/*
 * Declares what the activity-detail screen and its presenter owe each other: the view renders a
 * plan status and offers a reject confirmation, while the presenter loads data and handles reject,
 * sign-up and preview.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail

import app.promotion.model.MerchantPlanStatus
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

interface ActivityDetailContract {

    abstract class View : MerchantPage<Presenter>() {
        abstract fun initView()
        abstract fun showData(data: MerchantPlanStatus)
        abstract fun showRejectConfirmDialog()
    }

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun loadData()
        abstract fun reject()
        abstract fun signUp()
        abstract fun preview()
    }
}
