/*
 * Declares the presenter and view contract for a store image picker. The presenter reads the
 * launch arguments, loads the image list, handles row clicks and confirms the pick. The view
 * receives the full list, a title, single-row updates and refresh errors.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity

interface KStoreChooseImageContract {

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun loadImages(lastData: ShopImageEntity.ShopImage?)
        abstract fun initData()
        abstract fun itemClick(data: ShopImageEntity.ShopImage)
        abstract fun confirm()
    }

    abstract class View : BaseListPage<ShopImageEntity.ShopImage, Presenter>() {

        abstract fun setAllData(
            datas: List<ShopImageEntity.ShopImage>?
        )

        abstract fun showRefreshError(code: Int, message: String?)
        abstract fun showTitle(title: String?)

        abstract fun updateItem(data: ShopImageEntity.ShopImage?)

    }
}
