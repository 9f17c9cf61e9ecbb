/*
 * Declares both sides of the receive-type switch. The presenter recomputes the mode or sends a
 * change to the server. The view shows the switch, reports its state and sets the container's
 * visibility.
 */
package com.garmetro.didi.global.merchant.business.home.ui.receive

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

interface HomeReceiveTypeContract {

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun refreshReceiveType()
        abstract fun updateReceiveType(isAuto: Boolean)
    }

    abstract class View : MerchantPage<Presenter>() {
        /**
         * A checked switch counts as auto mode; the presenter reads this to filter config status
         * events.
         */
        abstract fun isAutoMode(): Boolean
        abstract fun updateReceiveType(isAuto: Boolean)
        abstract fun enableShowContainer(enable: Boolean)
    }
}
