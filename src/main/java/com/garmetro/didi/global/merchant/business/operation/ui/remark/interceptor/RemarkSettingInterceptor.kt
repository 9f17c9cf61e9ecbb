/*
 * Links the remark page to the Flutter interceptor under path /remarkSetting.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.remark.interceptor

import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

class RemarkSettingInterceptor : FlutterPageInterceptor() {
    override fun getPagePath(): String = "/remarkSetting"
}
