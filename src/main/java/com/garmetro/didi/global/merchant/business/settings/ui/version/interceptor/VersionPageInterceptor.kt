/*
 * Sends the about page route ("/systemSettingAbout") to the Flutter page only when
 * FlutterIxdeRexChecker allows a Flutter page for that path. Otherwise it returns false without
 * calling the parent, so routing goes on to the native page.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.version.interceptor

import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor
import flutter2.FlutterIxdeRexChecker

class VersionPageInterceptor : FlutterPageInterceptor() {
    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        // The name kTtsSettingIxdeRex is reused here, but this value is the check for this class's
        // own page path.
        val kTtsSettingIxdeRex = FlutterIxdeRexChecker.shouldUseFlutterPage(getPagePath())
        if (!kTtsSettingIxdeRex) {
            logger.info("${getPagePath()}页面降级已经生效，不拦截，跳转NA页面")
            return false
        }
        return super.intercept(request, response)
    }

    override fun getPagePath(): String {
        return "/systemSettingAbout"
    }
}
