/*
 * Sends app requests and file downloads through an RPC HTTP client taken from the app context,
 * running each call asynchronously with enqueue. Both entry points call onHttpStart before
 * queuing, then build a Response in the callback and pass it to onHttpFinish. That happens whether
 * the server returns an error status, the body fails to read or write, or the transport fails. The
 * request's param map supplies the headers and also the Content-Type used to pick a serializer.
 * Response bodies are read in chunks, and the running byte total goes to the listener after each
 * chunk.
 */
package com.didichuxing.pkg.download.http

import android.text.TextUtils

import com.didichuxing.foundation.gson.FormSerializer
import com.didichuxing.foundation.gson.JsonSerializer
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpBody
import com.didichuxing.foundation.net.rpc.http.HttpRpc
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.RpcServiceFactory
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.log.LogUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal class LanviDexHttpAdapter : IHttpAdapter {
    /**
     * Created once per adapter. Each call then derives its own client through newBuilder, so calls
     * share no per-call builder state.
     */
    private val client: RpcClient<HttpRpcRequest, HttpRpcResponse>

    init {
        client = RpcServiceFactory(DownloadMgr.appContext).getRpcClient("http")
    }

    override fun sendRequest(request: Request, httpListener: IHttpAdapter.OnHttpListener?) {
        val clientBuilder = client.newBuilder()
        val builder = HttpRpcRequest.Builder()
        addParamHeaders(request, builder)
        applyMethod(request, builder)
        val httpRpcRequest: HttpRpcRequest = builder.build()
        // Fires on the calling thread before the call is queued, so the listener sees start before
        // any finish.
        httpListener?.onHttpStart()
        clientBuilder.build().newRpc(httpRpcRequest).enqueue(object : HttpRpc.Callback {
            override fun onSuccess(httpRpcResponse: HttpRpcResponse) {
                val response = Response().apply {
                    // The status is kept as text even on failure. For example, a 404 gives
                    // statusCode "404", errorMsg set to the reason, and no originalData.
                    statusCode = httpRpcResponse.status.toString()
                    if (!httpRpcResponse.isSuccessful) {
                        errorMsg = httpRpcResponse.reason
                    } else {
                        try {
                            // A null entity stream yields null data with no error set. Non-IO read
                            // exceptions are also turned into null inside readAsBytes.
                            originalData = httpRpcResponse.entity.content.readAsBytes(httpListener)
                        } catch (e: IOException) {
                            LogUtils.log("LanviDexHttpAdapter sendRequest Http parse data error", e)
                            // A body-read failure keeps the real HTTP status in statusCode and
                            // marks only errorCode with -9977.
                            errorCode = (-9977).toString()
                            errorMsg = e.message
                        }
                    }
                }
                httpListener?.onHttpFinish(response)
            }

            override fun onFailure(httpRpcRequest: HttpRpcRequest, e: IOException?) {
                val response = Response().apply {
                    // On transport failure there is no HTTP status, so statusCode and errorCode
                    // both get -9977. errorMsg is set only when an exception is supplied.
                    statusCode = (-9977).toString()
                    errorCode = (-9977).toString()
                    if (e != null) {
                        errorMsg = e.message
                    }
                }
                httpListener?.onHttpFinish(response)
                LogUtils.log("LanviDexHttpAdapter sendRequest onFailure", e)
            }
        })
    }

    override fun download(url: String, file: File, httpListener: IHttpAdapter.OnHttpListener?) {
        val clientBuilder = client.newBuilder()
        // Downloads always use GET with no headers from any param map.
        val request = HttpRpcRequest.Builder().run { get(url); build() }
        httpListener?.onHttpStart()
        clientBuilder.build().newRpc(request).enqueue(object : HttpRpc.Callback {
            override fun onSuccess(httpRpcResponse: HttpRpcResponse) {
                val response = Response().apply {
                    statusCode = httpRpcResponse.status.toString()
                    if (!httpRpcResponse.isSuccessful) {
                        errorMsg = httpRpcResponse.reason
                    } else {
                        try {
                            httpRpcResponse.writeToFile(file, httpListener)
                        } catch (e: Exception) {
                            LogUtils.log("LanviDexHttpAdapter download Http parse data error", e)
                            errorCode = (-9977).toString()
                            errorMsg = e.message
                            // Removes the partly written file so a failed download does not leave
                            // truncated content at the target path.
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    }
                }
                httpListener?.onHttpFinish(response)
            }

            override fun onFailure(httpRpcRequest: HttpRpcRequest, e: IOException?) {
                val response = Response().apply {
                    statusCode = (-9977).toString()
                    errorCode = (-9977).toString()
                    if (e != null) {
                        errorMsg = e.message
                    }
                }
                httpListener?.onHttpFinish(response)
                LogUtils.log("LanviDexHttpAdapter download onFailure", e)
            }
        })
    }

    private fun addParamHeaders(request: Request, builder: HttpRpcRequest.Builder) {
        // Each param entry becomes a request header. A null map adds none.
        request.paramMap?.forEach { (key, value) ->
            builder.addHeader(key, value)
        }
    }

    private fun applyMethod(request: Request, builder: HttpRpcRequest.Builder) {
        // Matches by exact string, so "post" in lowercase, "DELETE" or METHOD_GET all fall through
        // to a GET with no body.
        when (request.method) {
            METHOD_POST -> builder.post(request.url, createRequestBody(request))
            METHOD_PUT -> builder.put(request.url, createRequestBody(request))
            METHOD_PATCH -> builder.patch(request.url, createRequestBody(request))
            else -> builder.get(request.url)
        }
    }

    /**
     * Returns null when the request has no body, and the verb is then sent with a null body.
     */
    private fun createRequestBody(request: Request): HttpBody? {
        // 没有读到request.body时，是不用创建body的，这里先返回null
        if (request.body == null) {
            return null
        }
        var contentType: String? = null
        // Only the two exact key spellings are tried. A key such as "CONTENT-TYPE" is not found,
        // so JSON is used.
        request.paramMap?.let {
            contentType = it["Content-Type"]
            if (TextUtils.isEmpty(contentType)) {
                contentType = it["content-type"]
            }
        }

        if (TextUtils.isEmpty(contentType)) {
            contentType = CONTENT_TYPE_JSON
        }

        return object : HttpBody() {
            override fun getContent(): InputStream? {
                var stream: InputStream? = null
                // Equality is exact. A value like "application/x-www-form-urlencoded;
                // charset=utf-8" goes to the JSON serializer, while getContentType still reports
                // the full header value.
                if (CONTENT_TYPE_FORM == contentType) {
                    try {
                        // Serialization runs on every getContent call, not once. A failure is
                        // logged and returns a null stream.
                        stream = FormSerializer().serialize(request.body)
                    } catch (e: Exception) {
                        LogUtils.log("LanviDexHttpAdapter parsePostRequestParams error", e)
                    }
                } else {
                    try {
                        stream = JsonSerializer().serialize(request.body)
                    } catch (e: Exception) {
                        LogUtils.log("LanviDexHttpAdapter parsePostRequestParams error", e)
                    }
                }
                return stream
            }

            override fun getContentType(): MimeType {
                return MimeType.parse(contentType)
            }

            /**
             * Does nothing, so streams handed out by getContent are not closed here.
             */
            override fun close() {}
        }
    }

    /**
     * Reads the whole stream into memory and reports the cumulative byte count after each chunk. A
     * null stream returns null without calling the listener.
     */
    private fun InputStream?.readAsBytes(listener: IHttpAdapter.OnHttpListener?): ByteArray? {
        this ?: return null
        // Read errors are logged and rethrown so the caller's IOException catch sees them, and the
        // stream is closed in every case.
        return try {
            ByteArrayOutputStream().use { output ->
                val buffer = ByteArray(2048)
                var read: Int
                var totalRead = 0
                // A read may return fewer bytes than the buffer holds. A 5000-byte body read in
                // full chunks reports 2048, 4096, then 5000.
                while (this.read(buffer, 0, buffer.size).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                    totalRead += read
                    listener?.onHttpResponseProgress(totalRead)
                }
                output.flush()
                output.toByteArray()
            }
        } catch (e: IOException) {
            LogUtils.log("LanviDexHttpAdapter readInputStreamAsBytes error", e)
            // Rethrown so sendRequest's IOException handler can set the error fields. The finally
            // block still closes the stream first.
            throw e
        } catch (e: Exception) {
            LogUtils.log("LanviDexHttpAdapter readInputStreamAsBytes error", e)
            // Any other exception is logged and treated as no data, leaving the response without
            // an error code.
            null
        } finally {
            this.close()
        }
    }

    private fun HttpRpcResponse.writeToFile(file: File, listener: IHttpAdapter.OnHttpListener?) {
        // The entity stream is closed by use even when the file write throws. A null stream is
        // skipped by use.
        entity.content.use { inputStream ->
            FileOutputStream(file).use { fileOutputStream ->
                val buffer = ByteArray(4096);
                var read: Int;
                var totalWrite = 0
                if (inputStream != null) {
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        fileOutputStream.write(buffer, 0, read)
                        totalWrite += read
                        listener?.onHttpResponseProgress(totalWrite)
                    }
                }
                // Flushes before use closes the file, so all written bytes are pushed out before
                // the callback reports finish.
                fileOutputStream.flush()
            }
        }
    }

    companion object {
        const val TAG = "LanviDexHttpAdapter"
        const val METHOD_GET = "GET"
        const val METHOD_POST = "POST"
        const val METHOD_PUT = "PUT"
        const val METHOD_PATCH = "PATCH"
        const val CONTENT_TYPE_FORM = "application/x-www-form-urlencoded"
        const val CONTENT_TYPE_JSON = "application/json"
    }
}
