/*
 * Intercepts router requests and sends them to the Flutter container page when the Flutter
 * "/overview" page is enabled outside the test environment. The path of the request URL is passed
 * to that page in the "path" extra.
 */
package com.garmetro.didi.global.merchant.business.overview.interceptor

import android.os.Bundle

import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor

import flutter2.FlutterIxdeRexChecker

import logging.Logger2

import java.net.URI

class OverviewInterceptor: RouterInterceptor {

    val logger: Logger2 = Logger2.getLogger()

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        logger.info(request.toString())
        // Returns false, so nothing is redirected, when the request is null or either check fails.
        if (FlutterIxdeRexChecker.shouldUseFlutterPage("/overview") && !AppUtils.isTestEnvironment() && request != null) {
            val uri = URI.create(request.url)
            val path = uri.path

            // If the request has no extras, a new Bundle is created so the path can still be
            // added.
            var params = request.extras
            if (params == null) {
                params = Bundle()
            }
            params.putString("path", path)
            Router2.getInstance().path("/flutter_container").params(params).open()
            // Returns true only after the Flutter page has been opened.
            return true
        }
        return false
    }
}
