/*
 * Reopens an intercepted route as the flutter container page and passes the request's URI path
 * along under "path". intercept logs the request and returns true once the new route is opened. A
 * null request is logged as an error and returns false.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.shopContractDetail

import android.os.Bundle
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import logging.Logger2
import java.net.URI

/**
 * Forwards the shop contract detail route to the flutter container, passing the original path along.
 */
class ShopContractDetailInterceptor : RouterInterceptor {
    val logger: Logger2 = Logger2.getLogger()

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        logger.info(request.toString())
        return request?.run {
            val uri = URI.create(uri())
            // Reusing the request's extras keeps its other parameters beside "path"; an empty
            // Bundle is used when it has none.
            val bundle = extra() ?: Bundle()
            bundle.putString("path", uri.path)
            Router2.newBuilder()
                .path("/flutter_container")
                .params(bundle)
                .open()
            true
        } ?: let {
            logger.error("request = null")
            false
        }
    }
}
