/*
 * Static entry point of the protection library. init starts the managers in a fixed order: crash
 * handling, the SharedPreferences cache, the configuration (which reads that cache), then
 * strategies. isDowngrade and registerDowngradeStrategy forward to StrategyManager.
 * dispatchUICallback routes a lambda to the main thread.
 */
package com.didi.soda.protection

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.soda.protection.cache.CacheManager
import com.didi.soda.protection.config.ConfigManager
import com.didi.soda.protection.crash.CrashManager
import com.didi.soda.protection.strategy.StrategyManager
import com.didi.soda.protection.strategy.downgrade.CountDowngradeStrategy
import com.didi.soda.protection.strategy.downgrade.IDowngradeStrategy

class Protection {

    companion object {

        internal const val TAG = "ProtectionTAG"

        fun init(context: Context) {
            // CacheManager must be initialised before ConfigManager, because ConfigManager's
            // loadCache reads the saved config through CacheManager; while its prefs is still
            // null, that read returns the empty default.
            CrashManager.instance.init(context)
            //CacheManager 缓存存储
            CacheManager.getInstance().init(context)
            //ConfigManager 配置管理，用于解析下发的配置数据，包括 远端 Config 降级配置 的解析，管理 Apollo 开关
            ConfigManager.getInstance().init(context)
            StrategyManager.instance.init(context)
        }

        /**
         * 外部查询该模块是否处于熔断状态
         */
        fun isDowngrade(moduleName: String): Boolean {
            return StrategyManager.instance.isDowngrade(moduleName)
        }

        /**
         * 注册自定义的降级策略，可针对某个模块进行个性化信息配置
         */
        fun registerDowngradeStrategy(
            moduleName: String,
            classSet: MutableSet<String> = HashSet(),
            strategy: IDowngradeStrategy = CountDowngradeStrategy(moduleName)
        ) {
            // When only the name is given, each call builds fresh defaults: an empty HashSet of
            // class names and a new CountDowngradeStrategy for that module.
            StrategyManager.instance.register(moduleName, classSet, strategy)
        }

        /**
         * Runs the callback on the main thread: at once when called there, else posted to it.
         */
        fun dispatchUICallback(callback: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback()
            } else {
                // A new Handler is created per call, and the posted callback runs later from the
                // main thread's message queue rather than before dispatchUICallback returns.
                Handler(Looper.getMainLooper()).post { callback() }
            }
        }

    }

}
