/*
 * Polls a server for offline package updates and downloads single package zips, passing the
 * results on to PkgManager and PkgConfigHelper. getUpdates applies a throttle, builds a request
 * from the known packages and the environment, posts it, and hands the JSON reply to
 * PkgConfigHelper.parseUpdates. downloadPkgZip skips the download while the app is in background,
 * fetches the zip, reports to an optional tracker, and on success passes the file to
 * PkgManager.handlePkgZip. The download flow removes its URL from PkgManager's downloadingUrls on
 * the background and error paths. The singleton's lastUpdateTime holds the throttle state across
 * calls.
 */
package com.didichuxing.pkg.download.core

import android.os.SystemClock
import android.text.TextUtils

import com.didichuxing.foundation.util.NetworkUtil

import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.debug.DebugProperties
import com.didichuxing.pkg.download.http.HttpFinishListener
import com.didichuxing.pkg.download.http.HttpHandle
import com.didichuxing.pkg.download.http.Response
import com.didichuxing.pkg.download.log.LogUtils
import com.didichuxing.pkg.download.pojo.UpdateBean

import track.Tracker

import track.TrackReporter

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor is private, so all callers share the one instance from SingletonHolder and with
 * it one lastUpdateTime.
 */
class DownloadService private constructor() {
    companion object {
        val instance: DownloadService = SingletonHolder.holder
    }
    private val tag = "DownloadService"

    /**
     * This is an elapsedRealtime value, written only when a request passes the throttle.
     */
    private var lastUpdateTime: Long = 0L //上次请求更新的时间,单位：毫秒


    object SingletonHolder {
        val holder = DownloadService()
    }


    /** 下载并处理单个版本包 */
    fun downloadPkgZip(pkg: UpdateBean.PkgsBean, zipFile: File, pkgTempDir: File, pkgCacheDir: File, downloadUrl: String, hash: String?, isDemand: Boolean = false) {
        try {
            // In background the download is dropped, and the URL leaves downloadingUrls just as it
            // does on a failed download.
            if (AppStateTracker.STATE_BACKGROUND == AppStateTracker.state) {
                LogUtils.log("$tag downloadPkgZip($isDemand) 下载失败：当前在后台!")
                PkgManager.instance.downloadingUrls.remove(downloadUrl)
                return
            }
            // When DownloadMgr is disabled the tracker stays null, and every tracker?. call below
            // does nothing.
            var tracker: Tracker? = null
            if(DownloadMgr.enabled) {
                tracker = TrackReporter.createTracker(pkg.key, pkg.version)
            }
            val dataMap = TrackReporter.typeOf(pkg.type)
            // 按需下载时记录是否为增量包
            if(isDemand) {
                // Example: if downloadUrl is the first value of pkg.incrementUrl, is_increment is
                // 1; if it is the full package URL, it is 0.
                dataMap["is_increment"] = if (downloadUrl == pkg.incrementUrl?.first) 1 else 0
            }

            tracker?.start(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, dataMap)

            HttpHandle.instance.downloadFile(downloadUrl, zipFile,
                object : HttpFinishListener() {
                    override fun onHttpFinish(response: Response) {
                        // A non-empty errorMsg marks failure. The reported code comes from
                        // statusCode, then errorCode, then -9977.
                        if (!TextUtils.isEmpty(response.errorMsg)) {
                            LogUtils.log(tag + " downloadPkgZip(" + isDemand + ")下载失败：" + pkg + "," + response.errorMsg)
                            tracker?.finish(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, false, response.errorMsg ?: "",
                                response.statusCode?.toInt() ?: response.errorCode?.toInt() ?: -9977, dataMap)
                            PkgManager.instance.downloadingUrls.remove(downloadUrl)
                        } else {
                            tracker?.finish(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, true, "", 0, dataMap)
                            LogUtils.log(tag + " ($isDemand)模块下载成功：" + pkg)
                            // On success the URL is not removed here; handlePkgZip takes over the
                            // zip, the target directories and the hash check input.
                            PkgManager.instance.handlePkgZip(zipFile, pkg, pkgTempDir, pkgCacheDir, downloadUrl, hash, isDemand)
                        }
                    }
                }
            )

        } catch (e: Exception) {
            // This catch only covers the synchronous setup before and during the downloadFile
            // call.
            e.printStackTrace()
            LogUtils.log("$tag downloadPkgZip($isDemand)error!", e)
        }
    }

    //请求更新
    fun getUpdates(event: String, forceUpdate: Boolean = false) {
        val startTimeMillis = SystemClock.elapsedRealtime()
        // shouldThrottle runs even when forceUpdate is true. A forced request that would have been
        // throttled therefore leaves lastUpdateTime unchanged, so the interval is not restarted.
        if (shouldThrottle(startTimeMillis) && !forceUpdate) {
            return
        }
        var tracker: Tracker? = null
        if(DownloadMgr.enabled) {
            tracker = TrackReporter.createTracker()
        }
        TrackReporter.start(tracker, EngineItem.CommonIndicator.UPDATE_CONFIG)
        val params = buildUpdateRequest(event)
        val requestParams: Map<String, Any> = params.first
        val urlForPkg: String = params.second

        HttpHandle.instance.postRequest(urlForPkg, requestParams, object : HttpFinishListener() {
                override fun onHttpFinish(response: Response) {
                    val data: ByteArray? = response.originalData
                    // A missing or empty body counts as failure, whatever the status is.
                    if (null == data || data.isEmpty()) {
                        TrackReporter.finish(
                            trackerJob = tracker,
                            indicator = EngineItem.CommonIndicator.UPDATE_CONFIG,
                            success = false,
                            des = response.errorMsg ?: "",
                            errorCode = response.statusCode?.toInt() ?: response.errorCode?.toInt() ?: -9977
                        )
                        LogUtils.log(tag + "  请求配置出错：statusCode:" + response.statusCode + ",errorCode" + response.errorCode + ",errorMsg:" + response.errorMsg)
                    } else {
                        // The body is decoded as UTF-8. The same tracker is passed on, so the
                        // result is reported during parsing.
                        val json = String(data, Charsets.UTF_8)
                        LogUtils.log(tag + " 请求配置花费时间:" + (SystemClock.elapsedRealtime() - startTimeMillis) + "ms,内容：" + json)
                        PkgConfigHelper.instance.parseUpdates(tracker, json)
                    }
                }
            })
    }

    // 是否需要节流
    private fun shouldThrottle(currTimeMillis: Long): Boolean {
        // 1. 是否在后台
        if (AppStateTracker.STATE_BACKGROUND == AppStateTracker.state) {
            LogUtils.log("$tag getUpdates intercept,当前在后台!")
            return true
        }
        // 2. 离上次请求的间隔是否满足要求
        val timeDelta = (currTimeMillis - lastUpdateTime) / 1000
        // 间隔至少60秒
        var updateInterval = DownloadMgr.provider.getPollInterval() ?: 0
        // A null or short poll interval is raised to 60 s. A value of 300 is kept as it is.
        if (updateInterval < 60) {
            updateInterval = 60
        }
        if (timeDelta < updateInterval) {
            LogUtils.log("$tag getUpdates not ${updateInterval}s,当前间隔：$timeDelta")
            return true
        }
        // The timestamp is recorded only when the request is allowed, so throttled calls do not
        // push the window forward.
        lastUpdateTime = currTimeMillis
        return false
    }

    /**
     * Returns the POST parameters (mode, xenv and the pkgs array) together with the getUpdates
     * URL.
     */
    private fun buildUpdateRequest(event: String): Pair<Map<String, Any>, String> {
        val requestParams: MutableMap<String, Any> = HashMap()
        val mode = JSONObject()
        // If a put throws, mode keeps the fields added before the failure and is still sent.
        try {
            mode
                .put("network", NetworkUtil.getNetworkType(DownloadMgr.appContext))
                .put("event", event)
                .put("sdk_version", "1.5.2.1-global-beta01")
                .put("os_type", "android")

        } catch (throwable: Exception) {
            throwable.printStackTrace()
            LogUtils.log("$tag getUpdates modeJson error", throwable)
        }
        requestParams["mode"] = mode
        requestParams["xenv"] = DownloadMgr.pkgConfig.xenv

        val pkgs = JSONArray()
        for ((_, value) in PkgManager.instance.pkgsByKey) {
            try {
                // Entries with an empty key or version are left out. The catch is per entry, so
                // one bad entry does not drop the rest.
                if (!TextUtils.isEmpty(value.key) && !TextUtils.isEmpty(value.version)) {
                    pkgs.put(JSONObject().put("key", value.key).put("version", value.version))
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                LogUtils.log("$tag getUpdates pkgsJson error", throwable)
            }
        }

        requestParams["pkgs"] = pkgs

        // 正式/预发/测试-环境
        val urlForPkg =
            if (2 == DebugProperties.env) {
                (DownloadMgr.provider.getDevBaseUrl().takeIf { !it.isNullOrEmpty() } ?: "https://offline-pkg-dev.example") + "/pkgs/getUpdates"
            } else if (1 == DebugProperties.env) {
                (DownloadMgr.provider.getPreBaseUrl().takeIf { !it.isNullOrEmpty() } ?: "https://offline-pkg-pre.example") + "/pkgs/getUpdates"
            } else {
                (DownloadMgr.provider.getBaseUrl().takeIf { !it.isNullOrEmpty() } ?: "https://offline-pkg.example") + "/pkgs/getUpdates"
            }
        // The URL base depends on DebugProperties.env: 2 selects the dev base, 1 the pre base, and
        // any other value the production base. Each uses the provider's URL unless it is null or
        // empty.
        LogUtils.log("$tag 请求url：$urlForPkg,请求getUpdate参数:$requestParams")
        return Pair(requestParams, urlForPkg)
    }
}
