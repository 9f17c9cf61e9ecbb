/*
 * Holds the current protection config and a per-module map of downgrade entries. init stores the
 * context, loads the last saved JSON config from CacheManager, fills downgradeMap from its
 * downgrade list, then registers Apollo listeners. Both the cache-loaded and the toggle-change
 * events run syncApollo. syncApollo parses the remote config, saves it when it differs, and
 * changes in-memory entries in one direction only: toggles may switch off and modules may become
 * downgraded, never the reverse.
 */
package com.didi.soda.protection.config

import android.content.Context
import android.text.TextUtils
import com.didi.soda.protection.cache.CacheManager
import com.didichuxing.apollo.sdk.Apollo
import app.util2.JsonUtils
import listener.CacheLoadedListener
import listener.StateChangeListener
import java.util.concurrent.ConcurrentHashMap
import logging.AppLogger

/**
 *  apollo 代码
 */
internal class ConfigManager {

    private var config = ConfigData.createDefaultData()
    private var context: Context? = null
    /**
     * Keyed by moduleName; the values are the same DowngradeData objects held in config's
     * downgrade list, so changing an entry also changes config.
     */
    private val downgradeMap = ConcurrentHashMap<String, DowngradeData>()

    companion object {

        private const val TAG = "ConfigManager"
        private const val APOLLO_KEY = "sailing_rlab_crash_protection"

        fun getInstance() = SingleInstance.getInstance()

    }

    private object SingleInstance {
        /**
         * Created on the first getInstance call.
         */
        private val lazyInstance by lazy { ConfigManager() }
        fun getInstance() = lazyInstance
    }

    fun init(context: Context) {
        AppLogger.logger.info(TAG, "init")
        this.context = context
        loadCache()
    }

    /**
     * 尝试从缓存中拉取最新数据，并注册 Apollo 监听，保证能获取到最新配置
     */
    private fun loadCache() {
        try {
            //1、从缓存中获取最新 配置对象
            var jsonStr = CacheManager.getInstance().getString("config", "")
            // If parsing gives null, the default config from the field initialiser stays in place.
            var newConfig = JsonUtils.fromJson(jsonStr, ConfigData::class.java)
            if (newConfig != null) {
                this.config = newConfig
            }
            //2、将 raw数据变成 downgradeMap Map(moduleName, downgradeData)
            config.downgradeConfig.downgradeList.forEach {
                // With duplicate module names, the later list entry replaces the earlier one in
                // the map.
                downgradeMap[it.moduleName] = it
            }
            //3、注册 Apollo 缓存加载后的监听
            Apollo.addCacheLoadedListener(object : CacheLoadedListener{
                override fun onCacheAlreadyLoaded() {
                    //Apollo 缓存加载完成后的回调
                    AppLogger.logger.info(TAG, "Apollo cache loaded")
                    syncApollo()
                }
            })
            //4、修改 实验开关 后的配置变化
            Apollo.addStateChangeListener(object : StateChangeListener{
                override fun onStateChanged() {
                    AppLogger.logger.info(TAG, "Apollo toggle state changed")
                    syncApollo()
                }
            })
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }

    }

    @Synchronized
    private fun syncApollo() {
        try {
            val logger = AppLogger.logger
            //1、判断 apollo 是否就绪并通过开关
            if (!Apollo.isCacheLoaded()) {
                logger.warn(TAG, "apollo no start")
                return
            }
            if (!Apollo.getToggle(APOLLO_KEY).allow()) {
                logger.warn(TAG, "not allow")
                return
            }
            //2、apollo 从缓存中拿取最新值，并解析为 ConfigData
            logger.info(TAG, "syncApollo...")
            var toggle = Apollo.getToggle(APOLLO_KEY)
            var apolloData = toggle.experiment.getParam("config", "")
            if (TextUtils.isEmpty(apolloData)) {
                logger.error(TAG, "syncApollo null")
                return
            }
            var newConfigData = JsonUtils.fromJson(apolloData, ConfigData::class.java)
            if (newConfigData == null) {
                logger.error(TAG, "sync newConfigData null")
                return
            } else if (newConfigData == this.config) {
                logger.info(TAG, "newConfigData no changed")
                return
            } else {
                //配置值发生改变
                CacheManager.getInstance().putString("config", apolloData!!)
                logger.info(TAG, "newConfigData changed update cache: $apolloData" )

            }
            //3、开关切换后，更新配置
            if (this.config.downgradeConfig.isToggleOn()
                && !newConfigData.downgradeConfig.isToggleOn()) {
                logger.info(TAG, "dgConfig toggle off")
                this.config.downgradeConfig.toggle = DowngradeConfigData.TOGGLE_OFF
            }
            //4、进行 降级的 DG标记更新
            newConfigData.downgradeConfig.downgradeList.forEach {
                val originDgData = downgradeMap[it.moduleName]
                // Modules missing from the startup map are skipped, so a module added only
                // remotely has no effect until the next init.
                if(originDgData == null) return@forEach
                if (originDgData.isToggleOn() && !it.isToggleOn()) {
                    logger.info(TAG, "${it.moduleName} toggle: ${it.isToggleOn()}" )
                    originDgData.toggle = DowngradeData.TOGGLE_OFF
                }
                // Example: a local dg of 0 with a remote dg of 1 makes the local dg 1, while a
                // local 1 with a remote 0 stays 1.
                if (!originDgData.isDowngraded() && it.isDowngraded()) {
                    logger.info(TAG, "${it.moduleName}  dg: ${it.isDowngraded()}" )
                    originDgData.dgFlag = DowngradeData.DG_ACTIVE
                }
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }

    }

    fun isDowngraded(moduleName: String): Boolean {
        // A module with no entry counts as not downgraded.
        return downgradeMap[moduleName]?.isDowngraded() ?: false
    }

    fun isModuleEnabled(moduleName: String): Boolean {
        // A module with no entry counts as enabled.
        return downgradeMap[moduleName]?.isToggleOn() ?: true
    }

    fun getSafeModeConfig(): SafeModeConfigData {
        // Returns the live object, so callers see any toggle change that syncApollo makes to it.
        return config.safeModeConfig
    }

    fun getDowngradeConfig(): DowngradeConfigData {
        return config.downgradeConfig
    }

}
