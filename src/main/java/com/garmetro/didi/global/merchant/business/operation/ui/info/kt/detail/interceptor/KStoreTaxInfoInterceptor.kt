/*
 * Reopens a routed request inside the Flutter container. It reuses the request's extras, or a new
 * Bundle when there are none, stores the URL's path under "path", and opens "/flutter_container".
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.interceptor

import android.os.Bundle

import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor

import logging.Logger2

import java.net.URI

class KStoreTaxInfoInterceptor : RouterInterceptor {

    val logger: Logger2 = Logger2.getLogger("KStoreTaxInfoInterceptor")

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        if (request != null) {
            val uri = URI.create(request.getUrl())
            val bundle = request.getExtras() ?: Bundle()
            bundle.putString("path", uri.path)
            Router2.build().path("/flutter_container").params(bundle).open()
        } else {
            logger.warn("KStoreTaxInfoInterceptor request is null")
        }
        // Returns true whether the request was forwarded or only logged as null.
        return true
    }
}
