/*
 * Prefetches HTTP API responses for a web page before the page asks for them. doPreRequest takes a
 * page URI and matches its host and path by regex against request configs. It reads these configs
 * from a remote toggle on the first call where that toggle allows it. For each enabled config, it
 * resolves headers, cookie, query params or a JSON body from DSL strings against the URI, then
 * sends the request with OkHttp and handles the result on IO coroutines. The parameters sent, the
 * response bodies and the failures are kept in companion-object maps keyed by host and path. A JS
 * callback registered for the same "host#path" is answered when the result arrives and is then
 * removed; page code can otherwise poll hasResponse, isFailedRequest and getResponseString.
 */
package com.didi.onehybrid.prerequest

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.CallbackUtils
import com.didi.onehybrid.jsbridge.module.GlobalFKNetPreRequestModule
import com.didi.onehybrid.prerequest.model.ProtocolModel
import com.didi.onehybrid.prerequest.model.RequestModel
import com.didi.onehybrid.util.Util
import com.didi.onehybrid.util.decodeTypedValue
import com.didi.onehybrid.util.getAfterConvertDataMap
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * One-Hybrid 接口预请求
 */
class ApiPreRequestManager(ctx: Context) {

    /**
     * Used only for Util.isDebug checks, which pick the debug or online environment in initManager
     * and guard the debug-only logging blocks.
     */
    val context: Context = ctx

    /** 请求状态 */
    enum class RequestStatus(val intValue: Int) {
        /** 请求中（请求未结束） */
        REQUESTING(0),
        /** 请求成功 */
        SUCCESS(1),
        /** 请求失败 */
        FAILED(2),
        /** 未请求 */
        NOT_REQUESTING(3),
        /** 未知 */
        UNKNOWN(-1)
    }

    /** 当前预请求环境 */
    enum class RequestEnv(val stringValue: String) {
        /** 线上环境 */
        ONLINE("prod"),
        /** 测试环境 */
        DEBUG("debug"),
        /** 未知 */
        UNKNOWN("unknown")
    }

    /**
     * 请求方法
     */
    enum class METHOD(val type: String) {
        /** GET 请求方法 */
        GET("GET"),
        /** POST 请求方法 */
        POST("POST"),
        /** 未知类型 */
        UNKNOWN("unknown")
    }

    /**
     * 请求协议
     */
    enum class SCHEME(val type: String) {
        /** HTTP */
        HTTP("http"),
        /** HTTPS */
        HTTPS("https"),
        /** 未知类型 */
        UNKNOWN("unknown")
    }

    /**
     * Every cache below lives in the companion, so all instances share it, and dispose on any
     * instance empties it for all of them.
     */
    companion object {

        /** 标识初始化状态，确保初始化操作只进行一次 */
        private var apolloReady = false

        /** 当前预请求环境 */
        private var currentEnv: RequestEnv = RequestEnv.UNKNOWN

        /** 预请求协程任务列表 */
        private val requestJobs: MutableList<Job> = CopyOnWriteArrayList()

        /**
         * 预存页面预请求 Api 信息
         * [初始化信息]
         *
         * `页面 URL 匹配规则` -> 需要预先请求的 `RequestModel` 信息
         */
        private val pagesByUrl = mutableMapOf<String, List<RequestModel>>()

        /**
         * 预缓存接口响应数据
         * [预请求请求结果集合]
         *
         * `host` -> `path` -> `接口请求返回的 responseBody`
         */
        private val responseStrings = ConcurrentHashMap<String, MutableMap<String, String?>>()

        /**
         * 预存接口请求参数
         *
         * `host` -> `path` -> `本次预请求使用的参数`
         */
        private val requestBodies: MutableMap<String, MutableMap<String, MutableMap<*, *>?>> = ConcurrentHashMap()

        /**
         * 请求失败集合
         *
         * `当前 host` + `#` + `当前 path`
         */
        private val failedRequests: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

        /**
         * 缓存已注册的 H5 页面回调
         *
         * `当前 host` + `#` + `当前 path` -> `与 H5 页面相同 host 与 path 的请求对应的回调以及 H5 传入的预请求参数`
         */
        private val jsCallbacks: MutableMap<String, Pair<CallbackUtils, Map<String, Any?>>> = ConcurrentHashMap()

        /**
         * 解析 Apollo 下发的预请求协议
         */
        @JvmStatic
        fun parseApolloProto2Pages(
                protoValue: String
        ): Map<String, List<RequestModel>> {
            // Falls back to an empty map, so a version mismatch or a parse error leaves the caller
            // with no pages rather than an exception.
            var pages: Map<String, List<RequestModel>> = emptyMap()
            try {
                val protocol = Gson().fromJson<ProtocolModel>(protoValue, ProtocolModel::class.java)
                // Only protocol version "1.0.0" is accepted. For example, a payload declaring
                // "1.1.0" is logged as a warning and yields an empty map.
                if (protocol.sdkVersion != "1.0.0") {
                    PreRequestLogger.trackWarningWithParams("协议版本不匹配", mapOf("下发协议版本" to protocol.sdkVersion, "用户当前端协议版本" to "1.0.0"))
                } else {
                    pages = protocol.pages
                }
            } catch (e: Exception) {
                // Malformed JSON, or anything else Gson or the model access throws, ends here and
                // is reported.
                PreRequestLogger.reportException("parseApolloProto2Pages", e)
            }
            return pages
        }
    }

    /**
     * Matching is case-insensitive with a fixed locale, so "post" gives POST. Any other verb, such
     * as "PUT", becomes UNKNOWN, and doPreRequest skips that request.
     */
    private fun parseMethod(method: String): METHOD {
        return when (method.uppercase(Locale.ROOT)) {
            METHOD.GET.type -> {
                METHOD.GET
            }

            METHOD.POST.type -> {
                METHOD.POST
            }

            else -> {
                METHOD.UNKNOWN
            }
        }
    }

    /**
     * Clears the inner per-path maps and the stored parameter maps before the outer maps, so
     * callers still holding a map from getRequestBody see it emptied too. It then cancels the
     * tracked coroutines.
     */
    fun dispose() {
        try {
            requestBodies.forEach {
                it.value.forEach { entry ->
                    entry.value?.clear()
                }
                it.value.clear()
            }
            requestBodies.clear()
            responseStrings.forEach {
                it.value.clear()
            }
            responseStrings.clear()
            failedRequests.clear()
            jsCallbacks.clear()
            // Iterating a copy-on-write list walks a snapshot, so completion handlers that remove
            // jobs during cancel() do not disturb this loop.
            requestJobs.forEach { it.cancel() }
            requestJobs.clear()
        } catch (e: Exception) {
            PreRequestLogger.reportException("dispose", e)
        }
    }

    // ConcurrentMap.getOrPut (putIfAbsent) is atomic, so racing callbacks share one map.
    private fun responsesOf(host: String): MutableMap<String, String?> =
        responseStrings.getOrPut(host) { Collections.synchronizedMap(mutableMapOf()) }

    /**
     * Keeps only unfinished jobs in the list. If the job is already complete, kotlinx runs the
     * handler at once, so it is removed right away.
     */
    private fun trackJob(job: Job) {
        requestJobs.add(job)
        job.invokeOnCompletion { requestJobs.remove(job) }
    }

    /**
     * Builds the reply envelope {errno, errmsg, data} sent to JS, leaving out any argument that is
     * null. Passing data = "{}" stores a string, not an object. It returns the receiver so calls
     * can chain.
     */
    private fun JSONObject.buildError(
            errno: GlobalFKNetPreRequestModule.ErrorCode? = null,
            errmsg: String? = null,
            data: Any? = null
    ): JSONObject {
        if (errno != null) {
            put("errno", errno.code)
        }
        if (errmsg != null) {
            put("errmsg", errmsg)
        }
        if (data != null) {
            put("data", data)
        }
        return this
    }

    /**
     * Fills the "data" payload of a reply with the native request parameters, the env string, the
     * numeric RequestStatus and the parsed response. Null arguments are left out.
     */
    private fun JSONObject.buildRequestInfo(
            requestBody: JSONObject? = null,
            env: String? = null,
            status: Int? = null,
            response: JSONObject? = null
    ): JSONObject {
        if (requestBody != null) {
            put("requestBody", requestBody)
        }
        if (env != null) {
            put("env", env)
        }
        if (status != null) {
            put("status", status)
        }
        if (response != null) {
            put("response", response)
        }
        return this
    }

    /**
     * 预请求主流程
     */
    fun doPreRequest(uri: Uri) {
        // The business switch is checked on every call, so turning it off stops new prefetches at
        // once even after the configs have loaded.
        if (!isPreRequestEnabled()) {
            PreRequestLogger.trackWarning3("预请求未开启")
            return
        }

        // A blank host cannot form the "host/path" match key or the cache keys, so nothing is
        // sent.
        if (uri.host.isNullOrBlank()) {
            PreRequestLogger.trackWarningWithParams("当前页面Uri为空", mapOf("url" to uri))
            return
        }

        // 初始化成功后无须多次执行
        if (!apolloReady) {
            // initManager sets apolloReady only when the toggle is found and allowed. Otherwise
            // the configs are fetched again on the next call.
            initManager()
        }

        val pureUrl = uri.scheme + "://" + uri.host + uri.path

        // The string the config regex keys are matched against. It has no scheme, for example
        // "a.com/p".
        val hostAndPath = uri.host + uri.path
        val scheme = parseScheme(uri.scheme.toString())
        // A debug delay in seconds, applied before each result is stored. For example,
        // ?debugDelayTime=1.5 waits 1500 ms. A missing or non-numeric value gives null, meaning no
        // delay.
        val debugDelayTime = try {
            (uri.getQueryParameter("debugDelayTime"))?.toDouble()
        } catch (e : Exception) {
            null
        }
        "doPreRequest: debugDelayTime -> $debugDelayTime"

        "doPreRequest: currentPureUrl -> $pureUrl"

        // Only http and https pages are prefetched, and the page scheme is reused for every
        // request URL built below.
        if (scheme == SCHEME.UNKNOWN) {
            PreRequestLogger.trackWarningWithParams("SCHEME非法", mapOf("pureUrl" to pureUrl, "fullUrl" to uri.toString()))
            return
        }

        // Filled only by initManager. It stays empty while the toggle is off or the protocol is
        // rejected.
        val pages = pagesByUrl

        if (pages.isEmpty()) {
            PreRequestLogger.trackInfo("可请求页面为空")
            return
        } else {

            if (Util.isDebug(context)) {
                "doPreRequest:\n可请求页面 -> $pages"
            }

            // A config key that is not a valid regex makes matching throw. That is reported and
            // treated as no match.
            val reqList = let {
                try {
                    matchRequests(hostAndPath)
                } catch (e: Exception) {
                    PreRequestLogger.reportErrorWithDesc("doPreRequest", "matchUrlAndGetRequests 异常", e)
                    emptyList()
                }
            }

            if (Util.isDebug(context)) {
                "doPreRequest:\b匹配后的请求列表 -> $reqList"
            }

            if (reqList.isEmpty()) {
                return
            }

            // Each request is handled on its own: every return@forEachIndexed below skips only the
            // current request, not the rest of the list.
            reqList.forEachIndexed { index, requestModel ->
                val configModel = requestModel.configModel
                val method = parseMethod(configModel.method)
                val timeout = configModel.timeout
                val paramsValue = requestModel.map
                val paramsValueKeys = requestModel.toJson

                if (Util.isDebug(context)) {
                    """
                     当前请求 (${requestModel.configModel.url}) 的解析结果
                     |- config -> $configModel,
                     |- method -> $method,
                     |- timeout -> $timeout,
                     |- toJson -> $paramsValueKeys,
                     |- map -> $paramsValue
                    """.trimIndent()
                }

                // An unsupported method is rejected here, before any URL or header work is done
                // for that request.
                when (method) {
                    METHOD.GET -> {

                    }

                    METHOD.POST -> {

                    }

                    else -> {
                        PreRequestLogger.trackWarningWithParams("未知method类型", mapOf("method" to configModel.method))
                        return@forEachIndexed
                    }
                }

                // Only configs with openPreRequest exactly 1 are sent. Any other value skips the
                // request with a warning.
                if (requestModel.openPreRequest != 1) {
                    PreRequestLogger.trackWarningWithParams("页面请求未启用预请求", mapOf("url" to requestModel.configModel.url))
                    return@forEachIndexed
                }

                // 1. build
                val urlString = StringBuilder()

                if (configModel.url.startsWith("/")) {
                    urlString.append(scheme.type + "://" + hostAndPath.split("/")[0] + configModel.url)
                } else {
                    urlString.append(scheme.type + "://" + configModel.url)
                }

                val headers = Headers.Builder()

                // Absent config sections become empty maps, so the helpers below never see null
                // sections.
                val rawHeadersValue = configModel.headers ?: emptyMap()
                val rawCookieValue = configModel.cookie ?: emptyMap()
                val paramsValueMap = requestModel.map ?: emptyMap()

                // Adds the resolved headers and a single cookie header to the builder, and returns
                // the cookie as {name: value} for the recorded parameters.
                val cookieMap = processHeaders(rawHeadersValue, rawCookieValue, paramsValueMap, headers, uri)

                val params = StringBuilder()

                // Receives the resolved GET query values, so they can be recorded under "params"
                // and later compared with what the page sends.
                val paramsCacheMap = mutableMapOf<Any, Any>()
                // GET writes the query string into params and yields no body. POST yields a pair
                // of the OkHttp body and the JSONObject it was built from.
                val requestBody = when (method) {
                    METHOD.GET -> {
                        val rawParamsValue = configModel.params ?: emptyMap()
                        processParams(rawParamsValue, requestModel.toJson ?: emptyList(), requestModel.map ?: emptyMap(), paramsCacheMap, params, uri)
                        null
                    }

                    METHOD.POST -> {
                        val rawDataValue = configModel.data ?: emptyMap()
                        buildRequestBody(rawDataValue, requestModel.toJson ?: emptyList(), requestModel.map ?: emptyMap(), uri)
                    }
                    else -> {
                        PreRequestLogger.trackWarningWithParams("未知method类型", mapOf("method" to configModel.method))
                        return@forEachIndexed
                    }
                }

                // A new client is built for each request, with the config timeout in milliseconds
                // used for both connect and read. In OkHttp a timeout of 0 means no limit.
                val client = OkHttpClient.Builder().readTimeout(timeout.toLong(), TimeUnit.MILLISECONDS).connectTimeout(timeout.toLong(), TimeUnit.MILLISECONDS).build()

                // Joins the base URL and the "?k=v&..." query text. Values are appended as
                // resolved; only URL-parameter values whose name contains token or ticket were
                // encoded in resolveDslValue.
                val urlStr = urlString.toString() + params.toString()
                // Parsed back so the cache keys use the host and path of the final request URL.
                // For an absolute config URL, these can differ from the page's host.
                val currentUrl = urlStr.toUri()
                val request = Request.Builder().url(urlStr).headers(headers.build())
                        .apply {
                            when (method) {
                                METHOD.GET -> {
                                    get()
                                }
                                METHOD.POST -> {
                                    // Set only for POST, where buildRequestBody always returned a
                                    // pair.
                                    post(requestBody?.first!!)
                                }
                                else -> {
                                    PreRequestLogger.trackWarningWithParams("未知method类型", mapOf("method" to configModel.method))
                                    return@forEachIndexed
                                }
                            }
                        }
                        .build()

                // Parameters are stored under the request's host, not the page's host, so the page
                // must ask with the API host and path.
                val hostRequestBodies = requestBodies.getOrPut(currentUrl.host!!) { Collections.synchronizedMap(mutableMapOf()) }
                val currentPath = currentUrl.path!!

                // 不需要将 cookie 加入 headers
                val headersMap = mutableMapOf<String, String>()
                // The request was already built with the full headers, so removing "cookie" here
                // leaves what is sent unchanged. It only keeps the cookie out of the recorded
                // "headers", because it is recorded separately. OkHttp matches header names
                // case-insensitively.
                headers.removeAll("cookie").build().forEach {
                    headersMap[it.first] = it.second
                }

                // For POST, this holds the converted body fields. For GET it stays empty, so
                // "data" is always present in the recorded map.
                val dataMap = mutableMapOf<Any?, Any?>()
                requestBody?.second?.let {
                    dataMap.putAll(getAfterConvertDataMap(it))
                }

                // Resets any earlier body to null, but only if the host map already exists, so
                // hasResponse reports false while the new request is in flight. The stale failure
                // flag is cleared too.
                responseStrings[currentUrl.host!!]?.put(currentUrl.path!!, null)
                failedRequests.remove(currentUrl.host + "#" + currentUrl.path)

                // The exact structure the page's own request body must equal to count as the same
                // request. For example, method is recorded as "get" or "post".
                val currentParams = mutableMapOf(
                        "cookie" to cookieMap,
                        "data" to dataMap,
                        "headers" to headersMap,
                        "method" to method.type.lowercase(Locale.getDefault()),
                        "params" to paramsCacheMap
                )

                if (Util.isDebug(context)) {
                    "doPreRequest: 即将进行请求的参数\n$currentParams"
                }

                PreRequestLogger.trackInfoWithParams("开始预请求", currentParams, false)

                // Stored before the call is sent, so a response that arrives quickly is compared
                // against these parameters and not the previous ones.
                hostRequestBodies[currentPath] = currentParams

                // 2. exec
                CoroutineScope(Dispatchers.IO).launch {
                    "===== 开始发送预请求所需的请求 [index : $index] ====="
                    // enqueue returns at once, so this coroutine ends almost at once. The OkHttp
                    // callbacks run on OkHttp's threads and start their own tracked coroutines.
                    client.newCall(request).enqueue(object : Callback {
                        // Captured from the final URL. These are the keys for the response,
                        // failure and callback maps, in the form "host#path".
                        val host: String = currentUrl.host!!
                        val path: String = currentUrl.path!!

                        // Called on network errors and timeouts. The handling moves to a coroutine
                        // so the optional debug delay does not block an OkHttp thread.
                        override fun onFailure(call: Call, e: IOException) {
                            "===== onFailure: 预请求 [index : $index] 失败 ====="
                            CoroutineScope(Dispatchers.IO).launch {
                                if (debugDelayTime != null) {
                                    delay((debugDelayTime * 1000).toLong())
                                }
                                // A null body together with the failure flag makes hasResponse
                                // false and isFailedRequest true for this host and path.
                                responsesOf(host)[path] = null
                                failedRequests.add(host + "#" + path)
                                // Only a callback registered before this point is answered. A page
                                // that registers later has to check isFailedRequest itself.
                                jsCallbacks[host + "#" + path]?.first?.reply(
                                        JSONObject().buildError(errno = GlobalFKNetPreRequestModule.ErrorCode.FAILED, errmsg = "请求失败: ${e.message}", data = "{}")
                                )
                                if (Util.isDebug(context)) {
                                    """
                                        onFailure: 相关数据
                                        ---- responses
                                        ${responseStrings[host]?.let { it[path] }}
                                        ---- failedRequests
                                        $failedRequests
                                        ---- jsCallbacks[${host}#${path}]
                                        ${jsCallbacks[host + "#" + path]} 
                                    """.trimIndent()
                                }
                                // Removal ensures each registered callback is answered at most
                                // once.
                                jsCallbacks.remove(host + "#" + path)
                            }.let { trackJob(it) }
                        }

                        // Non-2xx statuses arrive here too. The block below turns them into the
                        // same failure path as a body read error.
                        override fun onResponse(call: Call, response: Response) {
                            "===== onResponse: 预请求 [index : $index] 服务端返回数据 ====="
                            CoroutineScope(Dispatchers.IO).launch {
                                if (debugDelayTime != null) {
                                    delay((debugDelayTime * 1000).toLong())
                                }

                                // A response without a body is stored as "{}". If the status is
                                // not 2xx or reading the body throws, null is stored, the failure
                                // is recorded, and the callback is answered and removed, so the
                                // block below finds no callback.
                                responsesOf(host)[path] = withContext(Dispatchers.IO) {
                                    var responseString: String? = "{}"
                                    try {
                                        // Closing before throwing releases the connection, because
                                        // the body will not be read on this path.
                                        if (!response.isSuccessful) {
                                            response.close()
                                            throw IOException("HTTP " + response.code)
                                        }
                                        if (response.body != null) {
                                            // string() reads the whole body and closes it. A read
                                            // error goes to the catch and is recorded as a
                                            // failure.
                                            responseString = response.body!!.string()
                                        }
                                    } catch (e: Exception) {
                                        PreRequestLogger.reportErrorWithDesc("onResponse", "获取responseBody失败", e)
                                        failedRequests.add(host + "#" + path)
                                        jsCallbacks[host + "#" + path]?.first?.reply(
                                                JSONObject().buildError(errno = GlobalFKNetPreRequestModule.ErrorCode.FAILED, errmsg = "api 请求失败: responseBody 获取失败", data = "{}")
                                        )
                                        jsCallbacks.remove(host + "#" + path)
                                        responseString = null
                                    }
                                    responseString
                                }

                                if (Util.isDebug(context)) {
                                    """
                                        onResponse: 相关数据
                                        ---- responses
                                        ${responseStrings[host]?.let { it[path] }}
                                        ---- jsCallbacks[${host}#${path}]
                                        ${jsCallbacks[host + "#" + path]} 
                                    """.trimIndent()
                                }

                                // Answers only a callback that is already registered. If the page
                                // registers after this point, it has to read the cached values
                                // through getResponseString and getRequestBody.
                                jsCallbacks[host + "#" + path]?.let { pair ->
                                    pair.first.reply(
                                            try {
                                                // Compares the stored native parameters with the
                                                // page's body using map equals, so nested values
                                                // must match in type as well. For example, 1 and 1.0
                                                // count as different.
                                                if (requestBodies[host]?.get(path) == pair.second) {
                                                    // errno SUCCESS with status 1 and the parsed body. A
                                                    // body that is not a JSON object, such as "[1]",
                                                    // makes JSONObject throw, and the catch below
                                                    // handles it.
                                                    JSONObject().buildError(errno = GlobalFKNetPreRequestModule.ErrorCode.SUCCESS, errmsg = "api 请求成功", data =
                                                    JSONObject().buildRequestInfo(
                                                            JSONObject(getRequestBody(host, path) ?: mutableMapOf<Any?, Any?>()),
                                                            getCurrentEnvValue().stringValue,
                                                            RequestStatus.SUCCESS.intValue,
                                                            JSONObject(getResponseString(host, path) ?: "{}")
                                                    ))
                                                } else {
                                                    // A mismatch still sends errno SUCCESS, but with
                                                    // status 3 (NOT_REQUESTING) and an empty response,
                                                    // so the prefetched body is never handed to a page
                                                    // whose parameters differ.
                                                    JSONObject().buildError(errno = GlobalFKNetPreRequestModule.ErrorCode.SUCCESS, errmsg = "H5 与 native 的 requestBody 不匹配", data =
                                                    JSONObject().buildRequestInfo(
                                                            JSONObject(getRequestBody(host, path) ?: mutableMapOf<Any?, Any?>()),
                                                            getCurrentEnvValue().stringValue,
                                                            RequestStatus.NOT_REQUESTING.intValue,
                                                            JSONObject("{}")  // responseString 置空
                                                    )).also {
                                                        PreRequestLogger.trackWarning3("requestBody不匹配")
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                // Conversion errors reply with errno SUCCESS and
                                                // status 2 (FAILED) with an empty response, and are
                                                // reported.
                                                JSONObject().buildError(errno = GlobalFKNetPreRequestModule.ErrorCode.SUCCESS, errmsg = "端侧类型转换失败", data =
                                                JSONObject().buildRequestInfo(
                                                        JSONObject((getRequestBody(host, path) ?: mutableMapOf<Any?, Any?>())),
                                                        getCurrentEnvValue().stringValue,
                                                        RequestStatus.FAILED.intValue,
                                                        JSONObject()    // responseString 置空
                                                )).also {
                                                    PreRequestLogger.reportErrorWithDesc("doPreRequest", "请求成功后端侧类型转换失败", e)
                                                }
                                            }
                                    )
                                }

                                // Removed after any reply, or when there is no callback, so a
                                // stale registration cannot catch a later request for the same
                                // key.
                                jsCallbacks.remove(host + "#" + path)
                            }.let { trackJob(it) }
                        }
                    })
                }.let { trackJob(it) }

            }

        }
    }

    /**
     * Builds the POST JSON from the resolved data. A key listed in toJson with a map value is
     * stored as a JSON string, and a null value becomes "". For example, {"ext": {"a": "x"}} with
     * toJson ["ext"] gives {"ext": "{\"a\":\"x\"}"}.
     */
    private fun buildRequestBody(rawPayloadValue: Map<String, Any?>, toJsonList: List<String>, valueMap: Map<String, Map<String, Any?>>, uri: Uri): Pair<RequestBody, JSONObject> {
        return JSONObject().apply {
            resolveValues(rawPayloadValue, uri, valueMap).forEach { (key, value) ->
                if (toJsonList.contains(key) && value is Map<*, *>) {
                    try {
                        put(key.toString(), JSONObject(value).toString())
                    } catch (e: Exception) {
                        PreRequestLogger.reportException("processPayload", e)
                    }
                } else if (key is String) {
                    put(key, value ?: "")
                }
            }
        }.let { Pair(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), it.toString()), it) }
    }

    /**
     * Resolves a config map recursively: nested maps are walked, strings are evaluated as DSL, raw
     * nulls become "", and other values pass through. A DSL string that resolves to nothing stays
     * null.
     */
    private fun resolveValues(rawMap: Map<*, *>, uri: Uri, valueMap: Map<String, Map<String, Any?>>): Map<*, *> {
        return rawMap.mapValues {
            val value = it.value
            when (value) {
                is Map<*, *> -> {
                    resolveValues(value, uri, valueMap)
                }
                is String -> {
                    resolveDslValue(value, uri, valueMap)
                }
                null -> {
                    ""
                }
                else -> {
                    value
                }
            }
        }
    }

    /**
     * Tries the parsed expressions in order and returns the first non-null converted value, or
     * null if none gives one. For example, [URL param "x", fixed "a"] yields the value of ?x= when
     * present, and otherwise "a".
     */
    private fun resolveDslValue(dslString: String, uri: Uri, valueMap: Map<String, Map<String, Any?>>): Any? {
        val expressions = DslParser.parseExpression(dslString)

        for (expr in expressions) {
            val (param, resolveType, operateType) = expr
            // For MAP, the param names the lookup table in valueMap, and the resolved value is the
            // key looked up inside that table.
            val valueKeyType = when (operateType) {
                DslParser.ParamOperation.MAP -> param.toString()
                else -> ""
            }
            val paramValue: Any = when (resolveType) {
                DslParser.ParamSource.FIXED -> {
                    param
                }
                DslParser.ParamSource.URL_PARAM -> {
                    // A missing or blank query value counts as absent and moves on to the next
                    // expression.
                    uri.getQueryParameter(param as String)?.let {
                        if (it.isNullOrBlank()) null else {
                            // 参数名含 token / ticket 时需要编码
                            if (param.contains("token") || param.contains("ticket")) {
                                URLEncoder.encode(it, "UTF-8")
                            } else it
                        }
                    }
                }
                else -> {
                    // Sources other than fixed values and URL parameters give null, so that
                    // expression is skipped.
                    null
                }
            } ?: continue

            val convertValue: Any? = when (operateType) {
                DslParser.ParamOperation.NONE -> {
                    paramValue
                }
                DslParser.ParamOperation.TO_INT, DslParser.ParamOperation.TO_BOOLEAN, DslParser.ParamOperation.TO_ARRAY, DslParser.ParamOperation.TO_STR, DslParser.ParamOperation.DECODE -> {
                    DslParser.applyOperation(paramValue, operateType)
                }
                DslParser.ParamOperation.MAP -> {
                    // A missing table, or a value that is not in it, gives null, and the next
                    // expression is tried. For example, ?x=1 with {"x": {"1": "one"}} yields
                    // "one".
                    if (valueMap[valueKeyType] == null) {
                        null
                    } else {
                        valueMap[valueKeyType]?.get(paramValue)
                    }
                }
                DslParser.ParamOperation.LOCAL_STORAGE -> {
                    FusionEngine.getGlobalKV().decodeTypedValue("${uri.scheme}://${uri.host}#$paramValue") ?: ""
                }
            }
            // Any non-null result wins, including "", so later fallbacks are not reached.
            if (convertValue != null) {
                return convertValue
            }
        }

        return null
    }

    /**
     * Each key is a regex that must match the whole "host/path" string. When several keys match,
     * the one first in the map's insertion order wins, and only its request list is used.
     */
    fun matchRequests(currentUrl: String): List<RequestModel> {
        return pagesByUrl.keys.filter { Regex(it).matches(currentUrl) }
                .let {
                    if (it.isNullOrEmpty()) emptyList()
                    else pagesByUrl[it[0]] as List<RequestModel>
                }
    }

    /**
     * Adds each resolved header: null becomes "", a map becomes JSON text, and other values use
     * toString. Only the first cookie entry is used, sent as one "name=value" header. For example,
     * {"sid": dsl} resolving to "abc" sends "sid=abc" and returns {"sid": "abc"}.
     */
    private fun processHeaders(rawHeadersValue: Map<String, Any?>, rawCookieValue: Map<String, String>, valueMap: Map<String, Map<String, Any?>>, headerBuilder: Headers.Builder, uri: Uri): Map<String, String> {
        resolveValues(rawHeadersValue, uri, valueMap).forEach { (key, value) ->
            if (key is String) {
                when (value) {
                    null -> {
                        headerBuilder.add(key, "")
                    }
                    is String -> {
                        headerBuilder.add(key, value)
                    }
                    is Map<*, *> -> {
                        try {
                            headerBuilder.add(key, JSONObject(value).toString())
                        } catch (e: Exception) {
                            PreRequestLogger.reportException("processHeaders", e)
                        }
                    }
                    else -> {
                        headerBuilder.add(key, value.toString())
                    }
                }
            }
        }
        val cookieMap = mutableMapOf<String, String>()
        if (rawCookieValue.isNotEmpty()) {
            val key = rawCookieValue.keys.first()
            val cookieValue = resolveDslValue(rawCookieValue[key] ?: "", uri, valueMap) ?: ""
            headerBuilder.add("cookie", key + "=" + cookieValue)
            cookieMap[key] = cookieValue.toString()
        }
        return cookieMap
    }

    /**
     * Writes "?k1=v1&k2=v2" to the builder and mirrors each pair into outerMap. For example, {a:
     * "1", b: {c: "2"}} with toJson [b] appends ?a=1&b={"c":"2"}.
     */
    private fun processParams(rawParamsValue: Map<String, Any?>, toJsonList: List<String>, valueMap: Map<String, Map<String, Any?>>, outerMap: MutableMap<Any, Any>, paramsStringBuilder: StringBuilder, uri: Uri) {
        val paramsValueMap = resolveValues(rawParamsValue, uri, valueMap)
        if (paramsValueMap.isNotEmpty()) {
            paramsStringBuilder.append("?")
        }
        paramsValueMap.entries.forEachIndexed { index, (key, value) ->
            if (toJsonList.contains(key) && value is Map<*, *>) {
                try {
                    // The map is kept as a map in the recorded params, while the URL carries its
                    // JSON text.
                    outerMap[key!!] = value
                    if (index == 0) {
                        paramsStringBuilder.append("${key}=${JSONObject(value)}")
                    } else {
                        paramsStringBuilder.append("&${key}=${JSONObject(value)}")
                    }
                } catch (e: Exception) {
                    PreRequestLogger.reportException("processParams", e)
                }
            } else if (key is String) {
                outerMap[key] = value ?: ""
                if (index == 0) {
                    paramsStringBuilder.append("${key}=${value}")
                } else {
                    paramsStringBuilder.append("&${key}=${value}")
                }
            }
        }
    }

    /**
     * Picks the debug or online toggle name from the business agent. When that toggle exists, has
     * the same name and allows access, it loads its "request_config" string into pagesByUrl and
     * marks loading as done.
     */
    private fun initManager() {
        // 当全局开关开启时 && 本地 initManager 未初始化时
        if (isPreRequestEnabled() && !apolloReady) {
            val businessAgent = FusionEngine.getBusinessAgent()
            val toggleName: String? = let {
                if (Util.isDebug(context)) {
                    // The environment is set even when the toggle is missing, so replies still
                    // report "debug" or "prod".
                    currentEnv = RequestEnv.DEBUG
                    businessAgent.debugApiPreRequestApolloName
                } else {
                    currentEnv = RequestEnv.ONLINE
                    businessAgent.onlineApiPreRequestApolloName
                }
            }
            "initMgr: currentEnv -> $currentEnv, toggleName -> $toggleName"

            com.didichuxing.apollo.sdk.ApolloToggles.get(
                    toggleName
            )?.also {
                // Apollo 开关开启时
                if (toggleName == it.name && it.allow()) {
                    val protoValue = it.experiment.getString("request_config", "")

                    if (Util.isDebug(context)) { "initMgr: protoValue -> $protoValue" }

                    // An empty parse result, such as from a version mismatch, adds nothing. The
                    // ready flag below is still set, so the config is not read again.
                    pagesByUrl.putAll(parseApolloProto2Pages(protoValue))

                    apolloReady = true
                }
            }
        }
    }

    /**
     * Asked on every doPreRequest and again inside initManager.
     */
    fun isPreRequestEnabled(): Boolean {
        return FusionEngine.getBusinessAgent().useH5ApiPreRequest()
    }

    /**
     * 缓存当前页面的回调
     */
    fun registerJsCallback(host: String, url: String, callback: CallbackUtils, h5RequestBody: Map<String, Any?>) {
        // The key must equal the final request host and path. A new registration replaces the old
        // one for that key. If the result has already arrived, nothing answers this callback
        // later, so callers should check hasResponse or isFailedRequest first.
        jsCallbacks[host + "#" + url] = Pair(callback, h5RequestBody)
    }

    /**
     * 获取 responseData
     */
    fun getResponseString(host: String, url: String): String? {
        // Null when the host or path is unknown, the request is in flight, or it failed.
        return try {
            responseStrings[host]?.get(url)
        } catch (e: Exception) {
            PreRequestLogger.reportException("getResponseString", e)
            null
        }
    }

    /**
     * 获取 requestBody
     */
    fun getRequestBody(host: String, url: String): Map<*, *>? {
        // Returns the stored parameter map itself, which dispose clears in place.
        return requestBodies[host]?.get(url)
    }

    /**
     * 判断是否已有响应数据
     */
    fun hasResponse(host: String, url: String): Boolean {
        // True only once a non-null body is stored. A successful response with no body counts,
        // because it was stored as "{}".
        with(responseStrings[host]) {
            return this != null && this.containsKey(url) && this[url] != null
        }
    }

    /**
     * 判断请求是否失败
     */
    fun isFailedRequest(host: String, url: String): Boolean {
        // Set by network failures, non-2xx statuses and body read errors. It is cleared when the
        // same host and path is requested again.
        return let {
            failedRequests.contains(host + "#" + url)
        }
    }

    /**
     * 是否是相同 requestBody
     */
    fun isSameRequestBody(host: String, path: String, h5RequestBody: Map<String, Any?>): Boolean {
        // Uses the same map-equals check that onResponse uses before handing over a prefetched
        // body.
        return requestBodies[host]?.get(path) == h5RequestBody
    }

    /**
     * 解析传入的scheme
     */
    private fun parseScheme(scheme: String): SCHEME {
        // Case-insensitive, so "HTTPS" maps to HTTPS. Any other scheme makes doPreRequest stop.
        return when (scheme.lowercase(Locale.getDefault())) {
            SCHEME.HTTP.type -> {
                SCHEME.HTTP
            }
            SCHEME.HTTPS.type -> {
                SCHEME.HTTPS
            }
            else -> {
                SCHEME.UNKNOWN
            }
        }
    }

    /**
     * 获取当前预请求环境
     */
    fun getCurrentEnvValue(): RequestEnv = currentEnv
}
