/*
 * Forwards a routed request to the Flutter container by putting the URL's path under "path" in the
 * request bundle, or in a new Bundle when there is none, and opening "/flutter_container". It
 * returns true in that case and false for a null request.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.promotionEventSetting

import android.os.Bundle
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import logging.Logger2
import java.net.URI

/**
 * 将请求路径转交给 Flutter 容器的拦截器
 *
 */
internal class PromotionEventSettingInterceptor : RouterInterceptor {

    private val logger = Logger2.getLogger()

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        logger.info(request.toString())
        if (request != null) {
            // URI.create throws IllegalArgumentException on a malformed URL.
            val uri = URI.create(request.url)
            val bundle = request.bundle ?: Bundle()
            bundle.putString("path", uri.path)
            Router2.builder().path("/flutter_container").params(bundle).open()
            return true
        } else {
            logger.error("request = null")
        }
        return false
    }

}
