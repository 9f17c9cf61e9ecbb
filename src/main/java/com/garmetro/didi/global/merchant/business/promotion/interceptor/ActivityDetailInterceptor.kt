/*
 * Redirects activity detail routes to the Flutter container when FlutterIxdeRexChecker allows the
 * /activityDetail page. It edits the request's own bundle in place, adding the URL path, an id, a
 * channel and a hidden-title flag, and then opens /flutter_container with it. The result is false,
 * and nothing opens, when Flutter is off or the request is null.
 */
package com.garmetro.didi.global.merchant.business.promotion.interceptor

import android.text.TextUtils
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import flutter2.FlutterIxdeRexChecker
import logging.Logger2
import java.net.URI

/**
 * description ：活动详情跳转去的Flutter页面
 */
class ActivityDetailInterceptor : RouterInterceptor {

    val logger: Logger2 = Logger2.getLogger()

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        var result = false
        logger.info(request.toString())
        if (FlutterIxdeRexChecker.shouldUseFlutterPage("/activityDetail")) {
            if (request != null) {
                val URI = URI.create(request.getUrl())
                val bundle = request.getBundle()
                bundle.putString("path", URI.path)
                // A caller that passes only activityId still gets an id, so activityId "88" with
                // no id sets id to "88".
                if (TextUtils.isEmpty(bundle.getString("id"))) {
                    bundle.putString("id", bundle.getString("activityId"))
                }
                // A channel already in the bundle is kept; only an empty or missing one is filled
                // in.
                if (TextUtils.isEmpty(bundle.getString("channel"))) {
                    bundle.putString("channel", "104")
                }

                bundle.putBoolean("is_hidden_title",true)
                Router2.build().path("/flutter_container").params(request.getBundle()).open() //替换为页面
                result = true
            }
        }
        return result
    }

}
