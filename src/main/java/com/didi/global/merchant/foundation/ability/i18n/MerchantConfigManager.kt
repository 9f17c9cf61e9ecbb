/*
 * Loads localization settings for merchants and serves them per country and per language. init
 * stores a context and calls loadData, which takes JSON from an Apollo toggle parameter and reads
 * the bundled asset only when that yields nothing. The country and lang sections are parsed into
 * typed maps held by the single shared instance. The getters look a code up there, then fall back
 * to the default entry, then to a freshly built object.
 */
package com.didi.global.merchant.foundation.ability.i18n

import android.content.Context
import com.didi.foundation.sdk.utils.FileUtils2
import com.didichuxing.apollo.sdk.Toggle
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.reflect.TypeToken
import app.json2.JsonParser2
import logging.Logger2

/**
 * 商家本地化配置管理类
 */
class MerchantConfigManager {
    companion object {
        const val LOG_TAG = "MerchantConfigManager"

        /**
         * 阿波罗线上配置中心的配置名称
         */
        const val REMOTE_CONFIG_NAME = "B_Android_Localization_Config"
        const val REMOTE_PARAM_KEY = "config"

        /**
         * 本地asset文件的配置名称
         */
        const val LOCAL_CONFIG_FILE = "merchant_business_localization_config.json"

        const val KEY_COUNTRY = "country"
        const val KEY_LANG = "lang"
        const val KEY_DEFAULT = "default"

        fun getInstance(): MerchantConfigManager {
            return SingleInstance.instance
        }
    }

    private val logger: Logger2 = Logger2.getLogger(LOG_TAG)

    private var context: Context? = null
    /**
     * These maps are empty until loadData succeeds, so earlier lookups return fresh default
     * objects.
     */
    private var countryConfigs: Map<String, CountryConfigData> = LinkedHashMap()
    private var langConfigs: Map<String, LangConfigData> = LinkedHashMap()

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance share one
     * instance.
     */
    object SingleInstance {
        val instance: MerchantConfigManager by lazy { MerchantConfigManager() }
    }

    inline fun <reified T> parseJson(json: String): T? {
        return JsonParser2.fromJson(json, T::class.java)
    }

    /**
     * 获取国家本地化配置
     *
     * @param country 国家码
     */
    fun getCountryConfig(country: String): CountryConfigData {
        // For example, with entries for default and BR, a request for MX returns the default
        // entry. With no default entry it returns a new CountryConfigData holding its built-in
        // values.
        return countryConfigs.getOrElse(country) { countryConfigs.getOrElse(KEY_DEFAULT) { CountryConfigData() } }
    }

    /**
     * 获取语言本地化配置
     *
     * @param lang 语言码
     */
    fun getLangConfig(lang: String): LangConfigData {
        return langConfigs.getOrElse(lang) { langConfigs.getOrElse(KEY_DEFAULT) { LangConfigData() } }
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        logger.info("init")
        // The context must be set before loadData, because loadLocalData reads the asset through
        // it.
        this.context = context
        loadData()
    }

    /**
     * 加载数据（本地 + 阿波罗配置）
     */
    fun loadData() {
        try {
            // 阿波罗配置优先级 > 本地配置
            var map: MutableMap<String, Any> = loadRemoteData()

            // 本地配置
            if (map.isEmpty()) {
                // Any non-empty remote map replaces the local file entirely, even if it lacks a
                // country or lang section.
                map = loadLocalData()
            }

            // When a section is absent, its map keeps its previous contents.
            if (map.containsKey(KEY_COUNTRY)) {
                val countryType = object : TypeToken<Map<String, CountryConfigData>>() {}.type
                // The section comes from an untyped Map parse, so it is written back to JSON and
                // parsed again with the generic type to get typed config objects.
                val jsonCountry = JsonParser2.toJson(map[KEY_COUNTRY] ?:"")
                countryConfigs = JsonParser2.fromJsonType(jsonCountry, countryType)
                    ?: LinkedHashMap()
                logger.info("countryConfigData: $countryConfigs")
            }

            if (map.containsKey(KEY_LANG)) {
                val langType = object : TypeToken<Map<String, LangConfigData>>() {}.type
                val jsonLang = JsonParser2.toJson(map[KEY_LANG] ?: "")
                langConfigs = JsonParser2.fromJsonType(jsonLang, langType)
                    ?: LinkedHashMap()
                logger.info("langConfigData: $langConfigs")
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed. A map assigned before the failure stays, so
            // country data can be new while lang data is old.
            e.printStackTrace()
            logger.warn("loadData e: ${e.message}")
        }
    }

    /**
     * 读取本地文件数据配置
     */
    fun loadLocalData(): MutableMap<String, Any> {
        // With no context, as before init, or with no asset text, an empty map is returned.
        context?.let {
            val json =
                FileUtils2.readAssetText(it, LOCAL_CONFIG_FILE)
                    ?: ""
            if (json.isNotEmpty()) {
                val map = JsonParser2.fromJson(json, Map::class.java) as MutableMap<String, Any>?
                logger.info("loadLocalData: $map")
                return map ?: LinkedHashMap()
            }
        }
        return LinkedHashMap()
    }

    /**
     * 读取阿波罗数据配置
     */
    fun loadRemoteData(): MutableMap<String, Any> {
        // A toggle that does not allow, or an empty config parameter, yields an empty map, which
        // makes loadData fall back to the local file.
        val toggle: Toggle? = Apollo.getToggle(REMOTE_CONFIG_NAME).takeIf { it.allow() }
        if (toggle != null) {
            val json = toggle.experiment.getParam(REMOTE_PARAM_KEY, "")!!
            if (json.isNotEmpty()) {
                val map = JsonParser2.fromJson(json, Map::class.java) as MutableMap<String, Any>?
                logger.info("loadRemoteData: $map")
                return map ?: LinkedHashMap()
            }
        }
        return LinkedHashMap()
    }
}
