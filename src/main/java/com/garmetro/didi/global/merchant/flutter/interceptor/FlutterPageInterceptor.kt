/*
 * Base router interceptor that sends a route to the shared Flutter container page. intercept first
 * rejects pads unless a subclass opts in through isPadAllowed. It then requires a non-empty
 * getPagePath from the subclass, and only then calls openFlutterPage. openFlutterPage normalises
 * the request's path, stores it in the extras bundle under "path" and opens /flutter_container. A
 * return of true means the request was intercepted, and false means it was not.
 */
package com.garmetro.didi.global.merchant.flutter.interceptor

import android.os.Bundle
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import com.didi.soda.router.RouterUtils
import logging.Logger2

abstract class FlutterPageInterceptor : RouterInterceptor {

    /**
     * Public so that subclasses log under the same tag.
     */
    val logger: Logger2 = Logger2.getLogger("FlutterPageInterceptor")

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        // Pads are not intercepted unless the subclass allows it
        val isPadBlocked = AppUtils.isPad() && !isPadAllowed()
        if (isPadBlocked) {
            return false
        }

        val pagePath = getPagePath()
        return if (StringUtils.isEmpty(pagePath)) {
            logger.info("pagePath为null，不拦截")
            false
        } else {
            openFlutterPage(request)
        }
    }

    protected open fun isPadAllowed(): Boolean = false

    /**
     * Only checked for emptiness; the path handed to Flutter comes from the request URL, not from
     * this value.
     */
    abstract fun getPagePath(): String

    private fun openFlutterPage(request: Request?): Boolean {
        if (request != null) {
            // 对 path 进行规范化处理
            var path: String? = RouterUtils.parseUri(request.getUrl()).getPath()
            // Skips null, empty and the literal "null"; storeManageMealTime becomes
            // /storeManageMealTime, while /a stays as it is. The skipped values are still put into
            // the bundle.
            if (!path.isNullOrEmpty() && "null" != path) {
                if (!path!!.startsWith("/")) {
                    path = "/$path"
                }
            }

            // 获取参数
            var param = request.getExtras()
            // Reuses the request's own extras when present, so the "path" key overwrites any
            // caller-supplied value of that name.
            if (param == null) {
                param = Bundle()
            }
            param.putString("path", path)

            logger.info("打开flutter页面：$path")

            Router2.build()
                .path("/flutter_container")
                .params(param)
                .open()
            return true
        } else {
            logger.info("request为null，不拦截")
        }
        return false
    }
}
