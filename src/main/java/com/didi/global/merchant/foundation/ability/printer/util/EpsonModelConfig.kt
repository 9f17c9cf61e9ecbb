/*
 * Builds printer model lists and recommendations from remote toggle parameters, with a bundled
 * JSON asset as the fallback. getApolloModels and loadAssetModels both parse the "bitmapDevice"
 * array into PrinterModelEntity items. The first checks its toggle and tries the toggle parameter
 * before the asset. The second reads the asset directly. matchRecommendModel scans a different
 * toggle's "recommendList" and keeps the raw message in cachedMessage for later calls.
 */
package com.didi.global.merchant.foundation.ability.printer.util

import android.annotation.SuppressLint
import android.text.TextUtils
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.AssetReader
import com.didichuxing.apollo.sdk.ApolloToggles
import org.json.JSONObject
import java.util.Locale

object EpsonModelConfig {
    private const val RECOMMEND_LIST_KEY = "recommendList"
    private const val MESSAGE_KEY = "message"
    private const val MODEL_ID_KEY = "modelId"
    private const val MODEL_NAME_KEY = "modelName"
    private const val MATCH_NAME_KEY = "matchName"

    private const val BITMAP_DEVICE_KEY = "bitmapDevice"

    /**
     * Holds the last non-empty recommendation message. Once it is set, matchRecommendModel no
     * longer queries the toggle for the life of the process.
     */
    private var cachedMessage = ""

    /**
     * 从阿波罗获取 Epson 打印机型号列表
     */
    @SuppressLint("ReturnCount")
    fun getApolloModels(): List<PrinterModelEntity>? {
        val toggleName = "B_Android_Printer_Epson_Device"
        val experiment = ApolloToggles.get(toggleName, true)
        // A missing or disallowed toggle returns null, and getModelList then falls back to its
        // built-in defaults.
        if (experiment == null || !experiment.allow()) {
            return null
        }

        // 获取实验参数，为空时读取本地配置
        var message: String? = experiment.experiment.getParam(MESSAGE_KEY, "")
        // The asset is read when the param is null or empty.
        if (TextUtils.isEmpty(message)) {
            message = AssetReader.readAssetFile(AppContextHolder.getAppContext(), "apollo/$toggleName.json")
        }
        // Null only when the parameter was empty and the asset could not be read.
        if (message == null) {
            return null
        }

        val list = ArrayList<PrinterModelEntity>()

        // An empty message yields an empty list rather than null, so getModelList does not fall
        // back to its defaults.
        if (!TextUtils.isEmpty(message)) {
            try {
                val jsonObject = JSONObject(message)
                // A message without the array returns null. A parse failure partway through keeps
                // the entries already added. A missing id becomes 0 and a missing name becomes an
                // empty string, through the opt getters.
                val array = jsonObject.optJSONArray(BITMAP_DEVICE_KEY) ?: return null
                val length = array.length()
                for (i in 0 until length) {
                    val modelObject = array.getJSONObject(i)
                    val modelId = modelObject.optInt(MODEL_ID_KEY)
                    val modelName = modelObject.optString(MODEL_NAME_KEY)
                    val matchName = modelObject.optString(MATCH_NAME_KEY)
                    list.add(PrinterModelEntity(modelId, modelName, matchName))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return list
    }

    /**
     * 尝试匹配推荐的打印机
     * @param deviceName 设备名
     */
    @SuppressLint("ReturnCount")
    fun matchRecommendModel(deviceName: String): PrinterModelEntity? {
        // 获取推荐列表实验参数
        val message: String?
        if (!TextUtils.isEmpty(cachedMessage)) {
            message = cachedMessage
        } else {
            val rawExperiment =
                ApolloToggles.get("global_merchant_printer_star_recommend_list")
            if (rawExperiment == null || !rawExperiment.allow()) {
                return null
            }
            val experiment = rawExperiment.experiment ?: return null
            message = experiment.getParam(MESSAGE_KEY, "")
        }

        if (TextUtils.isEmpty(message)) {
            return null
        }

        // Only a non-empty message reaches this line, so empty results are fetched again on the
        // next call.
        cachedMessage = message!!

        try {
            val jsonObject = JSONObject(message)
            val array = jsonObject.optJSONArray(RECOMMEND_LIST_KEY) ?: return null
            val length = array.length()
            for (i in 0 until length) {
                val modelObject = array.getJSONObject(i)
                val matchName = modelObject.optString(MATCH_NAME_KEY)
                if (TextUtils.isEmpty(matchName)) {
                    continue
                }
                // The test is a case-insensitive substring match: device "Printer TM-T88V" matches
                // entry "tm-t88". The first qualifying entry in list order is returned.
                if (deviceName.lowercase(Locale.ROOT).contains(matchName.lowercase(Locale.ROOT))) {
                    // 推荐列表包含该设备
                    val modelId = modelObject.optInt(MODEL_ID_KEY)
                    val modelName = modelObject.optString(MODEL_NAME_KEY)
                    // A matching entry without a positive id or a name is skipped, and the scan
                    // goes on to later entries.
                    if (modelId > 0 && !TextUtils.isEmpty(modelName)) {
                        return PrinterModelEntity(modelId, modelName, matchName)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun loadAssetModels(): List<PrinterModelEntity>? {
        val toggleName = "B_Android_Printer_Epson_Device"
        // Parses the same way as getApolloModels but skips the toggle. The result supplies
        // EpsonPrinterModels.cachedModels.
        val message: String = AssetReader.readAssetFile(AppContextHolder.getAppContext(), "apollo/$toggleName.json")
            ?: return null

        val list = ArrayList<PrinterModelEntity>()

        if (!TextUtils.isEmpty(message)) {
            try {
                val jsonObject = JSONObject(message)
                val array = jsonObject.optJSONArray(BITMAP_DEVICE_KEY) ?: return null
                val length = array.length()
                for (i in 0 until length) {
                    val modelObject = array.getJSONObject(i)
                    val modelId = modelObject.optInt(MODEL_ID_KEY)
                    val modelName = modelObject.optString(MODEL_NAME_KEY)
                    val matchName = modelObject.optString(MATCH_NAME_KEY)
                    list.add(PrinterModelEntity(modelId, modelName, matchName))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return list
    }
}
