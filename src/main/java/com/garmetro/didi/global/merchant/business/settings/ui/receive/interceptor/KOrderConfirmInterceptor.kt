/*
 * Decides routing for the order confirm type settings route. When FlutterIxdeRexChecker rejects
 * the Flutter page for this path, routing passes through with no interception. Otherwise the
 * FlutterPageInterceptor base class handles the request.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.receive.interceptor

import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor
import flutter2.FlutterIxdeRexChecker

class KOrderConfirmInterceptor : FlutterPageInterceptor() {

    override fun intercept(t: Request?, response: RouterChain?): Boolean {
        // 如果Flutter新建检测当前不可用，则直接会过，不拦截，直接使用NA页面
        if (!FlutterIxdeRexChecker.shouldUseFlutterPage(getPagePath())) {
            logger.info("${getPagePath()}" + "页面降级已经生效，不拦截，跳转NA页面")
            return false
        }
        return super.intercept(t, response)
    }

    override fun getPagePath(): String {
        // This path is the one passed to FlutterIxdeRexChecker above and printed in the log
        // message.
        return "/systemSettingOrderConfirmType"
    }
}
