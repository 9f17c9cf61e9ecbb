/*
 * Drives the remark switch in two directions. It mirrors a stream of setting values into the
 * switch, and it sends the user's new status to the server. onCreate subscribes and onDestroy
 * disposes, so the subscription ends with the presenter. On success the cached shop setting is
 * updated and saved; on failure the switch is flipped back.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.remark

import app.repo.RepoProvider
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import io.reactivex.disposables.CompositeDisposable

class KRemarkSettingPresenter : KRemarkSettingContract.Presenter() {

    @JvmField
    val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        disposables.add(
            ShopOperationDomain.observeDuration().subscribe { result ->
                logicView.showSwitchStatus(result == 1)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun setRemarkStatus(status: Int) {
        logicView.showLoading()
        ShopOperationDomain.requestOperationRemove(scopeContext, status, object : BaseRpcCallback<Any>() {
            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                logicView.hideLoading()
                // Reverts the switch: a failed request to turn the switch on (1) shows it off, and
                // a failed request to turn it off (2) shows it on.
                logicView.showSwitchStatus(status != 1)
            }

            override fun onRpcSuccess(data: Any?) {
                // Skips the cache update and all view calls once the presenter has been destroyed.
                if (isDestroyed) {
                    return
                }
                val shopSettingInfo = RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue() as ShopSettingInfoEntity
                shopSettingInfo.let {
                    shopSettingInfo.orderRemarkSwitch = status
                    RepoProvider.getShopOperationRepo().saveShopSetting(shopSettingInfo)
                }

                MerchantTrackHelper.trackStoreRemarkSettingButtonClick()
                logicView.hideLoading()
            }
        })

        // Fires right after the request is sent, without waiting for its result.
        MerchantTrackHelper.trackRemarkSwitchClick(status)
    }
}
