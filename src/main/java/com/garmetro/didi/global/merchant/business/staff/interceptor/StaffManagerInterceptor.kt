/*
 * Redirects the staff management route to a generic Flutter container when FlutterIxdeRexChecker
 * allows a Flutter page for "/staffManage". The container opens with the original request's
 * extras, plus the URL path stored under "path".
 */
package com.garmetro.didi.global.merchant.business.staff.interceptor

import android.os.Bundle
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import flutter2.FlutterIxdeRexChecker
import java.net.URI

class StaffManagerInterceptor : RouterInterceptor {
    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        val staffManagerIxdeRex = FlutterIxdeRexChecker.shouldUseFlutterPage("/staffManage")
        // Returns true to consume the route after opening the container; with the check off or a
        // null request it returns false and normal routing continues.
        if (staffManagerIxdeRex && request != null) {
            val uri = URI.create(request.url)
            // When the request has extras, that same Bundle is modified and forwarded. For
            // example, a URL ending in "/staffManage?x=1" yields a path of "/staffManage".
            val params = request.extras ?: Bundle()
            params.putString("path", uri.path)
            Router2.create()
                    .path("/flutter_container")
                    .params(params)
                    .open()
            return true
        }
        return false
    }
}
