/*
 * A JS bridge module backed by two native stores. getLocalStorage and setLocalStorage keep typed
 * values in the global KV store, keyed by the current page's scheme and host plus the JS key, with
 * a companion "#type" entry that records how the value was stored so a read can decode it.
 * getPreRequestStatus and getPreRequestResponse run on an IO coroutine. They ask
 * ApiPreRequestManager about a host/path pair and build the reply by layering fillResult and
 * fillRequestInfo over a FAILED default. getPreRequestResponse may instead hand the callback to
 * the manager while the request is in flight. All four bridge methods return without replying when
 * the callback is null.
 */
package com.didi.onehybrid.jsbridge.module

import android.net.Uri
import com.didi.onehybrid.BaseHybridModule
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.CallbackUtils
import com.didi.onehybrid.jsbridge.JsMethod as JsInterface
import com.didi.onehybrid.jsbridge.module.FusionPreRequestLogger.logWarning
import com.didi.onehybrid.jsbridge.module.FusionPreRequestLogger.reportError
import com.didi.onehybrid.jsbridge.module.FusionPreRequestLogger.reportInvalidParams
import com.didi.onehybrid.jsbridge.module.FusionPreRequestLogger.toMMKVValueType
import com.didi.onehybrid.prerequest.ApiPreRequestManager
import com.didi.onehybrid.util.toList
import com.didi.onehybrid.util.toMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 接口预请求与本地存储的 JS 桥接模块
 */
class GlobalFKNetPreRequestModule(
    hybridableContainer: HybridableContainer
) : BaseHybridModule(hybridableContainer) {

    /** 错误码 */
    enum class ErrorCode(val code: Int) {
        /**
         * The numeric code, not the ordinal, is what fillResult writes as errno; in this file only
         * SUCCESS and FAILED are ever written.
         */
        SUCCESS(0),
        FAILED(1),
        UNKNOWN(2)
    }

    /** MMKV 存储的值类型字符串 */
    enum class MMKVValueType(val typeString: String) {
        /**
         * These strings are persisted under the "#type" keys by setLocalStorage and read back
         * through toMMKVValueType in getLocalStorage, so they behave as a stored format rather
         * than display text.
         */
        STRING("string"),
        INT("int"),
        DOUBLE("double"),
        LONG("long"),
        BOOLEAN("boolean")
    }

    /**
     * Sends status 1 with no data and serves every early exit of the storage methods (null params,
     * blank URL, no keys, unsupported value), whereas a completed read or write replies with
     * status 0.
     */
    fun replySuccess(callback: JsCallback) {
        callback.onCallback(JSONObject().apply {
            put("status", 1)
        })
    }

    /**
     * 接口返回结果填充，参数为 null 时不写入
     * @param errno 错误码
     * @param errmsg 错误信息
     * @param data api 请求结果
     */
    fun JSONObject.fillResult(
        errno: ErrorCode? = null,
        errmsg: String? = null,
        data: Any? = null,
    ): JSONObject {
        // Each non-null argument overwrites its key with put, and a null argument keeps the
        // earlier value. For example, after a FAILED default, calling fillResult(errmsg = "x")
        // still yields errno 1 and data "{}". Note that data "{}" is stored as a string, not as a
        // nested object.
        errno?.let {
            put("errno", it.code)
        }
        errmsg?.let {
            put("errmsg", it)
        }
        data?.let {
            put("data", it)
        }
        return this
    }

    /**
     * 接口详细信息填充，参数为 null 时不写入
     * @param requestBody api 请求参数
     * @param env 环境
     * @param status api 请求状态
     * @param response api 返回值
     */
    fun JSONObject.fillRequestInfo(
        requestBody: JSONObject? = null,
        env: String? = null,
        status: Int? = null,
        response: JSONObject? = null
    ): JSONObject {
        // Uses the same rule as fillResult: null arguments are skipped. It returns the receiver,
        // so JSONObject().fillRequestInfo(...) can be passed straight in as fillResult's data.
        requestBody?.let {
            put("requestBody", it)
        }
        env?.let {
            put("env", it)
        }
        status?.let {
            put("status", it)
        }
        response?.let {
            put("response", it)
        }
        return this
    }

    /**
     * Replies {status: 0, data: {key: value}} for the requested keys. A key with no "#type" entry
     * is left out of data entirely, while a key whose type maps to no branch is reported as "".
     */
    @JsInterface("getLocalStorage")
    fun getLocalStorage(params: JSONObject?, callback: JsCallback?) {
        if (callback == null) {
            // 当前环境不需要返回
            return
        }

        if (params == null) {
            replySuccess(callback)
            return
        }

        // Storage keys are scoped by the page URL, so without a non-blank URL there is nothing to
        // read, and the caller gets the plain success reply.
        val currentUrl = mHybridContainer?.webView?.url?.takeIf { it.isNotBlank() } ?: run {
            replySuccess(callback)
            return
        }

        val keysArray = params.optJSONArray("keys")

        ////////////////////////////////////////////////////////////////////////////////////////////
        //                                                                                        //
        // 提前结束逻辑                                                                            //
        //                                                                                        //
        ////////////////////////////////////////////////////////////////////////////////////////////

        val status = JSONObject().apply {
            put("status", 0)
        }

        val globalKV = FusionEngine.getGlobalKV()
        // 未传 keys
        if (keysArray == null || keysArray.length() == 0) {
            // A missing "keys" array and an empty one are handled alike: status 1 and no data
            // object.
            replySuccess(callback)
            return
        }

        val data = JSONObject()
        // 继续读取逻辑
        keysArray.toList().forEach { keyObj ->
            val key = keyObj.toString()

            val uri = Uri.parse(currentUrl)
            val onlyUrlFileKey = "${uri.scheme}://${uri.host}#$key"
            val typeKey = "$onlyUrlFileKey#type"
            // The type entry, not the value entry, decides whether a key exists, because
            // setLocalStorage always writes or removes the two together.
            if (globalKV.containsKey(typeKey)) {
                val valueType = toMMKVValueType(globalKV.decodeString(typeKey))

                // The decoder must match the type that was recorded at write time; a type string
                // that maps to no listed case falls to else and ends up as "".
                val value = when (valueType) {
                    MMKVValueType.INT -> {
                        globalKV.decodeInt(onlyUrlFileKey)
                    }

                    MMKVValueType.LONG -> {
                        globalKV.decodeLong(onlyUrlFileKey)
                    }

                    MMKVValueType.DOUBLE -> {
                        globalKV.decodeDouble(onlyUrlFileKey)
                    }

                    MMKVValueType.BOOLEAN -> {
                        globalKV.decodeBool(onlyUrlFileKey)
                    }

                    MMKVValueType.STRING -> {
                        globalKV.decodeString(onlyUrlFileKey)
                    }

                    else -> null
                }

                // if value is null, mean the key does not has value
                data.put(key, value ?: "")
            }
        }
        // data is attached even when no key matched, so the reply then carries an empty object
        // rather than no data at all.
        status.put("data", data)

        callback.onCallback(status)
    }

    /**
     * Writes every top-level entry of params as its own key, together with a type entry for it.
     * The first value whose type is not handled stops the loop with the status 1 reply; entries
     * already handled stay written and later ones are skipped.
     */
    @JsInterface("setLocalStorage")
    fun setLocalStorage(params: JSONObject?, callback: JsCallback?) {
        if (callback == null) {
            // 当前环境不需要返回
            return
        }

        // Built up front but sent only if every entry was written; each early exit replies through
        // replySuccess instead.
        val status = JSONObject().apply {
            put("status", 0)
        }

        if (params == null) {
            replySuccess(callback)
            return
        }

        val currentUrl = mHybridContainer?.webView?.url?.takeIf { it.isNotBlank() } ?: run {
            replySuccess(callback)
            return
        }

        val globalKV = FusionEngine.getGlobalKV()

        // The when dispatches on the runtime class of each value. For example, an Int 5 is encoded
        // with encode(key, 5) and typed "int", so a later read goes through decodeInt.
        for ((key, value) in params.toMap()) {
            val uri = Uri.parse(currentUrl)
            val onlyUrlFileKey = "${uri.scheme}://${uri.host}#$key"
            val typeKey = "$onlyUrlFileKey#type"
            when (value) {
                is String -> {
                    // 当新获取的值为空字符串时，从 mmkv 中移除该键值对
                    if (value.isEmpty()) {
                        // An empty string deletes rather than stores. Removing both keys keeps the
                        // pairing intact, so getLocalStorage will then omit the key.
                        globalKV.remove(onlyUrlFileKey)
                        globalKV.remove(typeKey)
                    } else {
                        globalKV.encode(onlyUrlFileKey, value)
                        globalKV.encode(typeKey, MMKVValueType.STRING.typeString)
                    }
                }

                is Int -> {
                    globalKV.encode(onlyUrlFileKey, value)
                    globalKV.encode(typeKey, MMKVValueType.INT.typeString)
                }

                is Double -> {
                    globalKV.encode(onlyUrlFileKey, value)
                    globalKV.encode(typeKey, MMKVValueType.DOUBLE.typeString)
                }

                is Long -> {
                    globalKV.encode(onlyUrlFileKey, value)
                    globalKV.encode(typeKey, MMKVValueType.LONG.typeString)
                }

                is Boolean -> {
                    globalKV.encode(onlyUrlFileKey, value)
                    globalKV.encode(typeKey, MMKVValueType.BOOLEAN.typeString)
                }

                else -> {
                    // Any other value type, such as a nested object or array, ends the whole call
                    // here, and the final status 0 reply is never sent.
                    replySuccess(callback)
                    return
                }
            }
        }

        // Reached only when every entry was written or removed, giving status 0 with no data.
        callback.onCallback(status)
    }

    /**
     * api 请求状态索取
     * @param param 含 requestBody、host、path
     * @param callback 返回结果，含 errno、errmsg 与 data（requestBody、env、status、response）
     */
    @JsInterface("getPreRequestStatus")
    fun getPreRequestStatus(param: JSONObject?, callback: JsCallback?) {
        // Reports the cached pre-request state for host/path without waiting for it. The reply
        // always comes from the coroutine, never from the calling thread.
        if (callback == null) {
            logWarning("getPreRequestStatus回调为空")
            return
        }

        // The default reply is errno FAILED, message "unknown error" and data "{}". Any path that
        // does not overwrite these fields sends the failure as it stands.
        val result = JSONObject()
        result
            .fillResult(
                errno = ErrorCode.FAILED,
                errmsg = "发生未知异常",
                data = "{}"
            )

        // Launched in a new CoroutineScope on Dispatchers.IO that belongs to no lifecycle, so the
        // callback fires on an IO thread after this method has already returned.
        CoroutineScope(Dispatchers.IO).launch {
            // The early exits use return@launch after replying themselves, which skips the final
            // callback. A plain return inside sync leaves only sync, so the final callback still
            // runs.
            kotlin.run {
                // Only errmsg changes, so the reply keeps errno FAILED and data "{}" from the
                // default.
                if (param == null) {
                    result.fillResult(
                        errmsg = "params 为 null"
                    )
                    callback.onCallback(result)
                    logWarning("getPreRequestStatus的param为空")
                    return@launch
                }

                val requestBody = param.optJSONObject("requestBody")
                // optString yields "" for a missing key, and after trim a missing or
                // whitespace-only host or path fails the emptiness check below.
                val host = param.optString("host").trim()
                val path = param.optString("path").trim()

                // 调试信息，仅拼接未输出
                """
                    getPreRequestStatus: 获取 Manager 数据中
                    ---- requestBody
                    $requestBody
                    ---- host + path
                    $host$path
                """.trimIndent()

                if (requestBody == null || host.isEmpty() || path.isEmpty()) {
                    result.fillResult(
                        errmsg = "requestBody/host/path 为非法值"
                    )
                    callback.onCallback(result)
                    reportInvalidParams(
                        "getPreRequestStatus的部分参数非法",
                        mapOf("requestBody" to requestBody, "host" to host, "path" to path)
                    )
                    return@launch
                }

                // A new manager is created for each call, and the state queries below are all made
                // on it.
                val apiPreRequestManager = ApiPreRequestManager(FusionEngine.getApplication())

                // When pre-requesting is off, errno, errmsg and data are all rewritten so that the
                // reply states the reason explicitly.
                if (!apiPreRequestManager.isPreRequestEnabled()) {
                    result.fillResult(
                        errno = ErrorCode.FAILED,
                        errmsg = "未开启接口预请求",
                        data = "{}"
                    )
                    callback.onCallback(result)
                    return@launch
                }

                // Produces no reply itself; it only fills result, which the callback after the run
                // block then sends.
                fun sync() {
                    val preRequestBody = apiPreRequestManager.getRequestBody(host, path)
                    val response = apiPreRequestManager.getResponseString(host, path)
                    val isFailedRequest = apiPreRequestManager.isFailedRequest(host, path)
                    // The state comes from two presence checks. A body with no response means
                    // FAILED if the failure flag is set, otherwise REQUESTING. Neither present
                    // means NOT_REQUESTING, and both present means SUCCESS. A response without a
                    // stored body falls to UNKNOWN.
                    val status = when {
                        preRequestBody != null && response == null ->
                            if (isFailedRequest)
                                ApiPreRequestManager.RequestStatus.FAILED
                            else
                                ApiPreRequestManager.RequestStatus.REQUESTING

                        preRequestBody == null && response == null -> ApiPreRequestManager.RequestStatus.NOT_REQUESTING
                        preRequestBody != null && response != null -> ApiPreRequestManager.RequestStatus.SUCCESS
                        else -> ApiPreRequestManager.RequestStatus.UNKNOWN
                    }
                    // The when covers every RequestStatus value that the when above can produce,
                    // so every outcome has a message.
                    val errmsg = when (status) {
                        ApiPreRequestManager.RequestStatus.NOT_REQUESTING -> "未请求 api"
                        ApiPreRequestManager.RequestStatus.FAILED -> "api 请求失败"
                        ApiPreRequestManager.RequestStatus.SUCCESS -> "api 请求成功"
                        ApiPreRequestManager.RequestStatus.REQUESTING -> "api 请求中"
                        ApiPreRequestManager.RequestStatus.UNKNOWN -> "发生未知异常"
                    }

                    // 调试信息，仅拼接未输出
                    """
                    getPreRequestStatus: 获取 Manager 数据中
                    ---- request
                    $preRequestBody
                    ---- response
                    $response
                    ---- isFailed
                    $isFailedRequest
                    ---- stat
                    $status
                    ---- errmsg
                    $errmsg
                """.trimIndent()

                    // Only overwrites result after a conversion error; sending still happens
                    // through the callback at the end of the coroutine.
                    fun nativeErrorReply(message: String) {
                        result.fillResult(
                            errno = ErrorCode.FAILED,
                            errmsg = message,
                            data = "{}"
                        )
                    }

                    // A cached success only counts if H5's requestBody matches the one native
                    // sent. On a mismatch the reply still has errno SUCCESS, but it reports status
                    // NOT_REQUESTING with an empty response and includes the native body for
                    // comparison.
                    if (
                        status == ApiPreRequestManager.RequestStatus.SUCCESS &&
                        !apiPreRequestManager.isSameRequestBody(
                            host,
                            path,
                            requestBody.toMap()
                        )
                    ) {
                        try {
                            result.fillResult(
                                errno = ErrorCode.SUCCESS,
                                errmsg = "H5 与 native 的 requestBody 不匹配",
                                data = JSONObject().fillRequestInfo(
                                    requestBody = JSONObject(preRequestBody ?: mutableMapOf<Any?, Any?>()),
                                    env = apiPreRequestManager.getCurrentEnvValue().stringValue,
                                    status = ApiPreRequestManager.RequestStatus.NOT_REQUESTING.intValue,
                                    response = JSONObject("{}")
                                )
                            )
                        } catch (e: Exception) {
                            nativeErrorReply("端侧类型转换失败")
                            reportError("getPreRequestStatus", "返回不匹配结果时类型转换失败", e)
                        }
                        // Leaves sync only, and the final callback sends the mismatch reply.
                        return
                    }

                    // JSONObject(Map) wraps the stored body, and JSONObject(String) parses the
                    // cached response text. A response that is not a JSON object throws, and the
                    // catch turns the reply into a FAILED conversion error.
                    try {
                        result.fillResult(
                            errno = ErrorCode.SUCCESS,
                            errmsg = errmsg,
                            data = JSONObject().fillRequestInfo(
                                requestBody = JSONObject(preRequestBody ?: mutableMapOf<Any?, Any?>()),
                                env = apiPreRequestManager.getCurrentEnvValue().stringValue,
                                status = status.intValue,
                                response = JSONObject(response ?: "{}")
                            )
                        )
                    } catch (e: Exception) {
                        nativeErrorReply("端侧类型转换失败")
                        reportError("getPreRequestStatus", "端侧类型转换失败", e)
                    }
                }

                sync()
            }
            // 调试信息，仅拼接未输出
            """
                getPreRequestStatus: 回调 callback
                ---- result
                $result
            """.trimIndent()
            // Every path that reaches the end of the run block is sent from here, including the
            // mismatch branch and the conversion error replies.
            callback.onCallback(result)  // 此处回调说明全流程同步执行不需要使用线程安全包裹
        }
    }

    /**
     * api 请求结果索取，请求进行中时注册监听，由预请求管理类回调
     * @param param 含 requestBody、host、path
     * @param callback 返回结果
     */
    @JsInterface("getPreRequestResponse")
    fun getPreRequestResponse(param: JSONObject?, callback: JsCallback?) {
        // Like getPreRequestStatus, but it waits for a request that is still in flight by
        // registering the callback rather than reporting REQUESTING.
        if (callback == null) {
            logWarning("getPreRequestResponse回调为空")
            return
        }

        val result = JSONObject()
        result
            .fillResult(
                errno = ErrorCode.FAILED,
                errmsg = "发生未知异常",
                data = "{}"
            )

        // Runs on Dispatchers.IO in its own unbound scope. Because nothing follows the run block,
        // each branch that answers immediately must call the callback itself.
        CoroutineScope(Dispatchers.IO).launch {
            kotlin.run {
                // Only errmsg changes; errno FAILED and data "{}" remain from the default.
                if (param == null) {
                    result.fillResult(
                        errmsg = "params 为 null"
                    )
                    callback.onCallback(result)
                    logWarning("getPreRequestResponse的param为空")
                    return@launch
                }

                val requestBody = param.optJSONObject("requestBody")
                // A missing host or path reads as "" here and is rejected by the check below.
                val host = param.optString("host").trim()
                val path = param.optString("path").trim()

                // 调试信息，仅拼接未输出
                """
                getPreRequestResponse: 获取 Manager 数据中
                ---- requestBody
                $requestBody
                ---- host + path
                $host$path
            """.trimIndent()

                if (requestBody == null || host.isEmpty() || path.isEmpty()) {
                    result.fillResult(
                        errmsg = "requestBody/host/path 为非法值"
                    )
                    callback.onCallback(result)
                    reportInvalidParams(
                        "getPreRequestResponse的部分参数非法",
                        mapOf("requestBody" to requestBody, "host" to host, "path" to path)
                    )
                    return@launch
                }

                // A new manager for each call, used for all the queries that follow.
                val apiPreRequestManager = ApiPreRequestManager(FusionEngine.getApplication())

                if (!apiPreRequestManager.isPreRequestEnabled()) {
                    result.fillResult(
                        errno = ErrorCode.FAILED,
                        errmsg = "未开启接口预请求",
                        data = "{}"
                    )
                    callback.onCallback(result)
                    return@launch
                }

                // Hands the callback, wrapped in CallbackUtils, to the manager together with H5's
                // body. This method sends no reply on this path; the manager answers when the
                // request finishes.
                fun asyncListen() {
                    // 注册 api 请求监听
                    apiPreRequestManager.registerJsCallback(
                        host = host,
                        url = path,
                        callback = CallbackUtils(callback),
                        h5RequestBody = requestBody.toMap()
                    )
                }

                fun sync() {
                    // These three reads decide between answering now and waiting.
                    val hasResponse = apiPreRequestManager.hasResponse(host, path)
                    val preRequestBody = apiPreRequestManager.getRequestBody(host, path)
                    val isFailedRequest = apiPreRequestManager.isFailedRequest(host, path)

                    // The method answers at once if a response exists, nothing was ever requested,
                    // or the request failed. Only a request that has a body, no response yet and
                    // no failure flag goes to asyncListen.
                    if (hasResponse || preRequestBody == null || isFailedRequest) {
                        // 执行后有返回、未开始请求、请求失败，都应直接获取结果
                        val response = apiPreRequestManager.getResponseString(host, path)
                        // Unlike getPreRequestStatus, there is no REQUESTING or UNKNOWN state
                        // here. If the failure flag is set, or hasResponse is true while
                        // getResponseString returns null, the result is FAILED.
                        val status = when {
                            preRequestBody == null ->
                                ApiPreRequestManager.RequestStatus.NOT_REQUESTING

                            response != null && !isFailedRequest ->
                                ApiPreRequestManager.RequestStatus.SUCCESS

                            else ->
                                ApiPreRequestManager.RequestStatus.FAILED
                        }
                        // Only the first three cases can occur, because the when above never
                        // produces REQUESTING or UNKNOWN.
                        val errmsg = when (status) {
                            ApiPreRequestManager.RequestStatus.NOT_REQUESTING -> "未请求 api"
                            ApiPreRequestManager.RequestStatus.FAILED -> "api 请求失败"
                            ApiPreRequestManager.RequestStatus.SUCCESS -> "api 请求成功"
                            else -> "发生未知异常"
                        }

                        // 调试信息，仅拼接未输出
                        """
                getPreRequestResponse: 获取 Manager 数据中
                ---- hasResponse
                $hasResponse
                ---- request
                $preRequestBody
                ---- isFailed
                $isFailedRequest
                ---- response
                $response
                ---- status
                $status                
            """.trimIndent()

                        //noinspection DuplicateExpressions
                        fun nativeErrorReply(message: String) {
                            // Only overwrites result; the callback call after the try sends it.
                            result.fillResult(
                                errno = ErrorCode.FAILED,
                                errmsg = message,
                                data = "{}"
                            )
                        }

                        // The same body-match rule as in getPreRequestStatus: a success cached for
                        // a different requestBody is reported as NOT_REQUESTING with an empty
                        // response.
                        if (
                            status == ApiPreRequestManager.RequestStatus.SUCCESS &&
                            !apiPreRequestManager.isSameRequestBody(
                                host,
                                path,
                                requestBody.toMap()
                            )
                        ) {
                            try {
                                result.fillResult(
                                    errno = ErrorCode.SUCCESS,
                                    errmsg = "H5 与 native 的 requestBody 不匹配",
                                    data = JSONObject().fillRequestInfo(
                                        requestBody = JSONObject(preRequestBody ?: mutableMapOf<Any?, Any?>()),
                                        env = ApiPreRequestManager(FusionEngine.getApplication()).getCurrentEnvValue().stringValue,
                                        status = ApiPreRequestManager.RequestStatus.NOT_REQUESTING.intValue,
                                        response = JSONObject("{}")
                                    )
                                )
                            } catch (e: Exception) {
                                nativeErrorReply("端侧类型转换失败")
                                reportError("getPreRequestStatus", "返回不匹配结果时类型转换失败", e)
                            }
                            // Must reply here, because return leaves sync and nothing after it
                            // calls the callback.
                            callback.onCallback(result)
                            return
                        }

                        try {
                            // Parsing the cached response can throw for text that is not a JSON
                            // object; the catch then replaces the reply with FAILED.
                            result.fillResult(
                                errno = ErrorCode.SUCCESS,
                                errmsg = errmsg,
                                data = JSONObject().fillRequestInfo(
                                    requestBody = JSONObject(preRequestBody ?: mutableMapOf<Any?, Any?>()),
                                    env = apiPreRequestManager.getCurrentEnvValue().stringValue,
                                    status = status.intValue,
                                    response = JSONObject(response ?: "{}")
                                )
                            )
                        } catch (e: Exception) {
                            nativeErrorReply("端侧类型转换失败")
                            reportError("getPreRequestResponse", "端侧类型转换失败", e)
                        }
                        // The normal immediate reply, sent once whether filling succeeded or hit
                        // the conversion error.
                        callback.onCallback(result)

                    } else {
                        // Returns with no callback, so the FAILED default in result is never sent
                        // on this path.
                        asyncListen()   // 请求中需要添加监听回调
                        return
                    }
                }

                // Runs the decision inside the IO coroutine after the parameter and enablement
                // checks have passed.
                sync()
            }
        }
    }
}
