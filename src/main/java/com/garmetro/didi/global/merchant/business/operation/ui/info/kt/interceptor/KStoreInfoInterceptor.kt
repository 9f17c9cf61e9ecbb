/*
 * Flutter page interceptor whose only customization is the page path it supplies,
 * "/storeManageStoreInfo".
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.interceptor

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class KStoreInfoInterceptor : FlutterPageInterceptor() {
    override fun getPagePath(): String {
        return "/storeManageStoreInfo"
    }
}
