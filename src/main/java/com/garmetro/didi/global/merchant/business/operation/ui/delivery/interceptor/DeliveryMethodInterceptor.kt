/*
 * Binds a Flutter page interceptor to the fixed route "/storeManageDeliveryMethod", its only
 * override.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.interceptor

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class DeliveryMethodInterceptor : FlutterPageInterceptor() {
    override fun getPagePath(): String {
        return "/storeManageDeliveryMethod"
    }
}
