/*
 * Holds at most one pending incoming link and opens it later. handleLink either resolves an
 * oia.example universal link through a deferred deep-link request or stores the URI directly.
 * setLink records a tracking event for each non-null link it stores, and openLink hands the link
 * to LinkHelper and then clears it. Observers learn whether a link is pending through a processor
 * that starts at false. It changes only when notifyLinkState runs, so code that stores a link must
 * call notifyLinkState to publish the new state.
 */
package com.garmetro.didi.global.merchant.common.scheme

import android.net.Uri
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.support.DisposableCancellable
import com.didi.globallink.PageLinkHelper
import com.didi.globallink.StrategyExecuteListener
import com.garmetro.didi.global.merchant.common.deepLink.DeepLinkRequest
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import link.LinkParams
import logging.Logger2
import functions.Consumer2

class DeepLinkManager private constructor() {

    private val logger by lazy { createLogger() }
    private val linkProcessor by lazy { createLinkProcessor() }
    private var link: Uri? = null

    companion object {

        fun getInstance() = InnerHolder.INSTANCE

        private fun createLinkProcessor(): BehaviorProcessor<Boolean> {
            return BehaviorProcessor.createDefault(false)
        }

        private fun createLogger(): Logger2 {
            return Logger2.getInstance()
        }

    }

    object InnerHolder {

        /**
         * Built on first access to InnerHolder, which gives one shared instance.
         */
        val INSTANCE = DeepLinkManager()

    }

    /**
     * Stores the resolved page link as the pending link, then opens it and parses the original URI
     * through PageLinkHelper.
     */
    private fun handlePageLink(uri: Uri, pageLinkBean: StrategyExecuteListener.PageLinkBean) {
        setLink(Uri.parse(pageLinkBean.pageLink))
        PageLinkHelper.openPageLink(AppContextHolder.getAppContext(), pageLinkBean)
        PageLinkHelper.parseUrlScheme(uri, pageLinkBean)
    }

    fun bindCancellable(scopeContext: ScopeContext?, cancellable: DisposableCancellable) {
        scopeContext?.getScope()?.addCancellable(cancellable)
    }

    fun setLink(uri: Uri?) {
        link = uri
        //加上埋点上报
        link?.let {
            // A link that fails the merchant scheme and host check carries its route in the path
            // query parameter, while a merchant link carries it in the URI path. For example, a
            // merchant link with path /order is tracked as /order.
            val kouBeiLink = !LinkHelper.isMerchantLink(it)
            val path = if (kouBeiLink) {
                it.getQueryParameter(SchemeConstants.PATH)
            } else {
                it.path
            }
            MerchantTrackHelper.trackOperateLinkAppActiveSwitch(it.getQueryParameter(SchemeConstants.CHANNEL_ID),
                LinkHelper.ensureLeadingSlash(path),kouBeiLink)
        }
        logger.info("setLink: $link")
    }

    fun handleLink(uri: Uri?) {
        uri ?: return
        if (uri.host == "oia.example") {
            DeepLinkRequest.getDeferredDeepLink(LinkParams(
                "Universal Link",
                uri.lastPathSegment,
                "0",
                uri.toString()
            ) { bean ->
                handlePageLink(uri, bean)
            })
        } else {
            setLink(uri)
        }
    }

    fun notifyLinkState() {
        // Emits true while a link is pending and false after it has been cleared.
        linkProcessor.onNext(link != null)
    }

    fun openLink() {
        link ?: run {
            logger.info("openLink failed: link = null")
            return
        }
        // Marks the link as opened from outside before routing; the later notifyLinkState
        // publishes false once the link is cleared.
        link = link!!.buildUpon().apply {
            appendQueryParameter(SchemeConstants.IS_OPEN_FROM_OUTER, "true")
        }.build()
        logger.info("openLink: $link")
        LinkHelper.openLink(link)
        setLink(null)
        notifyLinkState()
    }

    fun subscribeLinkState(scopeContext: ScopeContext?, consumer: Consumer2<Boolean>) {
        // A BehaviorProcessor replays its latest value, so each new subscriber gets the current
        // pending state at once, delivered on the main thread.
        val disposable = linkProcessor.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer)
        bindCancellable(scopeContext, DisposableCancellable(disposable))
    }

}
