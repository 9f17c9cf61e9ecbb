/*
 * Does the same redirect as the LorraNo interceptor but with no toggle or device check. Every
 * non-null request is sent to "/flutter_container" with its URL path added under "path" to its
 * extras.
 */
package com.garmetro.didi.global.merchant.business.lorrano.interceptor

import android.os.Bundle
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import logging.Logger2
import java.net.URI

class TrafficCardInterceptor: RouterInterceptor {

    val logger: Logger2 = Logger2.getLogger()

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        logger.info(request.toString())
        request?.let {
            val path = URI.create(request.getUrl()).path
            var params: Bundle? = request.getExtras()
            if (params == null) {
                params = Bundle()
            }
            params.putString("path", path)
            Router2.build()
                .path("/flutter_container")
                .params(params)
                .open()
            // Returns true after opening the container; a null request is only logged and returns
            // false.
            return true
        } ?: kotlin.run {
            logger.debug("request = null")
        }
        return false
    }
}
