package com.didichuxing.request

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.didichuxing.bean.UpdateResponse
import com.didichuxing.upgrade.RequestCallback
import com.didichuxing.upgrade.UpgradeConfig
import com.didichuxing.util.LogUtil
import com.didichuxing.util.UpgradeSp
import java.net.HttpURLConnection
import java.net.URL

/**
 * Asks the upgrade server whether a newer version is out for this app.
 */
class Requester : BaseRequester() {

    private val LOG_TAG = "Requester"

    fun requestUpdate(context: Context, callback: RequestCallback, isForceCheckUpdate: Boolean) {
        val thread = object : Thread("Upgrade request") {
            override fun run() {
                var connection: HttpURLConnection? = null
                try {
                    val config = UpgradeConfig.iConfig
                    val versionCode = PackageInfoCompat.getLongVersionCode(
                        context.packageManager.getPackageInfo(context.packageName, 0)
                    )
                    val url = Uri.parse(getUrlPrefix() + CHECK_PATH).buildUpon()
                        .appendQueryParameter("appName", context.packageName)
                        .appendQueryParameter("versionCode", versionCode.toString())
                        .appendQueryParameter("osType", "android")
                        .appendQueryParameter("osVersion", Build.VERSION.RELEASE)
                        .appendQueryParameter("model", Build.MODEL)
                        .appendQueryParameter("lang", config.appLanguage)
                        .appendQueryParameter("countryCode", config.countryCode)
                        .appendQueryParameter("cityId", config.cityId)
                        .appendQueryParameter("uid", config.uid)
                        .appendQueryParameter("force", if (isForceCheckUpdate) "1" else "0")
                        .build().toString()
                    LogUtil.d(LOG_TAG, "request url = $url")
                    connection = URL(url).openConnection() as HttpURLConnection
                    connection.connectTimeout = 15000
                    connection.readTimeout = 15000
                    if (connection.responseCode != 200) {
                        callback.onRequestFailed(connection.responseCode)
                        return
                    }
                    val body = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                    val response = UpdateResponse.parse(body)
                    if (response == null) {
                        callback.onRequestFailed(ERROR_PARSE)
                        return
                    }
                    if (response.errNum == 0) {
                        UpgradeSp.instance.saveVersionId(response.versionId)
                        UpgradeSp.instance.saveTaskId(response.taskId)
                        UpgradeSp.instance.saveCheckMode(response.checkMode)
                    }
                    callback.onRequestSuccess(response)
                } catch (e: Exception) {
                    LogUtil.e(LOG_TAG, "request exception = " + e.message)
                    callback.onRequestFailed(ERROR_NETWORK)
                } finally {
                    connection?.disconnect()
                }
            }
        }
        thread.start()
    }

    companion object {
        const val CHECK_PATH = "/muse/check"
        const val ERROR_NETWORK = -1
        const val ERROR_PARSE = -2
    }
}
