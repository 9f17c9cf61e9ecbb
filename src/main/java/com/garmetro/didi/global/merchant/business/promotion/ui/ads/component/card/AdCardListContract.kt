/*
 * Declares the ad card list contract. The view is a BaseListPage of TextHolder items that receives
 * showData and refreshData, and the presenter adds nothing beyond HostPagePresenter.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.card

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import promotion.model.TextHolder

class AdCardListContract {

    abstract class View : BaseListPage<TextHolder, Presenter>(){

        abstract fun showData(datas:List<TextHolder>)

        abstract fun refreshData()

    }

    abstract class Presenter : HostPagePresenter<View>(){

    }

}
