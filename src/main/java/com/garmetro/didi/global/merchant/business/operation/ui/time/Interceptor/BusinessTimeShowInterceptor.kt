/*
 * Outside the test environment, opens /flutter_container with the request's extras (or a new
 * Bundle) plus the URL path under "path", and returns true; in the test environment, or for a null
 * request, returns false.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time.Interceptor

import android.os.Bundle

import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor

import java.net.URI

class BusinessTimeShowInterceptor : RouterInterceptor {

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        //测试模式下走native编辑；非测试模式走flutter
        return if (AppUtils.isTestEnvironment()) {
            false
        } else {
            request?.let {
                // URI.create throws IllegalArgumentException on a malformed URL, and the exception
                // leaves intercept.
                val uri = URI.create(it.getUrl())
                val b = (it.getExtras() ?: Bundle())
                b.putString("path",uri.path)
                Router2.getInstance().path("/flutter_container").params(b).open()
                true
            } ?: false
        }
    }
}
