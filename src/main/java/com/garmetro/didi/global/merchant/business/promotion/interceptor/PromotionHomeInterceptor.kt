/*
 * Redirects the promotion home route to the Flutter container when the /activity Flutter page is
 * enabled. It passes the URL path in the bundle and returns true only when it opened the page.
 */
package com.garmetro.didi.global.merchant.business.promotion.interceptor

import android.os.Bundle
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import flutter2.FlutterIxdeRexChecker
import logging.Logger2
import java.net.URI

/**
 * description ：营销中心页去的Flutter页面
 */
class PromotionHomeInterceptor : RouterInterceptor {

    val logger: Logger2 = Logger2.getLogger()

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        var result = false
        logger.info(request.toString())
        if (FlutterIxdeRexChecker.shouldUseFlutterPage("/activity")) {
            if (request != null) {
                val URI = URI.create(request.getUrl())
                // A request without a bundle gets a fresh one, so the path is still passed.
                val bundle = request.getBundle()?:Bundle()
                bundle.putString("path", URI.path)
                Router2.build().path("/flutter_container").params(bundle).open() //替换为页面
                result = true
            }
        }
        return result
    }

}
