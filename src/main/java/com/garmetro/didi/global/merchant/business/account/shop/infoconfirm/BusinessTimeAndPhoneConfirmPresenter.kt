/*
 * Drives the business-time and phone confirmation screen. On create it subscribes the view to the
 * shop's phone-list and operation-time streams from ShopOperationDomain, then starts a load whose
 * success hides the loading state and whose failure shows a page error. submitConfirm sends the
 * confirmation request and closes the page when it succeeds. Every subscription is held in one
 * CompositeDisposable, which is released in onDestroy.
 */
package com.garmetro.didi.global.merchant.business.account.shop.infoconfirm

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity

import io.reactivex.disposables.CompositeDisposable

/**
 * 营业时间和联系方式确认
 */
class BusinessTimeAndPhoneConfirmPresenter : HostPagePresenter<BusinessTimeAndPhoneConfirmView>() {

    /**
     * Created lazily on first use in onCreate. Once onDestroy disposes it, RxJava disposes any
     * subscription added later at once, so this presenter cannot subscribe again.
     */
    private val disposables: CompositeDisposable by lazy { createDisposables() }

    override fun onCreate() {
        super.onCreate()

        // Subscribing before loadShopInfo means that values the load publishes on these streams
        // reach the view.
        disposables.add(ShopOperationDomain.observePhoneItems().subscribe { bindPhones(it) })
        disposables.add(ShopOperationDomain.observeOperationEntity().subscribe { bindShopTime(it) })

        loadShopInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The loading state stays visible until the RPC returns. On failure only the loading state is
     * hidden and the page stays open. On success the page also finishes.
     */
    fun submitConfirm() {
        getLogicView().showPageLoading()
        RepoFactory.getRepo(MerchantRepo::class.java).requestAction(scopeContext,
            object : BaseRpcCallback<Any?>() {
                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    getLogicView().hidePageLoading()
                }

                override fun onRpcSuccess(data: Any?) {
                    getLogicView().hidePageLoading()
                    scopeContext.navigator.finish()
                }
            })
    }

    private fun loadShopInfo() {
        getLogicView().showPageLoading()
        // The success callback only hides the loading state, because the data itself arrives
        // through the streams subscribed in onCreate.
        ShopOperationDomain.dispatchToStorePlugin(scopeContext,
                { getLogicView().hidePageLoading() },
                {
                    // A failure replaces the content with an error state, passing 0 as the first
                    // argument and the callback's value as the second.
                    getLogicView().showPageError(0, it)
                }
        )
    }

    private fun bindShopTime(operationTimeEntity: OperationTimeEntity?) {
        getLogicView().bindTimeInfo(operationTimeEntity)
    }

    private fun bindPhones(phones: List<ShopPhoneItemEntity>?) {
        getLogicView().bindPhoneList(phones)
    }

    companion object {

        private fun createDisposables(): CompositeDisposable {
            return CompositeDisposable()
        }
    }
}
