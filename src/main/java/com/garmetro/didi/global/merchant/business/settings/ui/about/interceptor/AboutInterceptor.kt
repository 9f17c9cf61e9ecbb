/*
 * Links the about page route path to the Flutter page interception inherited from
 * FlutterPageInterceptor. Its intercept adds nothing and returns the parent's decision unchanged.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.about.interceptor

import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class AboutInterceptor : FlutterPageInterceptor() {
    override fun getPagePath() = "/systemSettingAboutInfo"

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        return super.intercept(request, response)
    }
}
