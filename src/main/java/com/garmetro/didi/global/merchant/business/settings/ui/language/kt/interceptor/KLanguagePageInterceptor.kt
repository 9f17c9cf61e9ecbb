/*
 * Decides whether the language settings route opens the Flutter page. When FlutterIxdeRexChecker
 * rules out Flutter for this path, it logs and returns false. Otherwise it defers to the base
 * Flutter interceptor.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.language.kt.interceptor

import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor
import flutter2.FlutterIxdeRexChecker

class KLanguagePageInterceptor : FlutterPageInterceptor() {

    override fun intercept(
        request: Request?,
        response: RouterChain?
    ): Boolean {
        if (!FlutterIxdeRexChecker.shouldUseFlutterPage(getPagePath())) {
            logger.info(getPagePath() + "页面降级已经生效，不拦截，跳转NA页面")
            // Returning false leaves the request uninterrupted, so the native page opens, as the
            // log message states.
            return false
        }

        return super.intercept(request, response)
    }

    override fun getPagePath(): String {
        return "/systemSettingLanguage"
    }

}
