/*
 * Declares the MVP pair for the order remark page: the presenter takes a numeric remark status,
 * and the view shows the switch state and a loading indicator.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.remark

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

interface KRemarkSettingContract {
    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun setRemarkStatus(status: Int)
    }

    abstract class View : MerchantPage<Presenter>() {
        abstract fun showSwitchStatus(isSwitchBtnOpen: Boolean)
        abstract fun showLoading()
        abstract fun hideLoading()
    }
}
