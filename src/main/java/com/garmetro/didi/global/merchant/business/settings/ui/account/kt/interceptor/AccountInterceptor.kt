/*
 * Supplies the page path "/accountManage" to the inherited FlutterPageInterceptor logic, while
 * intercept only forwards to the superclass unchanged.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.account.kt.interceptor

import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class AccountInterceptor: FlutterPageInterceptor() {
    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        return super.intercept(request, response)
    }

    override fun getPagePath(): String {
        return "/accountManage"
    }
}
