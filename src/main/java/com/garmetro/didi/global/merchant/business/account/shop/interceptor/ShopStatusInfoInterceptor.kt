/*
 * Routes the shop status info through FlutterPageInterceptor, naming Flutter page
 * "/shopStatusInfo" and returning true from isPadAllowed.
 */
package com.garmetro.didi.global.merchant.business.account.shop.interceptor

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class ShopStatusInfoInterceptor : FlutterPageInterceptor() {

    override fun getPagePath(): String {
        return "/shopStatusInfo"
    }

    override fun isPadAllowed(): Boolean {
        return true
    }


}
