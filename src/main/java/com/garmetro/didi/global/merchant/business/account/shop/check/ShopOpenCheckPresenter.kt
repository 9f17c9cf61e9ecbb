/*
 * Drives the shop open check view. On create it renders the open check cached in MerchantRepo or
 * shows an error. On every resume it fetches fresh data and renders it again. Rendering copies the
 * BD phone into each item and shows the items and the title. When the check has not passed, it
 * also finishes the page and shows the notice dialog.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import shopcheck.CheckItem
import shopcheck.ShopOpenCheckEntity

class ShopOpenCheckPresenter : ShopOpenCheckContract.Presenter() {
    private val merchantRepo = RepoFactory.getRepo(MerchantRepo::class.java)

    override fun onCreate() {
        super.onCreate()
        loadCheckData()
    }

    private fun loadCheckData() {
        val currentOpenCheck = merchantRepo.currentOpenCheck
        if (currentOpenCheck != null) {
            renderCheckData(currentOpenCheck)
        } else {
            // With no cached check, the page shows an error with code 0 rather than rendering.
            logicView.showPageError(
                0,
                context.getString(R.string.FoodB_merchant_Ujer_Fr7N)
            )
        }
    }

    private fun renderCheckData(data: ShopOpenCheckEntity) {
        logicView.hidePageLoading()

        // fill in the phone into each check item
        for (checkItem in data.checkList) {
            // This sets the phone on the entity's own items before they are copied into the new
            // list.
            checkItem.phone = data.bdPhone
        }

        // set view
        val checkItems: MutableList<CheckItem> = ArrayList<CheckItem>(data.checkList)
        logicView.showData(checkItems)
        logicView.showTitle(data.title)

        // close the page and show the dialog, if the check has not passed
        if (!data.isCheckPassed) {
            scopeContext.navigator.finish()
            ShopOpenCheckDialog.showOpenCheckDialog(context, scopeContext)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCheckInfo()
    }

    /**
     * refresh shop open check info interface
     */
    override fun refreshCheckInfo() {
        merchantRepo.checkShopOpenCallback(scopeContext, object : BaseRpcCallback<ShopOpenCheckEntity?>() {

            override fun onRpcSuccess(data: ShopOpenCheckEntity?) {
                // These checks skip rendering when the presenter is already destroyed by the time
                // the callback arrives.
                if (isDestroyed) {
                    return
                }
                run {
                    if (data == null) {
                        return@run
                    }
                    renderCheckData(data)
                }
            }

            override fun interceptError(ex: MRpcException): Boolean {
                return true
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed) {
                    return
                }
                logicView.showPageError(ex.code, ex.message!!)
            }
        })
    }
}
