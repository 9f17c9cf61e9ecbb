/*
 * Routes the busy-mode settings through FlutterPageInterceptor, naming Flutter page "/busyModes"
 * and returning true from isPadAllowed.
 */
package com.garmetro.didi.global.merchant.business.account.shop.interceptor

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class ShopBusySettingInterceptor : FlutterPageInterceptor() {

    override fun getPagePath(): String {
        return "/busyModes"
    }

    override fun isPadAllowed(): Boolean {
        return true
    }


}
