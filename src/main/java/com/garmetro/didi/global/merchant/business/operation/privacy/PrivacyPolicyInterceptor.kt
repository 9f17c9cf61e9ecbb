/*
 * Declares the Flutter page interceptor for the "/privacyPolicy" route and allows that page on pad
 * devices.
 */
package com.garmetro.didi.global.merchant.business.operation.privacy

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class PrivacyPolicyInterceptor : FlutterPageInterceptor() {

    override fun getPagePath(): String {
        return "/privacyPolicy"
    }

    override fun isPadAllowed(): Boolean {
        return true
    }
}
