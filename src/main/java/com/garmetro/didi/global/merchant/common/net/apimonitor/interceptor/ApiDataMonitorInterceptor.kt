/*
 * An RPC interceptor, registered with @ServiceProvider, that passes successful response bodies to
 * the WebCallback service whose action name equals the URL path. The services are loaded lazily,
 * once. The body is read fully into an okio Buffer. A clone of that buffer is parsed as JSON, and
 * the callback receives the "data" object when errno is 0. The original buffer backs a replacement
 * entity so the caller can still read the body. Errors are logged, and the response is still
 * returned.
 */
package com.garmetro.didi.global.merchant.common.net.apimonitor.interceptor

import android.net.Uri
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpBody
import com.didichuxing.foundation.net.http.HttpEntity
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcInterceptor
import com.didichuxing.foundation.spi.ServiceLoader
import logging.Logger2
import spi.ServiceProvider
import web.bridge.WebCallback
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import okio.Buffer
import org.json.JSONObject

@ServiceProvider(RpcInterceptor::class)
class ApiDataMonitorInterceptor : RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {
    private val logger = Logger2.getInstance()

    /**
     * The ServiceLoader is created on the first lookup, not at construction, and then reused.
     */
    private val monitorServices: Lazy<ServiceLoader<WebCallback>> =  lazy { createMonitorServices() }

    private fun createMonitorServices(): ServiceLoader<WebCallback> {
        return ServiceLoader.load(WebCallback::class.java)
    }

    private fun getMonitorServices(): ServiceLoader<WebCallback> {
        return monitorServices.value
    }

    /**
    *   通过Url路径查找web回调
     */
    private fun findMonitorByPath(path: String?): WebCallback? {
        // Returns the first service whose getActionName equals the path. A null path matches only
        // a service whose action name is null.
        for (monitor in getMonitorServices()) {
            if (monitor.getActionName() == path) {
                return monitor
            }
        }
        return null
    }

    @Throws(IOException::class)
    override fun intercept(chain: RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse>): HttpRpcResponse {
        val request = chain.request
        val response = chain.proceed(request)
        // Failed responses pass through without their body being read.
        if (!response.isSuccessful) {
            return response
        }
        try {
            val url = response.url
            // 通过Url路径查找WebCallback
            val monitor = findMonitorByPath(Uri.parse(url).path) ?: return response
            val entity: HttpEntity = response.entity
            val buffer = Buffer()
            // readFrom drains the entity's stream into memory. Because that stream is used up, a
            // new entity has to be built.
            val data = buffer.readFrom(entity.getContent())
            // Parsing reads from the clone, so the bytes in data stay available for the
            // replacement body.
            val clone: Buffer = data.clone()
            try {
                val json = clone.readString(Charset.forName("UTF-8"))
                val jsonObject = JSONObject(json)
                // optInt gives 0 when errno is absent, so a body without errno also reaches
                // onResult. optJSONObject gives null when "data" is missing or is not an object.
                if (jsonObject.optInt("errno") == 0) {
                    monitor.onResult(jsonObject.optJSONObject("data"))
                }
            } catch (e: Exception) {
                logger.error("monitor api error $e")
            }
            // Content type and length are taken from the original entity, and close closes the
            // original entity.
            return response.newBuilder().setEntity(object : HttpBody() {
                override fun getContentType(): MimeType {
                    return entity.getContentType()
                }

                override fun getContentLength(): Long {
                    return entity.getContentLength()
                }

                override fun getContent(): InputStream {
                    return data.inputStream()
                }

                override fun close() {
                    entity.close()
                }
            }).build()
        } catch (e: Exception) {
            logger.error("monitor api error $e")
        }
        return response
    }
}
