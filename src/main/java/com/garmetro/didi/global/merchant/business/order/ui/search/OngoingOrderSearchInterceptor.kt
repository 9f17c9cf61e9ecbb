/*
 * Supplies the Flutter page path that this interceptor uses for ongoing order search.
 */
package com.garmetro.didi.global.merchant.business.order.ui.search

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class OngoingOrderSearchInterceptor : FlutterPageInterceptor() {
    override fun getPagePath(): String {
        return "/orderOngoingSearch"
    }
}
