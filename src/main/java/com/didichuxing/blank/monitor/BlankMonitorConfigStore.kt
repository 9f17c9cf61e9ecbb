/*
 * Reads blank-monitor settings once from an Apollo toggle and serves them to the manager. Init
 * stores the enabled flag, raw JSON and appear mode; getConfig parses the JSON with Gson on
 * demand, and the URL lookups read that parsed MonitorConfig.
 */
package com.didichuxing.blank.monitor

import android.text.TextUtils
import app.monitor.config.ConfigData
import app.monitor.config.MonitorConfig
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object BlankMonitorConfigStore {

    private var webDidAppearMode = 0

    private var enabled = false

    private var configJson = ""

    private var config: MonitorConfig? = null

    // 获取配置
    init {
        // Runs on first access; a missing or disallowed toggle leaves monitoring off and the JSON
        // empty.
        configJson = ""
        Apollo.getToggle("ibt_lambo_blank_monitor_config", false)?.let {
            if (it.allow()) {
                enabled = true
                configJson = it.experiment.getStringParam("monitorConfig", "")
                webDidAppearMode = it.experiment.getIntParam("webDidAppear", 0)
            }
        }
    }

    fun getConfig(): MonitorConfig? {
        // Config stays null on empty or malformed JSON, so each later call parses again.
        if (config == null) {
            parseConfig(configJson)
        }
        return config
    }

    fun getConfigForUrl(url: String): ConfigData {
        // The first custom entry whose url is a substring of the URL wins, e.g. "/pay" matches
        // "/pay/index?id=1".
        getConfig()?.customConfig?.forEach {
            if (url.contains(it.url)) {
                return it.configData
            }
        }
        return getConfig()?.defaultConfig ?: ConfigData(0.1, 0.1, 0.95, "2,1,3")
    }


    fun parseConfig(data: String) {
        if (TextUtils.isEmpty(configJson)) {
            return
        }
        try {
            config = Gson().fromJson(data, MonitorConfig::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }

    // 是否开启监控
    fun isEnabled() = enabled

    // URL是否命中屏蔽列表，命中则不监控
    fun isUrlMonitored(url: String): Boolean {
        getConfig()?.blankList?.forEach {
            if (url.contains(it)) {
                return true
            }
        }
        return false
    }

    // WebDidAppear时机
    fun isWebDidAppear() = webDidAppearMode == 1

}
