/*
 * Assembles the ad card list from three promotion repo queries started in onCreate: a
 * store-marketing popup, ad activities and marketing config. Each successful reply overwrites its
 * own field and pushes a freshly merged list to the view, so the list fills in as the replies
 * arrive, in whatever order they come. Failures of the two RPC calls are only logged.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.card

import app.dialog2.DialogModel
import app.dialog2.PopupModel
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import util.CollectionUtils
import logging.Logger2
import app.repo.RepoProvider
import promotion.model.MarketingInfo
import promotion.model.TextHolder

class AdCardListPresenter : AdCardListContract.Presenter() {

    private val logger = Logger2.getInstance()

    private val adList: MutableList<TextHolder> by lazy { mutableListOf<TextHolder>() }

    private val configList: MutableList<TextHolder> by lazy { mutableListOf<TextHolder>() }

    /**
     * This holds the popup from the last config reply that had one. It is added to a TextHolder
     * list, so DialogModel is a TextHolder subtype.
     */
    private var storeMarketing: DialogModel? = null

    override fun onCreate() {
        super.onCreate()

        RepoProvider.getPromotionRepo().queryPromotionConfig(scopeContext, object : BaseRpcCallback<PopupModel>() {
            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                logger.debug("getNewStoreMarketingData fail errCode = ${ex?.code}, errorMsg = ${ex?.message}")
            }

            override fun onRpcSuccess(data: PopupModel) {

                storeMarketing = if (data.hasPopup()) data.popup else null

                logicView.showData(getDisplayList())

            }
        })

        RepoProvider.getPromotionRepo().queryAdActivities(scopeContext) {
          result ->
          adList.clear()
          adList.addAll(result)

          logicView.showData(getDisplayList())
        }

        RepoProvider.getPromotionRepo().queryPromotionStatus(scopeContext, object : BaseRpcCallback<MarketingInfo>() {
            override fun onRpcSuccess(result: MarketingInfo?) {
                // The list is cleared even when the reply has no list, so no stale config entries
                // remain. With three entries where one has an empty jumpUrl, all three are kept
                // and two tracking events fire.
                configList.clear()
                if (!CollectionUtils.isEmpty(result?.marketingList)) {
                    configList.addAll(result?.marketingList!!)
                    result!!.marketingList!!.forEach {
                        if (!StringUtils.isEmpty(it.jumpUrl)) {
                            MerchantTrackHelper.trackMerchantMarketingBannerSiteSwitch(it.jumpUrl)
                        }
                    }

                }
                logicView.showData(getDisplayList())
            }

            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                logger.debug("getMerchantMarketingConfig fail errCode = ${ex?.code}, errorMsg = ${ex?.message}")
            }
        })
    }

    /**
     * Builds a new list on each call: the popup first, then the ads, then the config entries.
     */
    private fun getDisplayList():List<TextHolder> {
        val result = mutableListOf<TextHolder>()
        storeMarketing?.let { result.add(it) }
        result.addAll(adList)
        result.addAll(configList)
        return result
    }

    /**
     * Calls clear on the promotion repo on every resume, after the base class has handled the
     * resume.
     */
    override fun onResume() {
        super.onResume()

        RepoProvider.getPromotionRepo().clear()
    }

}
