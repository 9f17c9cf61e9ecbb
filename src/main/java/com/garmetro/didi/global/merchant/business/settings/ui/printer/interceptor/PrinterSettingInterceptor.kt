/*
 * Lets the router open "/printer" as a Flutter page through FlutterPageInterceptor, unless
 * FlutterIxdeRexChecker rules out the Flutter page for that path.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.interceptor

import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor
import flutter2.FlutterIxdeRexChecker

class PrinterSettingInterceptor : FlutterPageInterceptor() {
    override fun getPagePath(): String {
        return "/printer"
    }

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        // When the downgrade is active, returning false leaves the request unintercepted, so the
        // native page is opened as the log line states.
        if (!FlutterIxdeRexChecker.shouldUseFlutterPage(getPagePath())) {
            logger.info(getPagePath() + "页面降级已经生效，不拦截，跳转NA页面")
            return false
        }
        return super.intercept(request, response)
    }
}
