/*
 * Sends HTTP requests through a single adapter chosen when the singleton is created: the
 * provider's adapter if it supplies one, otherwise LanviDexHttpAdapter. postRequest builds a
 * Request, attaches the cityid and token common parameters, and sends the caller's map as a JSON
 * body. downloadFile deletes any existing target file before downloading and logs exceptions
 * without rethrowing them.
 */
package com.didichuxing.pkg.download.http

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.log.LogUtils
import org.json.JSONObject
import java.io.File

class HttpHandle private constructor() {

    private val tag: String = "HttpHandler"
    /**
     * The choice is made once, so a provider adapter supplied later is not picked up.
     */
    private val adapter: IHttpAdapter =
        if (DownloadMgr.provider.getHttpAdapter() != null) DownloadMgr.provider.getHttpAdapter()!! else LanviDexHttpAdapter()

    companion object {

        val instance: HttpHandle
            get() = SingletonHolder.holder
    }

    /**
     * Replaces the request's paramMap with a new map, and a null or empty cityId or token leaves
     * that key out.
     */
    private fun addCommonParams(request: Request) {
        val pkgConfig = DownloadMgr.pkgConfig
        val param = HashMap<String, String>()
        if (!TextUtils.isEmpty(pkgConfig.cityId)) {
            param["cityid"] = pkgConfig.cityId!!
        }

        if (!TextUtils.isEmpty(pkgConfig.token)) {
            param["token"] = pkgConfig.token!!
        }

        request.paramMap = param

    }

    /**
     * Returns null for a null map; an entry whose put throws is logged and skipped, and the other
     * entries are kept.
     */
    private fun mapToJson(params: Map<String, Any>?): JSONObject? {
        if (params == null) {
            return null
        }
        val json = JSONObject()
        for ((key, value) in params) {
            try {
                json.put(key, value)
            } catch (e: Exception) {
                LogUtils.log("$tag covertMap error", e)
            }
        }

        return json
    }

    /**
     * The old file is removed first so the download writes to a fresh target.
     */
    fun downloadFile(url: String, file: File, callback: HttpFinishListener?) {
        try {
            if (file.exists()) {
                file.delete()
            }
            adapter.download(url, file, callback)
        } catch (e: Exception) {
            LogUtils.log("$tag download error", e)
        }

    }

    fun postRequest(
        url: String,
        params: Map<String, Any>,
        callback: HttpFinishListener?
    ) {

        val request = Request(url)
        addCommonParams(request)
        request.method = "POST"
        request.body = mapToJson(params)
        adapter.sendRequest(request, callback)
    }

    private object SingletonHolder {
        val holder: HttpHandle = HttpHandle()
    }
}
