/*
 * OkHttp interceptor that replaces the "token" header with the current IM token when the request
 * URL contains one of three fixed path fragments. Otherwise it forwards the request as is. The
 * enable flag starts true. updateApollo runs at construction and on each Apollo state change, and
 * it can only set the flag to false. After that, no header is touched.
 */
package com.didi.beatles.im.access

import com.didi.beatles.im.IMCommonApolloUtils
import com.didi.beatles.im.IMCommonContextInfoHelper
import com.didi.beatles.im.utils.IMLog
import com.didichuxing.apollo.sdk.Apollo
import java.io.IOException
import listener.StateChangeListener
import okhttp3.Interceptor
import okhttp3.Response
import spi.ServiceProvider

@ServiceProvider(Interceptor::class)
class IMNetAddHeaderTokenInterceptorRabbit : Interceptor {


    private var enable: Boolean = true
    private val stateChangeListener = StateChangeListener {
        updateApollo()
    }
    private var needUrlList: MutableList<String>? = null

    init {
        updateApollo()
        Apollo.addStateChangeListener(stateChangeListener)
        val urlList = mutableListOf<String>()
        urlList.add("/gift/obtain_token/resource/im_voice_ns/")
        urlList.add("/gift/static/imvoice/")
        urlList.add("/gift/static/imimage/")
        needUrlList = urlList
    }

    private fun updateApollo() {
        if (IMCommonApolloUtils.disableHeaderToken()) {
            enable = false
        }
    }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!enable) {
            return chain.proceed(chain.request())
        }
        // The whole URL string is searched by substring, so a fragment anywhere in it counts as a
        // match.
        val url = chain.request().url.toString()
        if (url.isEmpty()) {
            return chain.proceed(chain.request())
        }
        needUrlList?.forEach {
            if (url.contains(it)) {
                IMLog.d("IMNetAddHeaderTokenInterceptor url=" + url)
                val builder = chain.request().newBuilder()
                builder.removeHeader("token")
                builder.addHeader("token", IMCommonContextInfoHelper.getToken())
                val newRequest = builder.build()
                // Returning from inside forEach exits intercept, so each call sends at most one
                // rewritten request.
                return chain.proceed(newRequest)
            }
        }
        return chain.proceed(chain.request())
    }
}
