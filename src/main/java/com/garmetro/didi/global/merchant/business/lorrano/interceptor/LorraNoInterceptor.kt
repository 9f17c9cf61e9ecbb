/*
 * Redirects a routed request into the Flutter container, but only when the Flutter toggle for
 * "/lorraNo" is on and the device is not a pad. It takes the request's extras, or a fresh Bundle
 * if there are none, adds the URL path under "path", and opens "/flutter_container".
 */
package com.garmetro.didi.global.merchant.business.lorrano.interceptor

import android.os.Bundle
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import flutter2.FlutterIxdeRexChecker
import logging.Logger2
import java.net.URI

class LorraNoInterceptor: RouterInterceptor {

    val logger: Logger2 = Logger2.getLogger()

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        logger.info(request.toString())
        if (FlutterIxdeRexChecker.shouldUseFlutterPage("/lorraNo")
            && !AppUtils.isPad()
        ) {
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
                // Returns true only after the container is opened; a null request or an off toggle
                // returns false.
                return true
            } ?: kotlin.run {
                logger.debug("request = null")
            }
            return false
        }
        logger.debug("toggle is ${FlutterIxdeRexChecker.shouldUseFlutterPage("/lorraNo")}")
        logger.debug("deviceType is ${AppUtils.isPad()}")
        return false
    }
}
