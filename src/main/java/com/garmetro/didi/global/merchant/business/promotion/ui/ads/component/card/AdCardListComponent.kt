/*
 * Sets up the ad card list as an MVP component. createV picks AdCardListViewPad when
 * AppUtils.isTestEnvironment() returns true and AdCardListViewApp otherwise, and createP always
 * builds an AdCardListPresenter.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.card

import android.view.ViewGroup
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent

class AdCardListComponent(container:ViewGroup) :
        MerchantMvpComponent<AdCardListContract.View, AdCardListContract.Presenter>(container){

    override fun createV(): AdCardListContract.View {
        return if (AppUtils.isTestEnvironment()) AdCardListViewPad() else AdCardListViewApp()
    }

    override fun createP(): AdCardListPresenter {
        return AdCardListPresenter()
    }


}
