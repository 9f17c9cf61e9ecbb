/*
 * Bridges AppsFlyer install conversion data into the deferred deep link strategy. execute starts
 * the AppsFlyer SDK with a conversion listener and keeps the strategy listener in a shared static
 * weak reference. When conversion data arrives, onConversionCallback reports a DeferResult to that
 * listener and clears the reference. A result with a campaign id carries an InteractOp. Its
 * requestPageLink fetches the landing page through DeepLinkRequest, and its openPage hands the
 * returned link to DeepLinkManager.
 */
package com.garmetro.didi.global.merchant.common.deepLink.linkTask

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.didi.globallink.StrategyExecuteListener
import com.didi.globallink.task.StrategyTask
import com.garmetro.didi.global.merchant.common.deepLink.DeepLinkRequest
import com.garmetro.didi.global.merchant.common.scheme.DeepLinkManager
import link.LinkParams
import logging.Logger2
import java.lang.ref.WeakReference

class AppFlyerLinkTask(val application: Application) : StrategyTask() {
    companion object {
        /**
         * Shared by all instances. It is weak so the listener can still be collected, and it is
         * nulled after each report so a stored listener gets at most one result.
         */
        private var listenerRef: WeakReference<StrategyExecuteListener>? = null
        private val logger: Logger2 = Logger2.getLogger()

        /**
         * A null map returns without notifying anyone, and the stored listener stays in place.
         */
        fun onConversionCallback(conversionDataMap: Map<String, Any?>?) {
            val result = StrategyExecuteListener.DeferResult();
            conversionDataMap ?: return
            try {
                // Only an explicit false skips the rest; a missing key or a non-Boolean value
                // carries on. Returning here also leaves the listener unnotified and still stored.
                if (conversionDataMap["is_first_launch"] == false) {
                    return
                }
                // Values that are not Strings become null for the campaign id and "" for the URL.
                val campaignId: String? = conversionDataMap["campaign_id"] as? String
                val afUrl: String = conversionDataMap["af_url"] as? String ?: ""
                // A non-empty campaign id is the only success condition. Otherwise the DeferResult
                // is reported exactly as it was created.
                if (!TextUtils.isEmpty(campaignId)) {
                    result.isSuccess = true
                    val deferBean = StrategyExecuteListener.DeferBean()
                    deferBean.compainId = campaignId
                    deferBean.interactOp = object : StrategyExecuteListener.InteractOp {
                        override fun requestPageLink(cb: StrategyExecuteListener.PageLinkCb) {
                            // The ddl code is fixed at "0", and the strategy's callback is passed
                            // through so DeepLinkRequest can answer it directly.
                            val linkParams = LinkParams(
                                source = "Deferred Deeplink",
                                ddlcode = "0",
                                cid = campaignId,
                                fromUrl = afUrl,
                                cb = cb
                            )
                            DeepLinkRequest.getDeferredDeepLink(linkParams)

                        }

                        override fun openPage(pageLinkBean: StrategyExecuteListener.PageLinkBean?) {
                            // A null bean or an empty pageLink is ignored. errNo is not checked,
                            // so any non-empty link reaches DeepLinkManager.
                            if(pageLinkBean == null){
                                return
                            }
                            // 处理自己管理的延迟deeplink
                            if (pageLinkBean.pageLink != null &&
                                pageLinkBean.pageLink.isNotEmpty()
                            ) {
                                DeepLinkManager.getInstance().setLink(Uri.parse(pageLinkBean.pageLink))
                            }
                        }
                    }
                    result.deferBean = deferBean
                    listenerRef?.get()?.onExecuteResult(result)
                    listenerRef = null
                } else {
                    listenerRef?.get()?.onExecuteResult(result)
                    listenerRef = null
                }
            } catch (e: Exception) {
                // On any exception the result is still reported, filled as far as it got, and the
                // reference is cleared.
                logger.debug("DeepLink", "AppFlyerLinkTask exception:$e")
                listenerRef?.get()?.onExecuteResult(result)
                listenerRef = null
            }
        }

    }

    /**
     * The conversion listener is registered at init, then tracking starts with the same
     * application.
     */
    private fun initAppsFlyer(application: Application) {
        AppsFlyerLib.getInstance().init(
            "YOUR_APPSFLYER_DEV_KEY",
            createConversionListener(),
            application
        )
        AppsFlyerLib.getInstance().start(application)
    }


    override fun execute(listener: StrategyExecuteListener?) {
        initAppsFlyer(application)
        // With a null listener the SDK still starts but nothing is stored, so conversion results
        // go unreported.
        listener ?: return
        listenerRef = WeakReference(listener)
    }


}

/**
 * Only conversion success is forwarded. The failure and attribution callbacks do nothing, so after
 * a conversion failure the stored listener is never notified.
 */
fun createConversionListener():AppsFlyerConversionListener = object: AppsFlyerConversionListener{
    override fun onConversionDataSuccess(conversionData: Map<String, Any?>?) {
        AppFlyerLinkTask.onConversionCallback(conversionData)
    }

    override fun onConversionDataFail(p0: String?) {
    }

    override fun onAppOpenAttribution(p0: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(p0: String?) {
    }

}
