/*
 * Builds the home receive-type switch block inside the given container by pairing a
 * HomeReceiveTypePresenter with a HomeReceiveTypeView.
 */
package com.garmetro.didi.global.merchant.business.home.ui.receive

import android.view.ViewGroup

import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent

class HomeReceiveTypeComponent(container: ViewGroup) :
    MerchantMvpComponent<HomeReceiveTypeContract.View, HomeReceiveTypeContract.Presenter>(container) {

    override fun createP(): HomeReceiveTypePresenter {
        return HomeReceiveTypePresenter()
    }

    override fun createV(): HomeReceiveTypeView {
        return HomeReceiveTypeView()
    }
}
