/*
 * MVP contract for the store info page. View is an abstract page with loading, data, category,
 * shop ID, tax and contact display hooks. Presenter exposes the current image URLs, address fields
 * and contacts, and accepts edits. KStoreInfoPageDispatcher maps picker results onto
 * refreshSettingInfo and the onSelected methods.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity
import com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.StoreChooseImagePage

interface KStoreInfoContract {

    abstract class View : MerchantPage<Presenter>() {

        abstract fun showLoading()

        abstract fun hideLoading()

        abstract fun showData(data: ShopDetailEntity)

        abstract fun showDishCategory(category: String?)

        abstract fun showShopId(shopId: String?)

        abstract fun showTaxInfo(taxInfoEntity: TaxInfoEntity)

        abstract fun showContactInfo(list: List<ShopContactEntity>?)
    }

    abstract class Presenter : HostPagePresenter<View>() {

        /**
         * The image and address values are nullable, while shopContactList is declared non-null.
         */
        abstract val head: String?
        abstract val logo: String?
        abstract val storeFace: String?
        abstract val buildingEntrance: String?
        abstract val surroundings: String?
        abstract val addressDesc: String?
        abstract val addressUrl: String?
        abstract val shopContactList: List<ShopContactEntity>
        /**
         * The dispatcher calls this when a returning page delivers no result Bundle.
         */
        abstract fun refreshSettingInfo()
        abstract fun onSelectedHead(newHeadUrl: String?)
        abstract fun onSelectedLogo(newLogoUrl: String?)
        /**
         * This receives every result code other than 1001 and 1002, passed through unchanged as
         * typeCode.
         */
        abstract fun onSelectStoreLocationPic(@StoreChooseImagePage.TypeCode typeCode: Int, newUrl: String?)
        abstract fun editAddressDesc(newAddressDesc: String?)
    }
}
