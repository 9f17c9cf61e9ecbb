/*
 * A router interceptor that sends every non-null request to the flutter container route. It puts
 * the request URL's path into the request extras under "path".
 */
package com.garmetro.didi.global.merchant.business.account.login.sob

import android.os.Bundle
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import java.net.URI

/**
 * desc : sob页面拦截器
 */
class SobPageInterceptor : RouterInterceptor {
    /**
     * Returns true only when a request was redirected; a null request yields false and opens
     * nothing.
     */
    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        var result = false
        if (request != null) {
            result = true
            //只添加sobpage拦截处理
            val url = request.url
            val uri = URI.create(url)
            val bundle = request.extras ?: Bundle()
            bundle.putString("path", uri.path)
            Router2.getInstance()
                .path("/flutter_container")
                .params(bundle)
                .open()
        }

        return result
    }

}
