/*
 * Intercepts the meal-time store page and adds a per-page Flutter check before the base logic. It
 * repeats the pad gate and asks FlutterIxdeRexChecker whether this path should use Flutter. Only
 * then does it defer to the base intercept, which applies the pad gate again.
 */
package com.garmetro.didi.global.merchant.flutter.interceptor

import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import flutter2.FlutterIxdeRexChecker

class ServeMealTimeFlutterInterceptor : FlutterPageInterceptor() {

    override fun getPagePath() = "/storeManageMealTime"

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        val isPadBlocked = AppUtils.isPad() && !isPadAllowed()
        if (isPadBlocked) {
            return false
        }

        // 控制该流程展示flutter还是Native，控制页面代码的切流
        if (!FlutterIxdeRexChecker.shouldUseFlutterPage(getPagePath())) {
            logger.info("${getPagePath()} Apollo flutter开关未开启，降级到NA实现")
            // Returning false leaves the route to the native implementation.
            return false
        }
        return super.intercept(request, response)
    }

}
