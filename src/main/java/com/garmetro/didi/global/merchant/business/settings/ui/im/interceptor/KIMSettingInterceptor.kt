/*
 * Hands interception entirely to the inherited Flutter page logic, supplying "/imSetting" as the
 * page path that logic is keyed on.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.im.interceptor

import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class KIMSettingInterceptor : FlutterPageInterceptor() {

    override fun intercept(
        request: Request?,
        response: RouterChain?
    ): Boolean {
        return super.intercept(request, response)
    }

    override fun getPagePath(): String {
        return "/imSetting"
    }

}
