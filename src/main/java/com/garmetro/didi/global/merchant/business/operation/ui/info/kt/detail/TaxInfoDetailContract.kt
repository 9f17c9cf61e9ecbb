/*
 * Declares the presenter and view contract for a tax information detail list. The presenter adds
 * nothing to its base, and the view receives all detail rows at once through setData.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoDetailModel

/**
 * @Description 税务问询
 */
interface TaxInfoDetailContract {
    abstract class Presenter : HostPagePresenter<View>() {

    }

    abstract class View : BaseListPage<TaxInfoDetailModel, Presenter>() {
        abstract fun setData(datas: List<TaxInfoDetailModel>)
    }
}
