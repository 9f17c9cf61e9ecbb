/*
 * Supplies only the "/phoneManager" page path; the route interception itself comes from the
 * inherited FlutterPageInterceptor.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.phone.interceptor

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

// 路由拦截器，拦截手机管理页面的路由，交给对应的 flutter 页面
class KPhoneManagerShowInterceptor : FlutterPageInterceptor() {

    override fun getPagePath(): String {
        return "/phoneManager"
    }

}
