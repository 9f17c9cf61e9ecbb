/*
 * Redirects image-preview route requests to the Flutter container page. It takes the path of the
 * request url and stores it under "path" in the request's extras, or in a new Bundle when there
 * are none. It then opens "/flutter_container" with those params, and returns true whether or not
 * the request was null.
 */
package com.garmetro.didi.global.merchant.common.gallery.preview

import android.os.Bundle
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import logging.Logger
import java.net.URI

class ImagePreviewInterceptor : RouterInterceptor {

    val logger: Logger =
        Logger.getLogger("ImagePreviewInterceptor")

    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        if (request != null) {
            var params = request.extras
            // URI.create throws IllegalArgumentException for a malformed url, and throws before
            // anything is opened.
            val flutterUri = URI.create(request.url)
            if (params == null) {
                params = Bundle()
            }
            params.putString("path", flutterUri.path)
            Router2.build().path("/flutter_container")
                .params(params)
                .open()
        } else {
            logger!!.warn("ImagePreviewInterceptor request is null")
        }

        return true
    }
}
