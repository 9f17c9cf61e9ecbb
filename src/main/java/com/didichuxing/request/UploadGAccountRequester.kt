/*
 * Sends the user's Google account, together with device, location and upgrade-task details, as a
 * JSON POST to the user endpoint under the shared URL prefix. buildRequestBody gathers the
 * constructor arguments, UpgradeConfig and the ids stored in UpgradeSp into one JSON string.
 * uploadGAccount starts a background thread that writes that body and, on any exception, stores 0
 * as the join plan. The call returns at once and reports no result to its caller.
 */
package com.didichuxing.request

import android.os.Build
import com.didichuxing.upgrade.UpgradeConfig
import com.didichuxing.util.LogUtil
import com.didichuxing.util.UpgradeSp
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.text.Charsets

class UploadGAccountRequester(private val googleAccount: String, private val joinPlan: Int) : BaseRequester() {

    /**
     * Called from the worker thread, so the config values and stored task and version ids are the
     * ones current when the request runs, not when the requester was built.
     */
    private fun buildRequestBody(): String {
        val json = JSONObject()
        json.put("model", Build.MODEL)
        json.put("osVersion", Build.VERSION.RELEASE)
        json.put("account", googleAccount)
        // Android's JSONObject.put with a null value removes the key, so appName is left out of
        // the body when updateContext is null.
        json.put("appName", UpgradeConfig.iConfig.updateContext?.packageName) //调用者传过来的 packagename
        json.put("osType", "android")
        json.put("cityId", UpgradeConfig.iConfig.cityId)
        json.put("countryCode", UpgradeConfig.iConfig.countryCode)
        json.put("joinedPlan", joinPlan)
        json.put("uid", UpgradeConfig.iConfig.uid)
        json.put("taskId", UpgradeSp.instance.getTaskId())
        json.put("versionId", UpgradeSp.instance.getVersionId())
        return json.toString()
    }


    private val LOG_TAG = "UploadGAccountRequester"

    /**
     * Each call starts a new thread and its own upload.
     */
    fun uploadGAccount() {
        val thread = object : Thread("UploadGAccount request") {
            override fun run() {
                var connection: HttpURLConnection? = null
                try {
                    val addrlies = BaseRequester.getUrlPrefix() + "/muse/user"
                    val params = buildRequestBody()

                    LogUtil.d(LOG_TAG, "request url = $addrlies$params")
                    val obj = URL(addrlies)
                    connection = obj.openConnection() as HttpURLConnection
                    connection!!.requestMethod = "POST"
                    // Only the connect phase is limited to 15 seconds; reads use the connection's
                    // default timeout.
                    connection.connectTimeout = 15000
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.setRequestProperty("Charset", "UTF-8")
                    connection.setRequestProperty("token", "YOUR_API_TOKEN")


                    connection.connect()
                    val os = connection.outputStream
                    os.write(params.toByteArray(Charsets.UTF_8))
                    os.flush()
                    os.close()

                    // Any status other than 200 ends without an exception, so the saved join plan
                    // is left unchanged.
                    if (connection.responseCode == 200) {
                        val inputStream = connection.inputStream
                        val buffer = ByteArray(1024)
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        var len = inputStream.read(buffer)
                        while (len != -1) {
                            byteArrayOutputStream.write(buffer, 0, len)
                            len = inputStream.read(buffer)
                        }
                        byteArrayOutputStream.toString("utf-8")
                        byteArrayOutputStream.close()
                        inputStream.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.e(LOG_TAG, "request  exception = " + e.message)
                    UpgradeSp.instance.saveJoinPlan(0)
                } finally {
                    // Runs on both success and failure, so the connection is always released.
                    connection?.disconnect()
                }
            }
        }
        thread.start()
    }
}
