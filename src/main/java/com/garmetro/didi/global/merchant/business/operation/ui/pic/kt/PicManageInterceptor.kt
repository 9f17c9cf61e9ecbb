/*
 * Returns "/storeManageStorePic", the same path PicManagePageDispatcher declares with this class
 * as its interceptor.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

// 路由拦截器，拦截门店图片管理页面的路由，交给对应的 flutter 页面
class PicManageInterceptor : FlutterPageInterceptor() {
    override fun getPagePath(): String {
        return "/storeManageStorePic"
    }
}
