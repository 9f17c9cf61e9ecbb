/*
 * Route interceptor for the cache page that adds no logic of its own: intercept defers to
 * FlutterPageInterceptor, and getPagePath returns the path registered on KCachePageDispatcher.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.cache.kt.interceptor

import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor

/**
 * Desc : 清理缓存 拦截器
 */
class CacheInterceptor: FlutterPageInterceptor() {

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        return super.intercept(request, response)
    }

    override fun getPagePath(): String {
        return "/systemSettingCache"
    }
}
