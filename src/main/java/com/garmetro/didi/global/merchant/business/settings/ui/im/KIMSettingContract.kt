/*
 * Declares the IM notification settings pair: the view renders the switch as a Boolean, while the
 * presenter receives the new status as an Int.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.im

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

/**
 * Desc : IM通知设置 KT Contract
 */
interface KIMSettingContract {

    abstract class View : MerchantPage<Presenter>() {

        abstract fun showSwitchStatus(isSwitchBtnOpen: Boolean)

    }

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun setIMStatus(status: Int)
    }

}
