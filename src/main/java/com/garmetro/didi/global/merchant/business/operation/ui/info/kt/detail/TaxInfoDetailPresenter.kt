/*
 * Presenter for the tax information page. It listens to the shop setting stream from
 * ShopOperationDomain, turns each setting's taxpayer info into list items and hands them to the
 * view. The subscription opens in onCreate before dispatchToStorePlugin is called and is cleared
 * in onDestroy.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity
import com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import io.reactivex.disposables.CompositeDisposable

class TaxInfoDetailPresenter : TaxInfoDetailContract.Presenter() {

    private fun showTaxInfo(taxInfo: TaxInfoEntity) {
        val taxItems = taxInfo.buildTaxItems(context)
        logicView.setData(taxItems)
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Every emission rebuilds and replaces the whole item list rather than updating single
        // rows.
        disposables.add(ShopOperationDomain.observeShopSettingInfo().subscribe { it: ShopSettingInfoEntity ->
            showTaxInfo(it.getTaxPayerInfo())
        })
        ShopOperationDomain.dispatchToStorePlugin(scopeContext, null, null)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so no later emission reaches the view. clear keeps the
        // container usable, unlike dispose.
        disposables.clear()
        super.onDestroy()
    }
}
