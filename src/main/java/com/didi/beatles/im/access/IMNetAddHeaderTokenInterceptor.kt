/*
 * Replaces the "token" header with the current IM token on RPC requests whose URL contains one of
 * three fixed path fragments. The Apollo state listener re-runs updateApollo, which can only
 * switch enable off. Once it is off, every request passes through unchanged. okInterceptor names
 * the OkHttp counterpart class, which holds the same logic.
 */
package com.didi.beatles.im.access

import com.didi.beatles.im.IMCommonApolloUtils
import com.didi.beatles.im.IMCommonContextInfoHelper
import com.didi.beatles.im.utils.IMLog
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcInterceptor
import java.io.IOException
import listener.StateChangeListener
import okhttp3.Interceptor
import spi.ServiceProvider

@ServiceProvider(RpcInterceptor::class)
class IMNetAddHeaderTokenInterceptor : RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {
    private var enable: Boolean = true
    private val stateChangeListener = StateChangeListener {
        updateApollo()
    }
    /**
     * Matching is by substring, so a URL containing one of these paths anywhere gets the header.
     */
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
    override fun intercept(chain: RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse>?): HttpRpcResponse? {
        if (enable) {
            val url = chain?.request?.url
            if (!url.isNullOrEmpty()) {
                // The return inside forEach leaves intercept itself, so only the first matching
                // fragment triggers a rewrite.
                needUrlList?.forEach {
                    if (url.contains(it)) {
                        IMLog.d("IMNetAddHeaderTokenInterceptor url=" + url)
                        val builder = chain?.request?.newBuilder()
                        // Removing before adding leaves exactly one token header and replaces any
                        // value already set.
                        builder?.removeHeaders("token")
                        builder?.addHeader("token", IMCommonContextInfoHelper.getToken())
                        val newRequest = builder?.build()
                        return chain?.proceed(newRequest)
                    }
                }
            }
        }
        // When the chain is null, this returns null instead of proceeding.
        return chain?.proceed(chain.request)
    }

    override fun okInterceptor(): Class<out Interceptor> {
        return IMNetAddHeaderTokenInterceptorRabbit::class.java
    }
}
