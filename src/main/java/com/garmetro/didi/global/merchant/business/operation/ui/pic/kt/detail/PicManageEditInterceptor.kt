/*
 * Intercepts navigation to the /storeManageStorePicEdit route, naming that path and allowing the
 * page on pads.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class PicManageEditInterceptor : FlutterPageInterceptor() {
    override fun getPagePath(): String = "/storeManageStorePicEdit"

    override fun isPadAllowed(): Boolean = true
}
